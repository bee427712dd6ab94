// Stand-in for Minecraft's BookEditScreen: the mod only tests for it with instanceof.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BookEditScreen extends Screen {
    public BookEditScreen() {
        super(Component.empty());
    }
}
