/*
 * Casting a ChatScreen to this interface exposes its private command-suggestion helper through a
 * generated getter.
 */
package dev.peldevio.mixin;

import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.gui.screens.ChatScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ChatScreen.class)
public interface ChatScreenAccessor {
	@Accessor("commandSuggestions")
	CommandSuggestions peldevio$getChatInputSuggestor();
}
