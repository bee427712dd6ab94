// Stand-in for NeoForge's FMLPaths: the config folder inside the game folder (system property neoforge.gameDir, else ./run).
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of(System.getProperty("neoforge.gameDir", "run"), "config");
    }
}
