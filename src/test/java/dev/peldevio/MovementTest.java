/*
 * Checks when the W and A keys move the player while a panel is up. The player walks while looking
 * past the GUI, while interacting only when movementWhileFocused is set, and never in chat. With
 * no screen open, A still strafes and opens nothing.
 */
package dev.peldevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.peldevio.api.PeldeVioApi;

import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Client;

class MovementTest extends GameTest {
    /** How far the key held for two ticks carries the player. */
    private double walk(int key) {
        // The distance is taken in the horizontal plane from x and z only, so any vertical motion
        // does not count.
        double x = mc.player.x, z = mc.player.z;
        Client.key(key, 1);
        Client.tick(2);
        Client.key(key, 0);
        Client.tick(2);
        return Math.hypot(mc.player.x - x, mc.player.z - z);
    }

    private double walk() { return walk(GLFW.GLFW_KEY_W); }

    @Test
    void wWalksWhileLookingAndWhileInteractingOnlyWhenAllowedButNeverWhileTyping() {
        mc.gui.setScreen(new InventoryScreen(mc.player));
        // 800 window pixels are 200 GUI units, which take the pointer from 240 to 440, off the
        // inventory, so the state becomes looking.
        Client.move(800, 0);
        assertTrue(PeldeVioApi.isLooking());
        assertTrue(walk() > 0);

        // Moving back returns the pointer to the centre, over the inventory.
        Client.move(-800, 0);
        assertTrue(PeldeVioApi.isInteracting());
        assertEquals(0, walk());
        CONTROLLER.config().movementWhileFocused = true;
        assertTrue(walk() > 0);

        // Chat gets a panel but counts as typing, so W does not walk even though
        // movementWhileFocused is still true.
        mc.gui.setScreen(new ChatScreen());
        assertTrue(PeldeVioApi.isInteracting());
        assertEquals(0, walk());

        // In game the strafe-left key only walks; the mod's keys leave it alone.
        mc.gui.setScreen(null);
        assertTrue(walk(GLFW.GLFW_KEY_A) > 0);
        assertNull(mc.gui.screen());
    }
}
