// Stand-in for Minecraft's CommandSuggestions and its SuggestionsList: named only by accessors that are not registered.
package net.minecraft.client.gui.components;

public class CommandSuggestions {
    public class SuggestionsList {
    }
}
