// Stand-in for Minecraft's MouseButtonEvent: a button at a position in GUI units.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {
    public int button() { return buttonInfo.button(); }
}
