package dev.peldevio.render;

import org.joml.Matrix3x2f;

/**
 * Element that can be handed a 2D pose matrix.
 */
public interface HoloSpecialElement {
    /**
     * Matrix3x2f is a JOML 2D affine transform: linear part plus translation.
     */
    void peldevio$setPose(Matrix3x2f pose);
}
