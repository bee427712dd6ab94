// Stand-in for Minecraft's RecipeBookPage: holds the overlay of alternative recipes.
package net.minecraft.client.gui.screens.recipebook;

public class RecipeBookPage {
    private final OverlayRecipeComponent overlay = new OverlayRecipeComponent();
}
