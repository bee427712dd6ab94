// Stand-in for Minecraft's AbstractRecipeBookScreen: named only by an accessor that is not registered.
package net.minecraft.client.gui.screens.inventory;

public abstract class AbstractRecipeBookScreen {
}
