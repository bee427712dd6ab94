// Stand-in for Minecraft's KeyMapping: a named binding that is held while its key is.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final Category category;
    private InputConstants.Key key;
    private boolean isDown;

    public KeyMapping(String name, int key, Category category) {
        this.key = InputConstants.Type.KEYBOARD.getOrCreate(key);
        this.category = category;
        ALL.add(this);
    }

    /** Presses or releases every mapping bound to the key. */
    public static void set(InputConstants.Key key, boolean down) {
        for (KeyMapping mapping : ALL) if (mapping.key.equals(key)) mapping.isDown = down;
    }

    public boolean isDown() { return isDown; }
    public boolean matches(InputConstants.Key key) { return this.key.equals(key); }
    public Category getCategory() { return category; }

    /** NeoForge: the modifier that must be held with the key. */
    public KeyModifier getKeyModifier() { return KeyModifier.NONE; }

    public record Category(String id) {
        public static final Category MOVEMENT = new Category("movement"), MISC = new Category("misc");
    }
}
