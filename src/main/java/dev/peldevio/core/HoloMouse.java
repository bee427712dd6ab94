package dev.peldevio.core;

/**
 * Bridge into Minecraft's mouse handler for clearing buffered input and placing the cursor.
 */
public interface HoloMouse {
    void peldevio$clearDeltas();
    void peldevio$clearButtons();
    /**
     * Coordinates are window pixels, in the same space as the virtual pointer.
     */
    void peldevio$restoreCursor(double x, double y);
}
