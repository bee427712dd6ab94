package dev.peldevio.mixin;

import net.minecraft.client.gui.components.CommandSuggestions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Gives access to the active command suggestion popup kept by the suggestions helper.
 */
@Mixin(CommandSuggestions.class)
public interface ChatInputSuggestorAccessor {
	/** The suggestion popup, or {@code null} when not active. */
	@Accessor("suggestions")
	CommandSuggestions.SuggestionsList peldevio$getWindow();
}
