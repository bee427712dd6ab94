// Stand-in for Minecraft's GuiEventListener: an element of a screen that may take input.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

public interface GuiEventListener {
    default void mouseMoved(double x, double y) {}
    default boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }
    default boolean mouseReleased(MouseButtonEvent event) { return false; }
    default boolean mouseDragged(MouseButtonEvent event, double dx, double dy) { return false; }
    default boolean mouseScrolled(double x, double y, double dx, double dy) { return false; }
    default boolean keyPressed(KeyEvent event) { return false; }
    default boolean isMouseOver(double x, double y) { return false; }
    /** Whether the element takes the keys for itself while focused. */
    default boolean capturesInput() { return false; }
    default ScreenRectangle getRectangle() { return new ScreenRectangle(0, 0, 0, 0); }

    void setFocused(boolean focused);
    boolean isFocused();
}
