// Stand-in for Minecraft's GuiMessage and its Line: named only by an accessor that is not registered.
package net.minecraft.client;

public class GuiMessage {
    public static class Line {
    }
}
