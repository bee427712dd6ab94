// Stand-in for Minecraft's TitleScreen: the mod only tests for it with instanceof.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.empty());
    }
}
