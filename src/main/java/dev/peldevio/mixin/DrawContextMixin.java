package dev.peldevio.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.peldevio.render.HoloSpecialElement;
import dev.peldevio.render.HologramRenderer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Hooks every picture-in-picture submit path on GuiGraphicsExtractor so that model-like elements keep the
 * transform they were drawn under.
 */
@Mixin(GuiGraphicsExtractor.class)
public abstract class DrawContextMixin {
	// During a hologram capture, hand the current GuiGraphicsExtractor pose to picture-in-picture
	// elements (entity, skin, book, banner, sign, profiler chart) before they are submitted.
	@WrapOperation(method = {
			"entity",
			"skin",
			"book",
			"bannerPattern",
			"sign",
			"profilerChart"
		},
		at = @At(value = "INVOKE",
			target = "Lnet/minecraft/client/renderer/state/gui/GuiRenderState;addPicturesInPictureState(Lnet/minecraft/client/renderer/state/gui/pip/PictureInPictureRenderState;)V"))
	private void peldevio$captureModelPose(GuiRenderState state,
			PictureInPictureRenderState element,
			Operation<Void> original) {
		// Outside a capture, or for elements lacking the pose hook, the element is submitted
		// untouched. This keeps normal rendering as it was.
		if (HologramRenderer.capturing && element instanceof HoloSpecialElement special) {
			// The pose must be set before submission, because the stored element later reports
			// this pose and its transformed bounds.
			special.peldevio$setPose(((GuiGraphicsExtractor) (Object) this).pose());
		}
		original.call(state, element);
	}
}
