/*
 * Client-only entry point that hooks the shared client setup into NeoForge. Key mappings register
 * on the mod bus, and the controller ticks after each client tick on the game bus.
 */
package dev.peldevio;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "peldevio", dist = Dist.CLIENT)
public final class NeoForgeEntry {
    public NeoForgeEntry(IEventBus modBus) {
        // Must run before the listeners fire because it creates enableKey and settingsKey, which
        // the registration listener reads.
        PeldeVioClient.initialize();
        modBus.addListener(RegisterKeyMappingsEvent.class, event -> {
            event.register(PeldeVioClient.enableKey);
            event.register(PeldeVioClient.settingsKey);
        });
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class,
                event -> PeldeVioClient.CONTROLLER.tick(Minecraft.getInstance()));
    }
}
