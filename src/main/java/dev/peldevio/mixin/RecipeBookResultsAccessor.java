package dev.peldevio.mixin;

import net.minecraft.client.gui.screens.recipebook.OverlayRecipeComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookPage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads a recipe book page's "alternates" overlay. */
@Mixin(RecipeBookPage.class)
public interface RecipeBookResultsAccessor {
	/** The open alternates overlay, or {@code null} when not open. */
	@Accessor("overlay")
	OverlayRecipeComponent peldevio$getAlternatesWidget();
}
