/*
 * An immutable mapping between GUI coordinates and on-screen panel coordinates, stored as a
 * centre, an offset, a scale and a rotation. toScreen scales about the centre, rotates, then
 * shifts by the offset. toGui undoes that, using deltaToGui for the rotation and scale part.
 */
package dev.peldevio.core;

/** An immutable 2D transform (scale, rotation and offset about a centre) between a panel and GUI space. */
public record PanelTransform(double centerX, double centerY, double offsetX, double offsetY,
                             double scale, double rotationRadians) {
    public record Point(double x, double y) { }

    /**
     * Rejects non-finite values and a scale of zero or less, so deltaToGui never divides by zero.
     */
    public PanelTransform {
        if (!Double.isFinite(centerX) || !Double.isFinite(centerY)
                || !Double.isFinite(offsetX) || !Double.isFinite(offsetY)
                || !Double.isFinite(rotationRadians) || !Double.isFinite(scale) || scale <= 0) {
            throw new IllegalArgumentException("Panel transform requires finite values and a positive scale");
        }
    }

    public Point toScreen(double guiX, double guiY) {
        // Example with no rotation, scale 2 and centre (100,100): a GUI x of 110 gives dx 20, so
        // screen x is 120.
        double dx = (guiX - this.centerX) * this.scale, dy = (guiY - this.centerY) * this.scale;
        double ca = Math.cos(this.rotationRadians), sa = Math.sin(this.rotationRadians);
        return new Point(this.centerX + this.offsetX + ca * dx - sa * dy,
                this.centerY + this.offsetY + sa * dx + ca * dy);
    }

    public Point toGui(double screenX, double screenY) {
        Point d = deltaToGui(screenX - this.centerX - this.offsetX, screenY - this.centerY - this.offsetY);
        return new Point(this.centerX + d.x, this.centerY + d.y);
    }

    public Point deltaToGui(double dx, double dy) {
        double ca = Math.cos(this.rotationRadians), sa = Math.sin(this.rotationRadians);
        // Applies the inverse rotation, the transpose of the forward matrix, then divides by the
        // scale; no translation is applied to deltas.
        return new Point((ca * dx + sa * dy) / this.scale, (-sa * dx + ca * dy) / this.scale);
    }
}
