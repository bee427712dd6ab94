/*
 * Checks how HoloConfig repairs bad values. sanitize clamps the scale and replaces null sets. load
 * falls back to the defaults for a file that cannot be parsed, but keeps and sanitizes the values
 * from one that can.
 */
package dev.peldevio.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.peldevio.GameTest;
import dev.peldevio.PeldeVioClient;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

class HoloConfigTest extends GameTest {
    @Test
    void sanitizeBringsValuesIntoTheSettingsRanges() {
        HoloConfig config = new HoloConfig();
        // 0.1 is below the 0.40 floor and is clamped up. The NaN below cannot be clamped, so it
        // gets the default 0.70 instead.
        config.scale = 0.1;
        config.allowedScreenClasses = null;
        config.sanitize();
        assertEquals(0.40, config.scale);
        assertTrue(config.allowedScreenClasses.isEmpty());
        config.scale = Double.NaN;
        config.blockedScreenClasses = null;
        config.sanitize();
        assertEquals(0.70, config.scale);
        assertTrue(config.blockedScreenClasses.isEmpty());
    }

    @Test
    void anUnreadableFileGivesTheDefaultsAndAReadOneIsSanitized() throws Exception {
        Path file = FMLPaths.CONFIGDIR.get().resolve("peldevio.json");
        try {
            // Truncated JSON fails to parse, so every value, including enabled, comes back as the
            // default.
            Files.writeString(file, "{\"enabled\": false, \"scale\": [");
            HoloConfig config = HoloConfig.load();
            assertTrue(config.enabled);
            assertEquals(0.70, config.scale);
            // A string where the scale's number belongs fails the whole read, not just that field.
            Files.writeString(file, "{\"enabled\": false, \"scale\": \"big\"}");
            config = HoloConfig.load();
            assertTrue(config.enabled);
            assertEquals(0.70, config.scale);
            // A readable file keeps enabled false, and its scale of 0 is clamped to 0.40.
            Files.writeString(file, "{\"enabled\": false, \"scale\": 0}");
            config = HoloConfig.load();
            assertFalse(config.enabled);
            assertEquals(0.40, config.scale);
        } finally {
            // Writes the controller's config back over the file, so later tests that load it see
            // the running settings again.
            PeldeVioClient.CONTROLLER.config().save();
        }
    }
}
