/*
 * Lets callers run the creative inventory screen's private methods that compute a tab's x and y
 * position, through Mixin-generated invokers.
 */
package dev.peldevio.mixin;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.item.CreativeModeTab;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(CreativeModeInventoryScreen.class)
public interface CreativeAccessor {
    @Invoker("getTabX")
    int peldevio$tabX(CreativeModeTab tab);

    @Invoker("getTabY")
    int peldevio$tabY(CreativeModeTab tab);
}
