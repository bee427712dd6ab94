/*
 * Wraps a screen's render call so the whole GUI can be drawn as a scaled panel. When the
 * controller is inactive, the call passes straight through. Otherwise it scales the pose about the
 * panel center and remaps the cursor into GUI coordinates for the wrapped render. It then draws a
 * pointer on top.
 */
package dev.peldevio.render;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.peldevio.PeldeVioClient;
import dev.peldevio.core.HoloController;
import dev.peldevio.core.PanelTransform;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public final class HologramRenderer {
    /**
     * True only while the wrapped render runs under the scaled pose; the finally block resets it
     * even if rendering throws.
     */
    public static boolean capturing;

    public static void render(Screen screen, GuiGraphicsExtractor graphics, int x, int y, float delta, Operation<Void> original) {
        HoloController c = PeldeVioClient.CONTROLLER;
        if (!c.active()) { original.call(screen, graphics, x, y, delta); return; }
        c.updateTransform(delta);
        PanelTransform transform = c.transform();
        graphics.pose().pushMatrix();
        try {
            capturing = true;
            float scale = (float) transform.scale();
            // Translating by center*(1-scale) and then scaling keeps the center fixed. For
            // example, with center 100 and scale 0.5, the point 100 maps to 50 + 0.5*100 = 100.
            graphics.pose().translate((float) transform.centerX() * (1f - scale), (float) transform.centerY() * (1f - scale));
            graphics.pose().scale(scale, scale);
            original.call(screen, graphics, (int) c.guiX(c.cursorX(), c.cursorY()), (int) c.guiY(c.cursorX(), c.cursorY()), delta);
        } finally { capturing = false; graphics.pose().popMatrix(); }
        // Drawn after popMatrix so the pointer is not scaled and sits at the raw cursor position.
        SystemPointerRenderer.render(graphics, c.cursorX(), c.cursorY());
    }
}
