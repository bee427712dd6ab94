// Stand-in for Minecraft's ChatScreen: a focused text field along the bottom of the screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    public ChatScreen() {
        super(Component.empty());
    }

    @Override
    protected void init() {
        setFocused(addRenderableWidget(new EditBox(4, height - 12, width - 8, 12, Component.empty())));
    }
}
