// Stand-in for Minecraft's CreateWorldScreen: the mod only tests for it with instanceof.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
    public CreateWorldScreen() {
        super(Component.empty());
    }
}
