// Stand-in for Minecraft's Font: handed to the text calls; the stand-in records text and does not lay it out.
package net.minecraft.client.gui;

public class Font {
}
