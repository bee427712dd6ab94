package dev.peldevio;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

/**
 * Loaded only on the client distribution, so nothing here may be reached from server-only code.
 */
@Mod(value = "peldevio", dist = Dist.CLIENT)
public final class NeoForgeEntry {
}
