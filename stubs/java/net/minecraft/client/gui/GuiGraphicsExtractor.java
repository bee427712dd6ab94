// Stand-in for Minecraft's GuiGraphicsExtractor: records fills, text and picture-in-picture states under the current pose.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.client.renderer.state.gui.pip.GuiBannerResultRenderState;
import net.minecraft.client.renderer.state.gui.pip.GuiBookModelRenderState;
import net.minecraft.client.renderer.state.gui.pip.GuiEntityRenderState;
import net.minecraft.client.renderer.state.gui.pip.GuiProfilerChartRenderState;
import net.minecraft.client.renderer.state.gui.pip.GuiSignRenderState;
import net.minecraft.client.renderer.state.gui.pip.GuiSkinRenderState;
import net.minecraft.network.chat.Component;

import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
    private final GuiRenderState guiRenderState;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public GuiGraphicsExtractor(GuiRenderState guiRenderState) {
        this.guiRenderState = guiRenderState;
    }

    public Matrix3x2fStack pose() { return pose; }
    public void nextStratum() { guiRenderState.nextStratum(); }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        fill(RenderPipelines.GUI, x0, y0, x1, y1, color);
    }

    public void fill(RenderPipeline pipeline, int x0, int y0, int x1, int y1, int color) {
        // The pipeline argument is ignored here, while Minecraft draws the fill with the given
        // pipeline.
        guiRenderState.addFill(pose, x0, y0, x1, y1, color);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        // Only the string is recorded and the font, position and colour are ignored, while
        // Minecraft draws the text centred on x.
        guiRenderState.addText(text.getString());
    }

    public void entity(int x0, int y0, int x1, int y1, float scale) {
        guiRenderState.addPicturesInPictureState(new GuiEntityRenderState(x0, x1, y0, y1, scale, null, bounds(x0, y0, x1, y1)));
    }

    public void skin(int x0, int y0, int x1, int y1, float scale) {
        guiRenderState.addPicturesInPictureState(new GuiSkinRenderState(x0, x1, y0, y1, scale, null, bounds(x0, y0, x1, y1)));
    }

    public void book(int x0, int y0, int x1, int y1, float scale) {
        guiRenderState.addPicturesInPictureState(new GuiBookModelRenderState(x0, x1, y0, y1, scale, null, bounds(x0, y0, x1, y1)));
    }

    public void bannerPattern(int x0, int y0, int x1, int y1, float scale) {
        guiRenderState.addPicturesInPictureState(new GuiBannerResultRenderState(x0, x1, y0, y1, scale, null, bounds(x0, y0, x1, y1)));
    }

    public void sign(int x0, int y0, int x1, int y1, float scale) {
        guiRenderState.addPicturesInPictureState(new GuiSignRenderState(x0, x1, y0, y1, scale, null, bounds(x0, y0, x1, y1)));
    }

    public void profilerChart(int x0, int y0, int x1, int y1) {
        guiRenderState.addPicturesInPictureState(new GuiProfilerChartRenderState(x0, x1, y0, y1, 1.0F, null, bounds(x0, y0, x1, y1)));
    }

    private static ScreenRectangle bounds(int x0, int y0, int x1, int y1) {
        return new ScreenRectangle(x0, y0, x1 - x0, y1 - y0);
    }
}
