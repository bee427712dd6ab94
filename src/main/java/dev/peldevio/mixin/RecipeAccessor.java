/*
 * Exposes private parts of the recipe book component: invokers for its x and y origin and
 * accessors for its tab buttons, current page and search box, so other code can locate and reach
 * them.
 */
package dev.peldevio.mixin;

import java.util.List;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookPage;
import net.minecraft.client.gui.screens.recipebook.RecipeBookTabButton;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(RecipeBookComponent.class)
public interface RecipeAccessor {
    @Invoker("getXOrigin")             int peldevio$x();
    @Invoker("getYOrigin")             int peldevio$y();
    @Accessor("tabButtons")            List<RecipeBookTabButton> peldevio$tabs();
    @Accessor("recipeBookPage")        RecipeBookPage peldevio$page();
    @Accessor("searchBox")             EditBox peldevio$search();
}
