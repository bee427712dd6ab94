/*
 * Follows raw mouse input through the panel. Motion moves the controller's pointer in GUI units,
 * and clicks and scrolls over the GUI reach the screen at the matching panel coordinate. Away from
 * the GUI, motion turns the player while buttons and scrolls are swallowed.
 */
package dev.peldevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.peldevio.api.PeldeVioApi;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

import standin.Client;

/**
 * X and Y are where the pointer at 250,140 lands on the screen once the 0.7 panel scale about
 * 240,135 is undone.
 */
class PointerTest extends GameTest {
    // 40 by 20 window pixels from the centre are 10 by 5 GUI units, 1 / 0.7 times that on the panel.
    private static final double X = 240 + 10 / 0.7, Y = 135 + 5 / 0.7;

    @Test
    void rawMotionMovesThePointerAndAClickOverTheGuiReachesTheScreenThere() {
        RecordingScreen screen = new RecordingScreen(mc);
        mc.gui.setScreen(screen);
        Client.move(40, 20);
        assertEquals(250, CONTROLLER.cursorX(), 1e-9);
        assertEquals(140, CONTROLLER.cursorY(), 1e-9);
        // The press and the release each reach the screen once, at the panel coordinate rather
        // than at the pointer's place on the screen.
        click();
        assertEquals(1, screen.clicks.size());
        assertEquals(X, screen.clicks.getFirst().x(), 1e-9);
        assertEquals(Y, screen.clicks.getFirst().y(), 1e-9);
        assertEquals(1, screen.releases.size());
    }

    @Test
    void outsideTheGuiMotionTurnsThePlayerAndClicksScrollsAndTheirReleasesAreSwallowed() {
        RecordingScreen screen = new RecordingScreen(mc);
        mc.gui.setScreen(screen);
        // 800 pixels are 200 GUI units, taking the pointer to 440, past the inventory, so motion
        // now turns the player.
        Client.move(800, 0);
        assertTrue(PeldeVioApi.isLooking());
        float yaw = mc.player.getYRot(), pitch = mc.player.getXRot();
        // 100 and −40 pixels turn yaw by 15 and pitch by −6 degrees, which is 0.15 degrees per
        // pixel on each axis.
        Client.move(100, -40);
        assertEquals(yaw + 15, mc.player.getYRot(), 1e-4);
        assertEquals(pitch - 6, mc.player.getXRot(), 1e-4);

        // The press happens while looking, and its release comes only after the pointer is back
        // over the GUI. The screen gets neither, so a release is dropped along with its press.
        Client.button(0, 1);
        Client.scroll(0, 1);
        Client.move(-900, 40);
        assertTrue(PeldeVioApi.isInteracting());
        Client.button(0, 0);
        assertTrue(screen.clicks.isEmpty() && screen.releases.isEmpty() && screen.scrolls.isEmpty());
    }

    @Test
    void aScrollOverTheGuiReachesTheScreenAndNeoForgesEventsAtThePointer() {
        List<double[]> events = new ArrayList<>();
        // The Pre and Post scroll events are both recorded, so one scroll should give two entries.
        NeoForge.EVENT_BUS.addListener(ScreenEvent.MouseScrolled.Pre.class, e -> events.add(new double[]{e.getMouseX(), e.getMouseY()}));
        NeoForge.EVENT_BUS.addListener(ScreenEvent.MouseScrolled.Post.class, e -> events.add(new double[]{e.getMouseX(), e.getMouseY()}));
        RecordingScreen screen = new RecordingScreen(mc);
        mc.gui.setScreen(screen);
        Client.move(40, 20);
        Client.scroll(0, 1);
        assertEquals(1, screen.scrolls.size());
        assertEquals(2, events.size());
        // The screen and both events must see the same panel coordinate.
        for (double[] at : List.of(screen.scrolls.getFirst(), events.get(0), events.get(1))) {
            assertEquals(X, at[0], 1e-9);
            assertEquals(Y, at[1], 1e-9);
        }
    }
}
