package dev.peldevio.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.peldevio.render.HoloSpecialElement;
import dev.peldevio.render.HologramRenderer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.render.state.GuiRenderState;
import net.minecraft.client.gui.render.state.pip.PictureInPictureRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Hooks every picture-in-picture submit path on GuiGraphics so that model-like elements keep the
 * transform they were drawn under.
 */
@Mixin(GuiGraphics.class)
public abstract class DrawContextMixin {
	// During a hologram capture, hand the current GuiGraphics pose to picture-in-picture
	// elements (entity, skin, book, banner, sign, profiler chart) before they are submitted.
	@WrapOperation(method = {
			"submitEntityRenderState",
			"submitSkinRenderState",
			"submitBookModelRenderState",
			"submitBannerPatternRenderState",
			"submitSignRenderState",
			"submitProfilerChartRenderState"
		},
		at = @At(value = "INVOKE",
			target = "Lnet/minecraft/client/gui/render/state/GuiRenderState;submitPicturesInPictureState(Lnet/minecraft/client/gui/render/state/pip/PictureInPictureRenderState;)V"))
	private void peldevio$captureModelPose(GuiRenderState state,
			PictureInPictureRenderState element,
			Operation<Void> original) {
		// Outside a capture, or for elements lacking the pose hook, the element is submitted
		// untouched. This keeps normal rendering as it was.
		if (HologramRenderer.capturing() && element instanceof HoloSpecialElement special) {
			// The pose must be set before submission, because the stored element later reports
			// this pose and its transformed bounds.
			special.peldevio$setPose(((GuiGraphics) (Object) this).pose());
		}
		original.call(state, element);
	}
}
