// Stand-in for Minecraft's KeyBindsScreen: the key being rebound, while one is.
package net.minecraft.client.gui.screens.options.controls;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class KeyBindsScreen extends Screen {
    public KeyMapping selectedKey;

    public KeyBindsScreen() {
        super(Component.empty());
    }
}
