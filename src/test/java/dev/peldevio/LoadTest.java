/*
 * Verifies what loading the mod sets up: its two key mappings in the options, their default keys B
 * and N in the MISC category, the allowed screen list read from the config file, and the
 * integrations found through the service loader.
 */
package dev.peldevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import dev.peldevio.api.PeldeVioIntegration;

import net.minecraft.client.KeyMapping;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class LoadTest extends GameTest {
    /** Provided through META-INF/services in the test resources, as another mod would. */
    public static final class CountingIntegration implements PeldeVioIntegration {
        /**
         * The counter is static, so the test can read it without the instance that the service
         * loader creates.
         */
        static int runs;

        @Override
        public void onInitializePeldeVio() { runs++; }
    }

    @Test
    void loaderStartsTheModWithItsKeysConfigAndIntegrations() {
        assertTrue(mc.options.keyMappings.contains(PeldeVioClient.enableKey));
        assertTrue(mc.options.keyMappings.contains(PeldeVioClient.settingsKey));
        assertTrue(PeldeVioClient.enableKey.matches(InputConstants.Type.KEYBOARD.getOrCreate(GLFW.GLFW_KEY_B)));
        assertTrue(PeldeVioClient.settingsKey.matches(InputConstants.Type.KEYBOARD.getOrCreate(GLFW.GLFW_KEY_N)));
        assertEquals(KeyMapping.Category.MISC, PeldeVioClient.enableKey.getCategory());
        assertEquals(KeyMapping.Category.MISC, PeldeVioClient.settingsKey.getCategory());
        // The test config dir holds a file with this entry.
        assertTrue(CONTROLLER.config().allowedScreenClasses.contains("com.example.FromConfigFile"));
        // runs is static and never reset, so the expected count of 1 holds only if this is the
        // only initialize call that reaches the integration.
        PeldeVioClient.initialize();
        assertEquals(1, CountingIntegration.runs);
    }
}
