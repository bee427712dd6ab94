/*
 * Checks the public API hooks: screen rules that make a screen eligible for the panel, text-input
 * predicates that keep the mod's shortcut keys from acting, and interaction regions that decide
 * where on a screen the pointer counts as over the GUI. Each test registers its hooks and then
 * opens a screen through the game's GUI, so the controller judges the new screen with those hooks
 * in place.
 */
package dev.peldevio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.peldevio.api.PeldeVioApi;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Client;

class ApiTest extends GameTest {
    static final class RuledScreen extends Screen {
        RuledScreen() {
            super(Component.empty());
        }
    }

    static final class RegionScreen extends Screen {
        RegionScreen() {
            super(Component.empty());
        }
    }

    @Test
    void screenRulesDecideEligibilityAndTheNewestMatchingRuleWins() {
        PeldeVioApi.registerScreenRule(screen -> screen instanceof RuledScreen, true);
        mc.gui.setScreen(new RuledScreen());
        assertTrue(PeldeVioApi.isInteracting());
        // This second rule matches the same screen type and is newer, so it overrides the first.
        // Reopening the screen then leaves it without a panel.
        PeldeVioApi.registerScreenRule(screen -> screen instanceof RuledScreen, false);
        mc.gui.setScreen(new RuledScreen());
        assertFalse(PeldeVioApi.isInteracting());
    }

    @Test
    void aTextInputPredicateKeepsTheShortcutKeysFromFiring() {
        PeldeVioApi.registerScreenRule(screen -> screen instanceof RegionScreen, true);
        PeldeVioApi.registerTextInput(screen -> screen instanceof RegionScreen);
        mc.gui.setScreen(new RegionScreen());
        // B is the enable toggle, as LoadTest checks. The text-input predicate keeps the mod from
        // acting on it, so the config stays enabled.
        press(GLFW.GLFW_KEY_B);
        assertTrue(CONTROLLER.config().enabled);
    }

    @Test
    void interactionRegionsDecideWhereTheGuiIsAndTheNewestMatchingRegionWins() {
        PeldeVioApi.registerScreenRule(screen -> screen instanceof RuledScreen || screen instanceof RegionScreen, true);
        PeldeVioApi.registerInteractionRegion(screen -> screen instanceof RuledScreen, pointer -> pointer.x() < 300);
        // Both regions match RuledScreen, and only this newer one, x < 100, is consulted.
        PeldeVioApi.registerInteractionRegion(screen -> screen instanceof RuledScreen, pointer -> pointer.x() < 100);
        mc.gui.setScreen(new RuledScreen());
        Client.tick(1);
        // A screen without widgets would count as GUI everywhere; the newest region says x < 100 only.
        assertTrue(PeldeVioApi.isLooking());
        // At GUI scale 4, which is min(1920 / 320, 1080 / 240), 700 window pixels are 175 GUI
        // units. That takes the pointer from 240 to 65, inside the newest region.
        Client.move(-700, 0);
        assertTrue(PeldeVioApi.isInteracting());
    }
}
