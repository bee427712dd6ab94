// Stand-in for Minecraft's InputConstants: keys by type and code, and GLFW's cursor and key state.
package com.mojang.blaze3d.platform;

import net.minecraft.client.Minecraft;

public final class InputConstants {
    private InputConstants() {}

    /** GLFW's record of the held key, read from the game window. */
    public static boolean isKeyDown(int key) {
        return Minecraft.getInstance().getWindow().isKeyDown(key);
    }

    /** Shows the cursor again and moves it to (x, y) in window pixels. */
    public static void releaseMouse(Window window, double x, double y) {
        // Only moves it; Minecraft also sets GLFW_CURSOR_NORMAL.
        window.setCursorPosition(x, y);
    }

    public enum Type {
        KEYBOARD, SCANCODE, MOUSE;

        public Key getOrCreate(int value) {
            return new Key(this, value);
        }
    }

    public record Key(Type type, int value) {
        public Type getType() { return type; }
        public int getValue() { return value; }
    }
}
