// Stand-in for Minecraft's PictureInPictureRenderState: a model drawn into a rectangle of the GUI.
package net.minecraft.client.renderer.state.gui.pip;

import net.minecraft.client.gui.navigation.ScreenRectangle;

import org.joml.Matrix3x2f;

public interface PictureInPictureRenderState {
    Matrix3x2f IDENTITY_POSE = new Matrix3x2f();

    int x0();
    int x1();
    int y0();
    int y1();
    float scale();
    ScreenRectangle scissorArea();
    ScreenRectangle bounds();

    default Matrix3x2f pose() { return IDENTITY_POSE; }
}
