package dev.peldevio.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.peldevio.PeldeVioClient;
import dev.peldevio.render.HologramRenderer;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public abstract class GuiMixin {
    /**
     * Every screen change reaches the controller once the new screen is in place.
     */
    @Inject(method = "setScreen", at = @At("RETURN"))
    private void peldevio$screenChanged(Screen screen, CallbackInfo ci) {
        // The screen Gui holds after the call is passed, which need not be the argument.
        PeldeVioClient.CONTROLLER.screenChanged(((Gui) (Object) this).screen());
    }

    /**
     * The open screen is drawn through the hologram renderer, which scales it into the panel.
     */
    @WrapOperation(method = "extractRenderState", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/Screen;extractRenderStateWithTooltipAndSubtitles(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IIF)V"))
    private void peldevio$render(Screen screen, GuiGraphicsExtractor graphics, int x, int y, float delta, Operation<Void> original) {
        // The wrapped call is replaced, so the screen is drawn only if the renderer invokes
        // original.
        HologramRenderer.render(screen, graphics, x, y, delta, original);
    }
}
