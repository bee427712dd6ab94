// Stand-in for NeoForge's KeyModifier: the modifier key a mapping needs; NONE needs none, so it is active in any context.
package net.neoforged.neoforge.client.settings;

/**
 * Only NONE here; NeoForge also has CONTROL, SHIFT and ALT.
 */
public enum KeyModifier {
    NONE;

    public boolean isActive(IKeyConflictContext context) {
        return true;
    }
}
