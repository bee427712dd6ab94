// Stand-in for NeoForge's KeyConflictContext: the GUI context, in force while a screen is open.
package net.neoforged.neoforge.client.settings;

/**
 * Only GUI here; NeoForge also has UNIVERSAL and IN_GAME.
 */
public enum KeyConflictContext implements IKeyConflictContext {
    GUI
}
