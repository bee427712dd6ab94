// Stand-in for Minecraft's DisconnectedScreen: the mod only tests for it with instanceof.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class DisconnectedScreen extends Screen {
    public DisconnectedScreen() {
        super(Component.empty());
    }
}
