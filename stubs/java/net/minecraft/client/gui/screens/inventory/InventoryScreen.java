// Stand-in for Minecraft's InventoryScreen: the player's inventory with a preview of the player.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class InventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public InventoryScreen(LocalPlayer player) {
        super(player.inventoryMenu, Component.empty());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        // The game also passes the cursor and the player here, so its preview turns toward the
        // mouse; this one gets only the box and scale.
        graphics.entity(leftPos + 26, topPos + 8, leftPos + 75, topPos + 78, 30.0F);
    }
}
