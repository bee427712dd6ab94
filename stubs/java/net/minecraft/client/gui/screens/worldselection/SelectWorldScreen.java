// Stand-in for Minecraft's SelectWorldScreen: the mod only tests for it with instanceof.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SelectWorldScreen extends Screen {
    public SelectWorldScreen() {
        super(Component.empty());
    }
}
