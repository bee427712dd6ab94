// Stand-in for Minecraft's GuiEntityRenderState: where the model is drawn, and its bounds.
package net.minecraft.client.renderer.state.gui.pip;

import net.minecraft.client.gui.navigation.ScreenRectangle;

public record GuiEntityRenderState(int x0, int x1, int y0, int y1, float scale, ScreenRectangle scissorArea,
        ScreenRectangle bounds) implements PictureInPictureRenderState {
}
