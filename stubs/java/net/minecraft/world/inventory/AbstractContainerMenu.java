// Stand-in for Minecraft's AbstractContainerMenu: the slots of a container and the stack on the cursor.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    /**
     * Always empty here; the game's menu holds the stack on the cursor.
     */
    private final ItemStack carried = ItemStack.EMPTY;

    public ItemStack getCarried() { return carried; }
}
