// Stand-in for Minecraft's OverlayRecipeComponent: the grid of alternative recipes, where it opened.
package net.minecraft.client.gui.screens.recipebook;

import java.util.ArrayList;
import java.util.List;

public class OverlayRecipeComponent {
    private final List<Object> recipeButtons = new ArrayList<>();
    private int x, y;
    private boolean isVisible;

    public boolean isVisible() { return isVisible; }
}
