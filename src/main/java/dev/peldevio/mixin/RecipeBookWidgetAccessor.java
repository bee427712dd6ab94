/*
 * Casting a RecipeBookComponent to this interface reads its private search box, x offset, width,
 * height, tab buttons and recipe page; the getter names differ from the fields they read.
 */
package dev.peldevio.mixin;

import java.util.List;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookPage;
import net.minecraft.client.gui.screens.recipebook.RecipeBookTabButton;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RecipeBookComponent.class)
public interface RecipeBookWidgetAccessor {
	@Accessor("searchBox")
	EditBox peldevio$getSearchField();

	@Accessor("xOffset")
	int peldevio$getLeftOffset();

	@Accessor("width")
	int peldevio$getParentWidth();

	@Accessor("height")
	int peldevio$getParentHeight();

	@Accessor("tabButtons")
	List<RecipeBookTabButton> peldevio$getTabButtons();

	/**
	 * The returned page can in turn be cast to RecipeBookResultsAccessor to reach its alternates
	 * overlay.
	 */
	@Accessor("recipeBookPage")
	RecipeBookPage peldevio$getRecipesArea();
}
