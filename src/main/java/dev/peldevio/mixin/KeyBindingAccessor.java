/*
 * Reads a key mapping's private bound key and writes its private pressed flag through
 * Mixin-generated accessor methods.
 */
package dev.peldevio.mixin;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(KeyMapping.class)
public interface KeyBindingAccessor {
    @Accessor("key")
    InputConstants.Key peldevio$getBoundKey();

    @Accessor("isDown")
    void peldevio$setPressed(boolean pressed);
}
