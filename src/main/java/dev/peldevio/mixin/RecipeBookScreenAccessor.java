/*
 * Casting an AbstractRecipeBookScreen to this interface exposes its private recipe book component;
 * the wildcard leaves the component's type argument unknown to callers.
 */
package dev.peldevio.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractRecipeBookScreen.class)
public interface RecipeBookScreenAccessor {
	@Accessor("recipeBookComponent")
	RecipeBookComponent<?> peldevio$getRecipeBook();
}
