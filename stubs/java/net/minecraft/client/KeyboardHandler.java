// Stand-in for Minecraft's KeyboardHandler: routes GLFW key events to the open screen or the key mappings.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void keyPress(long handle, int action, KeyEvent event) {
        if (handle != minecraft.getWindow().handle()) return;
        Screen screen = minecraft.gui.screen();
        // Releases skip the open screen, unlike Minecraft's.
        if (screen == null) KeyMapping.set(InputConstants.Type.KEYBOARD.getOrCreate(event.key()), action != 0);
        else if (action != 0) screen.keyPressed(event);
    }
}
