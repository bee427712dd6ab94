package dev.peldevio;

import dev.peldevio.config.HoloConfig;
import dev.peldevio.core.HoloController;
import dev.peldevio.core.PanelTransform;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;

import org.junit.jupiter.api.BeforeEach;

import standin.Client;

/** Starts the stand-in client with the mod once, and puts it back in the world with the default settings before each test. */
public abstract class GameTest {
    /**
     * This is the single controller of the mod, so its state and config carry from test to test.
     */
    protected static final HoloController CONTROLLER = PeldeVioClient.CONTROLLER;
    protected Minecraft mc;

    @BeforeEach
    void reset() throws Exception {
        mc = Client.start();
        mc.setWindowActive(true);
        // 1920 by 1080 gives GUI scale min(6, 4) = 4, which is 480 by 270 GUI units. The numbers
        // in the tests assume this.
        Client.resize(1920, 1080);
        // Any screen a test left open is closed before the settings are put back.
        mc.gui.setScreen(null);
        HoloConfig config = CONTROLLER.config();
        config.enabled = true;
        config.movementWhileFocused = false;
        config.applyToModScreens = false;
        config.scale = 0.70;
        // allowedScreenClasses is not cleared, because it holds the entry from the config file
        // that LoadTest checks. Tests that add to it remove their own entries.
        config.blockedScreenClasses.clear();
    }

    /** Moves the pointer by raw mouse motion onto a GUI position of the panel's screen. */
    protected void pointAt(double guiX, double guiY) {
        // A frame in between brings the panel's transform up to date, as in the game.
        mc.gui.extractRenderState(DeltaTracker.ONE, false, true);
        PanelTransform.Point target = CONTROLLER.transform().toScreen(guiX, guiY);
        // 1920 / 480 = 4 window pixels per GUI unit.
        double perGui = (double) mc.getWindow().getScreenWidth() / mc.getWindow().getGuiScaledWidth();
        Client.move((target.x() - CONTROLLER.cursorX()) * perGui, (target.y() - CONTROLLER.cursorY()) * perGui);
    }

    protected static void click() {
        // Button 0 is the left button; action 1 is press and 0 is release.
        Client.button(0, 1);
        Client.button(0, 0);
    }

    /** Presses and releases a GLFW key. */
    protected static void press(int key) {
        Client.key(key, 1);
        Client.key(key, 0);
    }

    /** An inventory that records the mouse events it is given. */
    protected static final class RecordingScreen extends InventoryScreen {
        final List<MouseButtonEvent> clicks = new ArrayList<>(), releases = new ArrayList<>();
        final List<double[]> scrolls = new ArrayList<>();

        RecordingScreen(Minecraft mc) {
            super(mc.player);
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            clicks.add(event);
            return super.mouseClicked(event, doubleClick);
        }

        @Override
        public boolean mouseReleased(MouseButtonEvent event) {
            releases.add(event);
            return super.mouseReleased(event);
        }

        @Override
        public boolean mouseScrolled(double x, double y, double dx, double dy) {
            scrolls.add(new double[]{x, y});
            // super is not called and the scroll counts as handled, so only the position is
            // recorded.
            return true;
        }
    }
}
