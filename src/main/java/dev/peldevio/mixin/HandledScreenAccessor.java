/*
 * Casting an AbstractContainerScreen to this interface reads its private leftPos, topPos,
 * imageWidth and imageHeight fields; the getter names differ from the field names.
 */
package dev.peldevio.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerScreen.class)
public interface HandledScreenAccessor {
	@Accessor("leftPos")
	int peldevio$getX();

	@Accessor("topPos")
	int peldevio$getY();

	@Accessor("imageWidth")
	int peldevio$getWidth();

	@Accessor("imageHeight")
	int peldevio$getHeight();
}
