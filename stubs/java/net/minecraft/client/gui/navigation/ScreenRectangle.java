// Stand-in for Minecraft's ScreenRectangle: an integer rectangle in GUI units.
package net.minecraft.client.gui.navigation;

import org.joml.Matrix3x2fc;
import org.joml.Vector2f;

public record ScreenRectangle(int left, int top, int width, int height) {
    /** The smallest rectangle that holds all four corners after the pose. */
    public ScreenRectangle transformMaxBounds(Matrix3x2fc pose) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int corner = 0; corner < 4; corner++) {
            Vector2f p = pose.transformPosition(left + (corner & 1) * width, top + (corner >> 1) * height, new Vector2f());
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x);
            maxY = Math.max(maxY, p.y);
        }
        int x = (int) Math.floor(minX), y = (int) Math.floor(minY);
        return new ScreenRectangle(x, y, (int) Math.ceil(maxX) - x, (int) Math.ceil(maxY) - y);
    }

    /** The overlap of the two, or null where they do not overlap. */
    public ScreenRectangle intersection(ScreenRectangle other) {
        int x0 = Math.max(left, other.left), y0 = Math.max(top, other.top);
        int x1 = Math.min(left + width, other.left + other.width), y1 = Math.min(top + height, other.top + other.height);
        return x0 < x1 && y0 < y1 ? new ScreenRectangle(x0, y0, x1 - x0, y1 - y0) : null;
    }
}
