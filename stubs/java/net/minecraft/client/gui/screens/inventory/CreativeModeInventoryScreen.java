// Stand-in for Minecraft's CreativeModeInventoryScreen: a container panel with tabs above and below it.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CreativeModeTab;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public CreativeModeInventoryScreen(LocalPlayer player) {
        super(player.inventoryMenu, Component.empty());
        imageWidth = 195;
        imageHeight = 136;
    }

    /**
     * Only the column places a tab here; the game also moves right-aligned tabs to the panel's
     * right edge.
     */
    private int getTabX(CreativeModeTab tab) { return tab.column() * 27; }

    private int getTabY(CreativeModeTab tab) { return tab.top() ? -28 : imageHeight - 4; }
}
