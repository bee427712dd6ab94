// Stand-in for Minecraft's AbstractSignEditScreen: the mod only tests for it with instanceof.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class AbstractSignEditScreen extends Screen {
    protected AbstractSignEditScreen() {
        super(Component.empty());
    }
}
