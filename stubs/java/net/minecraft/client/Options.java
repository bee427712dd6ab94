// Stand-in for Minecraft's Options: the movement key mappings and the list of registered mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping keyUp = movement("key.forward", GLFW.GLFW_KEY_W), keyLeft = movement("key.left", GLFW.GLFW_KEY_A),
            keyDown = movement("key.back", GLFW.GLFW_KEY_S), keyRight = movement("key.right", GLFW.GLFW_KEY_D),
            keyJump = movement("key.jump", GLFW.GLFW_KEY_SPACE), keyShift = movement("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT),
            keySprint = movement("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL);
    /** The mappings that mods registered. */
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    private static KeyMapping movement(String name, int key) {
        return new KeyMapping(name, key, KeyMapping.Category.MOVEMENT);
    }
}
