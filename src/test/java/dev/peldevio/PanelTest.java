/*
 * Tests how a panel is set up for an open screen: which screens get one, how the inventory is
 * drawn scaled with the pointer on top, and how the pointer survives a window resize and focus
 * changes.
 */
package dev.peldevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.peldevio.api.PeldeVioApi;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.state.gui.GuiRenderState.Fill;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

import standin.Client;

class PanelTest extends GameTest {
    static final class ModScreen extends Screen {
        ModScreen() {
            super(Component.empty());
        }
    }

    /**
     * A panel counts as shown when either controller state holds; with neither, the screen has no
     * panel.
     */
    private boolean panel() {
        return PeldeVioApi.isInteracting() || PeldeVioApi.isLooking();
    }

    @Test
    void inventoryBecomesAScaledPanelWithThePointerDrawnAfterIt() {
        InventoryScreen inventory = new InventoryScreen(mc.player);
        mc.gui.setScreen(inventory);
        assertTrue(PeldeVioApi.isInteracting());
        // With a panel, the mouse stays grabbed while a screen is open, so raw motion keeps
        // driving the pointer.
        assertTrue(mc.mouseHandler.isMouseGrabbed());
        assertSame(inventory, mc.gui.screen());
        // 1920 by 1080 is 480 by 270 GUI units; the pointer starts in the middle.
        assertEquals(240, CONTROLLER.cursorX());
        assertEquals(135, CONTROLLER.cursorY());

        CONTROLLER.config().scale = 0.5;
        // A frame is extracted so that the new scale shows in the drawn fills.
        mc.gui.extractRenderState(DeltaTracker.ONE, false, true);
        Fill background = mc.gui.renderState.fills.getFirst(), pointer = mc.gui.renderState.fills.getLast();
        // The first field, 0, is the stratum. Scaling by 0.5 about 240,135 maps the 480 by 270
        // background to 240 ± 120 and 135 ± 67.5.
        assertEquals(new Fill(0, 120, 67.5F, 360, 202.5F, background.color()), background);
        // The pointer's stratum is above the background's, so it is drawn over the panel.
        assertTrue(pointer.stratum() > 0);
        assertTrue(pointer.x0() >= 239 && pointer.x0() < 242 && pointer.y0() >= 134 && pointer.y0() < 143);
    }

    @Test
    void titleBlockedAndOtherModsScreensGetNoPanel() {
        mc.gui.setScreen(new TitleScreen());
        assertFalse(panel());
        // A blocked class name takes the inventory off the panel, and the mouse is then released.
        CONTROLLER.config().blockedScreenClasses.add(InventoryScreen.class.getName());
        mc.gui.setScreen(new InventoryScreen(mc.player));
        assertFalse(panel());
        assertFalse(mc.mouseHandler.isMouseGrabbed());
        // A screen of another mod gets a panel only when its class name is allowed or
        // applyToModScreens is set, as the rest of this test shows.
        mc.gui.setScreen(new ModScreen());
        assertFalse(panel());

        CONTROLLER.config().allowedScreenClasses.add(ModScreen.class.getName());
        mc.gui.setScreen(new ModScreen());
        assertTrue(panel());
        CONTROLLER.config().allowedScreenClasses.remove(ModScreen.class.getName());
        CONTROLLER.config().applyToModScreens = true;
        mc.gui.setScreen(new ModScreen());
        assertTrue(panel());
    }

    @Test
    void resizeKeepsThePointersRelativePlaceAndFocusLossFreesTheCursor() {
        mc.gui.setScreen(new InventoryScreen(mc.player));
        // 600 window pixels right put the pointer at 240 + 150 = 390 GUI units, which is 1560 of
        // 1920 window pixels.
        Client.move(600, 0);
        // At 1280 by 720 the GUI scale is min(4, 3) = 3, giving ceil(1280 / 3) = 427 by 240 units.
        // The pointer keeps its fraction of the window, so y goes from 540 of 1080 to 360 of 720,
        // which is 120 units.
        Client.resize(1280, 720);
        Client.tick(1);
        // 1560 of 1920 becomes 1040 of 1280; the GUI is now 427 units wide.
        assertEquals(1040.0 * 427 / 1280, CONTROLLER.cursorX(), 1e-9);
        assertEquals(360.0 * 240 / 720, CONTROLLER.cursorY(), 1e-9);

        // Losing focus frees the cursor and regaining it grabs it again, each after one tick.
        mc.setWindowActive(false);
        Client.tick(1);
        assertFalse(mc.mouseHandler.isMouseGrabbed());
        mc.setWindowActive(true);
        Client.tick(1);
        assertTrue(mc.mouseHandler.isMouseGrabbed());
    }
}
