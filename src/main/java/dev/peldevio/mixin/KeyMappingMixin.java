/*
 * Overrides KeyMapping.isDown while the controller is active, so a movement key reports held only
 * when its own pressed flag is set, the controller allows movement and its key modifier is active
 * in the GUI context.
 */
package dev.peldevio.mixin;

import dev.peldevio.PeldeVioClient;
import dev.peldevio.core.HoloController;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(KeyMapping.class)
public abstract class KeyMappingMixin {
    @Shadow private boolean isDown;

    @Inject(method = "isDown", at = @At("HEAD"), cancellable = true)
    private void peldevio$allowGuiMovement(CallbackInfoReturnable<Boolean> cir) {
        HoloController controller = PeldeVioClient.CONTROLLER;
        KeyMapping key = (KeyMapping)(Object)this;
        // Other keys, and every key while the controller is inactive, fall through to vanilla's
        // own isDown logic.
        if (controller.active() && controller.isMovementKey(key))
            cir.setReturnValue(isDown && controller.movementAllowed() && key.getKeyModifier().isActive(KeyConflictContext.GUI));
    }
}
