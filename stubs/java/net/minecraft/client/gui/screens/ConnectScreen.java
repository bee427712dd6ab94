// Stand-in for Minecraft's ConnectScreen: the mod only tests for it with instanceof.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ConnectScreen extends Screen {
    public ConnectScreen() {
        super(Component.empty());
    }
}
