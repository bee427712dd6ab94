/*
 * Exposes the private position and size fields of container screens through Mixin-generated
 * getters, letting callers read a container screen's on-screen rectangle.
 */
package dev.peldevio.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerScreen.class)
public interface ContainerAccessor {
    @Accessor("leftPos")
    int peldevio$left();

    @Accessor("topPos")
    int peldevio$top();

    @Accessor("imageWidth")
    int peldevio$width();

    @Accessor("imageHeight")
    int peldevio$height();
}
