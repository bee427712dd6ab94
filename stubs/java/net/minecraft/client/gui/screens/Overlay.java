// Stand-in for Minecraft's Overlay: a loading overlay that covers the screen; the stand-in never shows one.
package net.minecraft.client.gui.screens;

public abstract class Overlay {
}
