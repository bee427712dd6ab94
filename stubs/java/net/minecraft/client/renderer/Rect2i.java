// Stand-in for Minecraft's Rect2i: named only by an accessor that is not registered.
package net.minecraft.client.renderer;

public class Rect2i {
}
