// Stand-in for Minecraft's CreativeModeTab: a tab's column and whether it sits above the panel.
package net.minecraft.world.item;

public record CreativeModeTab(int column, boolean top) {
}
