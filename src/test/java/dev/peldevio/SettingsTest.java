/*
 * Drives the settings screen that N opens, using the panel pointer. Clicking its toggle and slider
 * changes the live config, Done saves and returns, and a second N goes back to the screen that was
 * open. Widgets are found by their index among the screen's children.
 */
package dev.peldevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.peldevio.api.PeldeVioApi;
import dev.peldevio.config.HoloConfig;
import dev.peldevio.config.HoloSettingsScreen;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SettingsTest extends GameTest {
    private AbstractWidget widget(int index) {
        // This relies on the order of the screen's children: index 1 is the movement toggle, 3 the
        // scale slider and 4 Done, as the tests below use them.
        return (AbstractWidget) mc.gui.screen().children().get(index);
    }

    private void clickAt(AbstractWidget widget, double across) {
        // Aims at the widget's vertical middle and a fraction of its width, which on the slider
        // picks the value.
        pointAt(widget.getX() + widget.getWidth() * across, widget.getY() + widget.getHeight() / 2.0);
        click();
    }

    @Test
    void nOpensTheSettingsWhoseControlsChangeTheConfigAndDoneSavesAndReturns() {
        mc.gui.setScreen(new InventoryScreen(mc.player));
        press(GLFW.GLFW_KEY_N);
        // The inventory was closed first, so the settings return to the game.
        assertInstanceOf(HoloSettingsScreen.class, mc.gui.screen());
        assertTrue(PeldeVioApi.isInteracting());

        AbstractWidget movement = widget(1);
        clickAt(movement, 0.5);
        assertTrue(CONTROLLER.config().movementWhileFocused);
        assertEquals("Move while in GUI: ON", movement.getMessage().getString());
        AbstractWidget scale = widget(3);
        // A quarter across gives 0.55, matching a 0.40 to 1.0 range: 0.40 + 0.25 × 0.60 = 0.55.
        clickAt(scale, 0.25);
        assertEquals(0.55, CONTROLLER.config().scale, 1e-6);
        assertEquals("Panel scale: 55%", scale.getMessage().getString());

        // After Done no screen is open, and reading the file again shows that both changes were
        // saved.
        clickAt(widget(4), 0.5);
        assertNull(mc.gui.screen());
        HoloConfig saved = HoloConfig.load();
        assertTrue(saved.movementWhileFocused);
        assertEquals(0.55, saved.scale, 1e-6);
    }

    @Test
    void nAgainClosesTheSettingsBackToTheScreenThatWasOpen() {
        KeyBindsScreen keyBinds = new KeyBindsScreen();
        // Unlike the inventory, the key binds screen stays underneath the settings, and the second
        // N brings back this exact instance.
        mc.gui.setScreen(keyBinds);
        press(GLFW.GLFW_KEY_N);
        assertInstanceOf(HoloSettingsScreen.class, mc.gui.screen());
        press(GLFW.GLFW_KEY_N);
        assertSame(keyBinds, mc.gui.screen());
    }
}
