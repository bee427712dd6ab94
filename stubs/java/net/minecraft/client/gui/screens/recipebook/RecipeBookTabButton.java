// Stand-in for Minecraft's RecipeBookTabButton: a tab beside the recipe book.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class RecipeBookTabButton extends AbstractWidget {
    public RecipeBookTabButton(int x, int y) {
        super(x, y, 35, 27, Component.empty());
    }
}
