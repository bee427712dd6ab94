// Stand-in for NeoForge's IKeyConflictContext: where a key mapping is in force.
package net.neoforged.neoforge.client.settings;

/**
 * Empty here; NeoForge's interface declares isActive and conflicts.
 */
public interface IKeyConflictContext {
}
