package dev.peldevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.peldevio.api.PeldeVioApi;
import dev.peldevio.config.HoloConfig;
import dev.peldevio.config.HoloSettingsScreen;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Client;

class ToggleTest extends GameTest {
    private static void pressB() {
        Client.key(GLFW.GLFW_KEY_B, 1);
        Client.key(GLFW.GLFW_KEY_B, 0);
    }

    @Test
    void bDisablesThePanelAndEnablesItAgainForTheOpenScreen() {
        mc.gui.setScreen(new InventoryScreen(mc.player));
        pressB();
        assertFalse(CONTROLLER.config().enabled);
        assertFalse(PeldeVioApi.isInteracting());
        assertFalse(mc.mouseHandler.isMouseGrabbed());
        assertEquals("PeldeVio disabled", mc.gui.overlayMessage().getString());
        assertFalse(HoloConfig.load().enabled);

        // The shortcut works in the settings screen, which gets its panel back once enabled.
        mc.gui.setScreen(new HoloSettingsScreen(null, CONTROLLER.config()));
        assertFalse(PeldeVioApi.isInteracting());
        pressB();
        assertTrue(CONTROLLER.config().enabled);
        assertTrue(PeldeVioApi.isInteracting());
        assertTrue(mc.mouseHandler.isMouseGrabbed());
        assertEquals("PeldeVio enabled", mc.gui.overlayMessage().getString());
        assertTrue(HoloConfig.load().enabled);
    }
}
