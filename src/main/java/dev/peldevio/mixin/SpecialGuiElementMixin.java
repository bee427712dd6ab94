package dev.peldevio.mixin;

import dev.peldevio.render.HoloSpecialElement;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.pip.GuiBannerResultRenderState;
import net.minecraft.client.renderer.state.gui.pip.GuiBookModelRenderState;
import net.minecraft.client.renderer.state.gui.pip.GuiEntityRenderState;
import net.minecraft.client.renderer.state.gui.pip.GuiProfilerChartRenderState;
import net.minecraft.client.renderer.state.gui.pip.GuiSignRenderState;
import net.minecraft.client.renderer.state.gui.pip.GuiSkinRenderState;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;

import org.joml.Matrix3x2f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Stores a captured pose on the special GUI picture-in-picture states
 * (entity / skin / book / banner / sign / profiler chart) and reports it from {@code pose()}.
 * When a pose is set, {@code bounds()} returns the pose-transformed rectangle, clipped to the
 * scissor area if there is one.
 */
@Mixin({
	GuiEntityRenderState.class,
	GuiSkinRenderState.class,
	GuiBookModelRenderState.class,
	GuiBannerResultRenderState.class,
	GuiSignRenderState.class,
	GuiProfilerChartRenderState.class
})
public abstract class SpecialGuiElementMixin implements PictureInPictureRenderState, HoloSpecialElement {
	// Stays null until a capture sets it; null means identity pose and the original bounds.
	@Unique
	private Matrix3x2f peldevio$pose;

	@Override
	public void peldevio$setPose(Matrix3x2f pose) {
		// Copies the matrix, because the GuiGraphics pose keeps changing after submission.
		this.peldevio$pose = new Matrix3x2f(pose);
	}

	@Override
	public Matrix3x2f pose() {
		// Falls back to the shared identity pose so callers never get null.
		return peldevio$pose == null ? PictureInPictureRenderState.IDENTITY_POSE : peldevio$pose;
	}

	// Replaces bounds only when a pose is present, so the transformed element still culls and
	// clips where it is actually drawn.
	@Inject(method = "bounds", at = @At("HEAD"), cancellable = true)
	private void peldevio$transformedBounds(CallbackInfoReturnable<ScreenRectangle> cir) {
		if (peldevio$pose == null) return;
		// Builds the untransformed rectangle from the corner coordinates and then takes the
		// bounding box of its transformed corners.
		ScreenRectangle raw = new ScreenRectangle(
			x0(), y0(), x1() - x0(), y1() - y0()
		).transformMaxBounds(peldevio$pose);
		ScreenRectangle scissor = scissorArea();
		// Clips to the scissor area when there is one; otherwise returns the whole transformed
		// box.
		cir.setReturnValue(scissor == null ? raw : raw.intersection(scissor));
	}
}
