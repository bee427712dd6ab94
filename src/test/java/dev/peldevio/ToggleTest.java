package dev.peldevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dev.peldevio.api.PeldeVioApi;
import dev.peldevio.config.HoloConfig;
import dev.peldevio.config.HoloSettingsScreen;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ToggleTest extends GameTest {
    /** The setting, the panel, the held mouse, the message and the saved file all follow the toggle. */
    private void assertToggled(boolean on) {
        assertEquals(on, CONTROLLER.config().enabled);
        assertEquals(on, PeldeVioApi.isInteracting());
        assertEquals(on, mc.mouseHandler.isMouseGrabbed());
        // Each toggle shows its state as an overlay message.
        assertEquals(on ? "PeldeVio enabled" : "PeldeVio disabled", mc.gui.overlayMessage().getString());
        // The toggle also saves the file.
        assertEquals(on, HoloConfig.load().enabled);
    }

    @Test
    void bDisablesThePanelAndEnablesItAgainForTheOpenScreen() {
        mc.gui.setScreen(new InventoryScreen(mc.player));
        press(GLFW.GLFW_KEY_B);
        assertToggled(false);

        // The shortcut works in the settings screen, which gets its panel back once enabled.
        mc.gui.setScreen(new HoloSettingsScreen(null, CONTROLLER.config()));
        // The mod is disabled, so the settings screen gets no panel.
        assertFalse(PeldeVioApi.isInteracting());
        press(GLFW.GLFW_KEY_B);
        assertToggled(true);
    }
}
