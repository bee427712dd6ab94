// Stand-in for Minecraft's ProgressScreen: the mod only tests for it with instanceof.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ProgressScreen extends Screen {
    public ProgressScreen() {
        super(Component.empty());
    }
}
