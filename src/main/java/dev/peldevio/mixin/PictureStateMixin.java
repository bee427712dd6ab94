/*
 * Gives four picture-in-picture GUI render states a stored 2D pose and makes their bounds follow
 * it. peldevio$setPose recomputes bounds from the state's corner rectangle mapped through the
 * pose, clipped to any scissor area; pose() returns that pose, or the identity pose if none was
 * set.
 */
package dev.peldevio.mixin;

import dev.peldevio.render.HoloPictureState;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.pip.GuiBannerResultRenderState;
import net.minecraft.client.renderer.state.gui.pip.GuiBookModelRenderState;
import net.minecraft.client.renderer.state.gui.pip.GuiEntityRenderState;
import net.minecraft.client.renderer.state.gui.pip.GuiSkinRenderState;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fc;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = {
    GuiEntityRenderState.class,
    GuiSkinRenderState.class,
    GuiBookModelRenderState.class,
    GuiBannerResultRenderState.class
}, remap = false)
public abstract class PictureStateMixin implements HoloPictureState {
    @Unique private Matrix3x2fc peldevio$pose;
    @Shadow(remap = false) @Final @Mutable private ScreenRectangle bounds;

    @Override
    public void peldevio$setPose(Matrix3x2fc pose) {
        // The pose is copied into a new matrix, so later changes to the caller's matrix don't
        // alter this state.
        this.peldevio$pose = new Matrix3x2f(pose);
        PictureInPictureRenderState state = (PictureInPictureRenderState) this;
        // Width and height come from the corners, e.g. x0 10 and x1 30 give width 20, before the
        // rectangle is mapped through the copied pose.
        this.bounds = new ScreenRectangle(state.x0(), state.y0(), state.x1() - state.x0(), state.y1() - state.y0())
                .transformMaxBounds(this.peldevio$pose);
        if (state.scissorArea() != null)
            this.bounds = state.scissorArea().intersection(this.bounds);
    }

    public Matrix3x2fc pose() {
        return this.peldevio$pose == null ? PictureInPictureRenderState.IDENTITY_POSE : this.peldevio$pose;
    }
}
