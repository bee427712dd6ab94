/*
 * Checks which GUI points GuiRegion.contains counts as the screen's interface. For a container
 * that is its padded panel plus its slots; for other screens it is the box around their widgets,
 * or the whole screen when there are none.
 */
package dev.peldevio.core;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.peldevio.GameTest;
import dev.peldevio.config.HoloConfig;
import dev.peldevio.config.HoloSettingsScreen;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

import org.junit.jupiter.api.Test;

class GuiRegionTest extends GameTest {
    @Test
    void aContainerCountsItsPaddedPanelAndItsSlotsOnly() {
        AbstractContainerMenu menu = new AbstractContainerMenu() {};
        // The slot is placed left of the panel, so its area is separate from the padded box.
        menu.slots.add(new Slot(-80, 20));
        Screen screen = new AbstractContainerScreen<>(menu, Component.empty()) {};
        // At 480 by 270 the 176 by 166 panel sits at 152,52; the slot outside it covers 71,71 to 89,89.
        screen.init(mc, 480, 270);
        // 141 counts and 139 does not, so the panel's left edge at 152 is padded by at least 11
        // and less than 13 units.
        assertTrue(GuiRegion.contains(screen, 141, 60));
        assertFalse(GuiRegion.contains(screen, 139, 60));
        assertTrue(GuiRegion.contains(screen, 80, 80));
        // 120,80 lies in the gap between the slot and the panel, which neither covers.
        assertFalse(GuiRegion.contains(screen, 120, 80));
        // 10,10 is outside both the slot and the panel.
        assertFalse(GuiRegion.contains(screen, 10, 10));
    }

    @Test
    void otherScreensCountTheEnvelopeOfTheirWidgetsOrElseTheWholeScreen() {
        Screen settings = new HoloSettingsScreen(null, new HoloConfig());
        // Its widgets span 60,109 to 420,189; 400,180 is near none of them but inside that envelope.
        settings.init(mc, 480, 270);
        assertTrue(GuiRegion.contains(settings, 400, 180));
        // 440 is past the widget envelope's right edge at 420.
        assertFalse(GuiRegion.contains(settings, 440, 180));
        Screen empty = new TitleScreen();
        empty.init(mc, 480, 270);
        // With no widgets the whole 480 by 270 screen counts, but x = 500 is past its right edge.
        assertTrue(GuiRegion.contains(empty, 470, 5));
        assertFalse(GuiRegion.contains(empty, 500, 5));
    }
}
