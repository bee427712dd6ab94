package dev.peldevio;

import dev.peldevio.api.PeldeVioIntegration;
import dev.peldevio.config.HoloConfig;
import dev.peldevio.core.HoloController;

import java.util.ServiceLoader;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PeldeVioClient {
    public static final Logger LOGGER = LoggerFactory.getLogger("peldevio");
    public static final HoloController CONTROLLER = new HoloController();

    public static KeyMapping enableKey;
    public static KeyMapping settingsKey;

    public static void initialize() {
        // Runs once only; a second call returns at once, so the key mappings are created and the
        // config is loaded a single time.
        if (enableKey != null) return;

        // The default keys are B to enable and N for settings (A is the game's strafe left); both go in
        // the misc category.
        enableKey = new KeyMapping("key.peldevio.enable", GLFW.GLFW_KEY_B, KeyMapping.Category.MISC);
        settingsKey = new KeyMapping("key.peldevio.settings", GLFW.GLFW_KEY_N, KeyMapping.Category.MISC);
        CONTROLLER.configure(HoloConfig.load());
        // Other mods hook in through META-INF/services/dev.peldevio.api.PeldeVioIntegration in their jars.
        ServiceLoader.load(PeldeVioIntegration.class).forEach(PeldeVioIntegration::onInitializePeldeVio);
    }
}
