// Stand-in for Minecraft's MouseButtonInfo: a GLFW mouse button with its modifier keys.
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) {
}
