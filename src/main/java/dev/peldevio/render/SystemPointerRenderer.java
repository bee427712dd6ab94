/*
 * Draws a mouse pointer at a GUI position. On Windows it uses pixels of the system arrow, captured
 * at most once every two seconds. Without a successful capture, it draws a small two-tone arrow
 * instead. The captured pixels live in static state shared across calls; a later failed capture
 * keeps the previous pixels, and isSystemPointerAvailable reports whether any are held.
 */
package dev.peldevio.render;

import com.sun.jna.Platform;

import dev.peldevio.PeldeVioClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;

public final class SystemPointerRenderer {
    private static WindowsPointerCapture.Pixels pixels;
    /**
     * nanoTime deadline for the next capture; starting at zero makes the first Windows render
     * capture at once.
     */
    private static long nextRefresh;
    /**
     * Limits the capture-failure log to one warning per run.
     */
    private static boolean warned;

    public static boolean isSystemPointerAvailable() { return pixels != null; }

    public static void render(GuiGraphicsExtractor graphics, double x, double y) {
        Minecraft mc = Minecraft.getInstance();
        if (!mc.isWindowActive()) return;
        // LinkageError is caught as well, so a missing or unloadable native library falls back to
        // the drawn arrow.
        if (Platform.isWindows() && System.nanoTime() > nextRefresh) {
            nextRefresh = System.nanoTime() + 2_000_000_000L;
            try { pixels = WindowsPointerCapture.capture(); }
            catch (RuntimeException | LinkageError failure) {
                if (!warned) { warned = true; PeldeVioClient.LOGGER.warn("Unable to import Windows pointer", failure); }
            }
        }
        graphics.nextStratum();
        graphics.pose().pushMatrix();
        try {
            if (pixels == null) {
                // Fallback outline: each row i is a dark bar about i/2 wide, drawn one pixel
                // larger on each side than the white fill below.
                for (int i = 0; i < 8; i++) graphics.fill((int) x - 1, (int) y + i - 1, (int) x + i / 2 + 2, (int) y + i + 1, 0xff111111);
                for (int i = 0; i < 7; i++) graphics.fill((int) x, (int) y + i, (int) x + i / 2 + 1, (int) y + i + 1, 0xffffffff);
                return;
            }
            float scale = mc.getWindow().getGuiScale();
            // The hotspot is in window pixels, so it is divided by the GUI scale. For example,
            // hotspot 4 at scale 2 shifts the pointer 2 GUI units up and left.
            graphics.pose().translate((float) x - pixels.hotspotX() / scale, (float) y - pixels.hotspotY() / scale);
            // Scaling by 1/guiScale makes each bitmap pixel cover one window pixel.
            graphics.pose().scale(1f / scale, 1f / scale);
            drawRuns(graphics, pixels.color(), false);
            if (pixels.invert() != null) drawRuns(graphics, pixels.invert(), true);
        } finally { graphics.pose().popMatrix(); }
    }

    /**
     * Merges each row's runs of identical adjacent values into a single one-pixel-high fill, and
     * skips fully transparent runs.
     */
    private static void drawRuns(GuiGraphicsExtractor graphics, int[] colors, boolean invert) {
        for (int row = 0; row < pixels.height(); row++) {
            for (int col = 0; col < pixels.width();) {
                int color = colors[row * pixels.width() + col];
                int end = col + 1;
                while (end < pixels.width() && colors[row * pixels.width() + end] == color) end++;
                int alpha = color >>> 24;
                if (alpha != 0) {
                    // Captured values keep red in the low byte and blue in bits 16 to 23.
                    int r = color & 255, g = color >>> 8 & 255, b = color >>> 16 & 255;
                    // The captured colour is premultiplied, so it is divided by alpha. For
                    // example, alpha 128 with red 64 gives 64*255/128 = 127, capped at 255.
                    if (!invert) { r = Math.min(255, r * 255 / alpha); g = Math.min(255, g * 255 / alpha); b = Math.min(255, b * 255 / alpha); }
                    int argb = (alpha << 24) | (r << 16) | (g << 8) | b;
                    // Inverting runs use the invert pipeline, and their channels carry the
                    // strength of inversion.
                    if (invert) graphics.fill(RenderPipelines.GUI_INVERT, col, row, end, row + 1, argb);
                    else graphics.fill(col, row, end, row + 1, argb);
                }
                col = end;
            }
        }
    }
}
