package dev.peldevio.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.peldevio.PeldeVioClient;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Set;

import net.neoforged.fml.loading.FMLPaths;

/** The player's settings, kept as JSON in the config folder. */
public final class HoloConfig {
    /**
     * Pretty printing writes one field per line, so the saved file can be edited by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public boolean enabled = true;
    public boolean movementWhileFocused = false;
    /** Screens of other mods get a panel only when this is set. */
    public boolean applyToModScreens = false;
    public double scale = 0.70;
    /** Fully qualified screen class names. */
    public Set<String> allowedScreenClasses = new LinkedHashSet<>();
    public Set<String> blockedScreenClasses = new LinkedHashSet<>();

    private static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve("peldevio.json");
    }

    /** A missing or unreadable file gives the defaults. */
    public static HoloConfig load() {
        HoloConfig config = null;
        Path file = file();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                // Fields the file leaves out keep their initializer values. An explicit null or an
                // out-of-range number is taken as written, and sanitize repairs it below.
                config = GSON.fromJson(reader, HoloConfig.class);
            } catch (IOException | JsonParseException | NumberFormatException e) {
                // A string where a number is expected, such as "big" for scale, can surface as
                // NumberFormatException rather than JsonParseException, so both are caught.
                PeldeVioClient.LOGGER.warn("Unreadable config {}, using the defaults", file, e);
            }
        }
        // fromJson gives null for an empty file, and a failed read leaves null too; both fall back
        // to the defaults.
        if (config == null) config = new HoloConfig();
        // A file that was read is sanitized as well, so a scale of 0 loads as 0.40.
        config.sanitize();
        return config;
    }

    public void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(this));
        } catch (IOException e) {
            PeldeVioClient.LOGGER.warn("Could not save config {}", file, e);
        }
    }

    /** Brings the values into the ranges that the settings screen offers. */
    public void sanitize() {
        // updateTransform throws on a scale of 0 or less, so a non-finite scale goes back to the default.
        this.scale = Double.isFinite(this.scale) ? Math.clamp(this.scale, 0.40, 1.0) : 0.70;
        if (this.allowedScreenClasses == null) this.allowedScreenClasses = new LinkedHashSet<>();
        if (this.blockedScreenClasses == null) this.blockedScreenClasses = new LinkedHashSet<>();
    }
}
