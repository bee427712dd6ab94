package dev.peldevio.mixin;

import java.util.List;

import net.minecraft.client.gui.screens.recipebook.OverlayRecipeComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads the alternates overlay's position and its alternative buttons. */
@Mixin(OverlayRecipeComponent.class)
public interface RecipeAlternativesWidgetAccessor {
	/** Overlay's x position. */
	@Accessor("x")
	int peldevio$getButtonX();

	/** Overlay's y position. */
	@Accessor("y")
	int peldevio$getButtonY();

	/** The alternative recipe buttons. */
	@Accessor("recipeButtons")
	List<?> peldevio$getAlternativeButtons();
}
