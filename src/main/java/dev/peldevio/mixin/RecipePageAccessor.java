/*
 * Reads a recipe book page's private overlay component, which RecipeOverlayAccessor can then query
 * for position and buttons.
 */
package dev.peldevio.mixin;

import net.minecraft.client.gui.screens.recipebook.OverlayRecipeComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookPage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RecipeBookPage.class)
public interface RecipePageAccessor {
    @Accessor("overlay") OverlayRecipeComponent peldevio$overlay();
}
