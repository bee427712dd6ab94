// Stand-in for Minecraft's GuiRenderState: what one frame drew, with fills in GUI units after their pose.
package net.minecraft.client.renderer.state.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;

import org.joml.Matrix3x2fc;
import org.joml.Vector2f;

public class GuiRenderState {
    public record Fill(int stratum, float x0, float y0, float x1, float y1, int color) {}

    public final List<Fill> fills = new ArrayList<>();
    public final List<String> texts = new ArrayList<>();
    public final List<PictureInPictureRenderState> picturesInPicture = new ArrayList<>();
    private int stratum;

    public void reset() {
        fills.clear();
        texts.clear();
        picturesInPicture.clear();
        stratum = 0;
    }

    public void nextStratum() { stratum++; }
    public void addText(String text) { texts.add(text); }
    public void addPicturesInPictureState(PictureInPictureRenderState state) { picturesInPicture.add(state); }

    /**
     * The corners go through the pose at once and are kept as their bounding box, so a rotated
     * fill is stored as the box around it; the game keeps the pose with each element.
     */
    public void addFill(Matrix3x2fc pose, int x0, int y0, int x1, int y1, int color) {
        Vector2f a = pose.transformPosition(x0, y0, new Vector2f()), b = pose.transformPosition(x1, y1, new Vector2f());
        fills.add(new Fill(stratum, Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y), color));
    }
}
