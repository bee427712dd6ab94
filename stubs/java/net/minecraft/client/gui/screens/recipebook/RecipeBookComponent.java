// Stand-in for Minecraft's RecipeBookComponent: the recipe book beside a crafting screen, with tabs, a page and a search box.
package net.minecraft.client.gui.screens.recipebook;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;

public abstract class RecipeBookComponent<T> implements GuiEventListener {
    private final List<RecipeBookTabButton> tabButtons = new ArrayList<>();
    private final RecipeBookPage recipeBookPage = new RecipeBookPage();
    private EditBox searchBox;
    private int width, height, xOffset;
    private boolean visible, focused;

    public boolean isVisible() { return visible; }
    @Override public boolean isFocused() { return focused; }
    @Override public void setFocused(boolean focused) { this.focused = focused; }

    private int getXOrigin() { return (width - 147) / 2 - xOffset; }

    private int getYOrigin() { return (height - 166) / 2; }
}
