/*
 * Lets an implementing object take a 2D pose matrix through one setter.
 */
package dev.peldevio.render;

import org.joml.Matrix3x2fc;

public interface HoloPictureState {
    void peldevio$setPose(Matrix3x2fc pose);
}
