/*
 * Checks that the inventory's entity preview, drawn as a picture-in-picture, takes the panel's
 * scale and offset and the scaled bounds. With the mod disabled, it keeps the identity pose and
 * its own bounds.
 */
package dev.peldevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;

import org.junit.jupiter.api.Test;

class PictureTest extends GameTest {
    private PictureInPictureRenderState drawnEntity() {
        mc.gui.setScreen(new InventoryScreen(mc.player));
        mc.gui.extractRenderState(DeltaTracker.ONE, false, true);
        return mc.gui.renderState.picturesInPicture.getFirst();
    }

    @Test
    void anEntityPreviewOnTheScaledPanelCarriesThePanelsPoseAndBounds() {
        // The expected bounds round outward. For example, y 60 to 130 halves to 97.5 to 132.5,
        // which gives a top of 97 and a height of 36.
        CONTROLLER.config().scale = 0.5;
        PictureInPictureRenderState entity = drawnEntity();
        // m00 holds the scale. m20 is the x offset, 240 × (1 − 0.5) = 120, so x maps to 0.5x +
        // 120.
        assertEquals(0.5F, entity.pose().m00());
        assertEquals(120F, entity.pose().m20());
        // The preview at 178,60 to 227,130 is halved about the GUI centre 240,135.
        assertEquals(new ScreenRectangle(209, 97, 25, 36), entity.bounds());

        // With the mod off, reopening the inventory gives the unscaled result to compare against.
        CONTROLLER.config().enabled = false;
        entity = drawnEntity();
        assertSame(PictureInPictureRenderState.IDENTITY_POSE, entity.pose());
        assertEquals(new ScreenRectangle(178, 60, 49, 70), entity.bounds());
    }
}
