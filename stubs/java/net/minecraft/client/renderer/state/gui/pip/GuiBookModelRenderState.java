// Stand-in for Minecraft's GuiBookModelRenderState: where the model is drawn, and its bounds.
package net.minecraft.client.renderer.state.gui.pip;

import net.minecraft.client.gui.navigation.ScreenRectangle;

public record GuiBookModelRenderState(int x0, int x1, int y0, int y1, float scale, ScreenRectangle scissorArea,
        ScreenRectangle bounds) implements PictureInPictureRenderState {
}
