/*
 * Casting a CreativeModeInventoryScreen to this interface lets callers invoke its private methods
 * that compute the x and y values for a given creative tab.
 */
package dev.peldevio.mixin;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.item.CreativeModeTab;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(CreativeModeInventoryScreen.class)
public interface CreativeInventoryScreenAccessor {
	@Invoker("getTabX")
	int peldevio$getTabX(CreativeModeTab type);

	@Invoker("getTabY")
	int peldevio$getTabY(CreativeModeTab type);
}
