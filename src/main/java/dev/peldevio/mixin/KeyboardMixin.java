/*
 * Passes key presses from the game window to the mod's controller before the vanilla keyboard
 * handler runs. Vanilla handling is cancelled for any key that the controller reports as consumed.
 */
package dev.peldevio.mixin;

import dev.peldevio.PeldeVioClient;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.input.KeyEvent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardHandler.class)
public abstract class KeyboardMixin {
    /**
     * This is the client that the handler uses; its window handle is what the injected method
     * compares against.
     */
    @Shadow @Final private Minecraft minecraft;

    /**
     * Only keys of the game window are routed; a consumed key is cancelled so vanilla never sees it.
     */
    @Inject(method = "keyPress", at = @At("HEAD"), cancellable = true)
    private void peldevio$key(long window, int action, KeyEvent event, CallbackInfo ci) {
        // The handle check comes first, and && short-circuits, so handleKey is never asked about a
        // key from another window.
        if (window == minecraft.getWindow().handle()
                && PeldeVioClient.CONTROLLER.handleKey(event.key(), event.scancode(), action, event.modifiers()))
            ci.cancel();
    }
}
