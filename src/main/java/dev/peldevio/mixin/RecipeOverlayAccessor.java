/*
 * Reads the recipe overlay component's private x and y position and its recipe button list, whose
 * element type is left as a wildcard.
 */
package dev.peldevio.mixin;

import java.util.List;

import net.minecraft.client.gui.screens.recipebook.OverlayRecipeComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(OverlayRecipeComponent.class)
public interface RecipeOverlayAccessor {
    @Accessor("x")             int peldevio$x();
    @Accessor("y")             int peldevio$y();
    @Accessor("recipeButtons") List<?> peldevio$buttons();
}
