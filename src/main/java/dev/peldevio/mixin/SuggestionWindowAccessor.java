/*
 * Casting a CommandSuggestions.SuggestionsList to this interface reads its private rect field, the
 * popup's area; ChatInputSuggestorAccessor supplies the list instance.
 */
package dev.peldevio.mixin;

import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.renderer.Rect2i;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(CommandSuggestions.SuggestionsList.class)
public interface SuggestionWindowAccessor {
	@Accessor("rect")
	Rect2i peldevio$getArea();
}
