// Stand-in for NeoForge's loader and the game's launcher: constructs the @Mod classes for Dist.CLIENT with a mod bus,
// posts RegisterKeyMappingsEvent on it, brings up the client and joins a world; then plays input as GLFW would.
package standin;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class Client {
    private Client() {}

    /** Starts the client once; later calls return the running one. */
    public static synchronized Minecraft start() throws Exception {
        if (Minecraft.getInstance() != null) return Minecraft.getInstance();
        Minecraft minecraft = new Minecraft();
        IEventBus modBus = BusBuilder.builder().build();
        for (URL toml : MixinAgent.modFiles()) {
            // A mod in a class folder: its root is two levels above META-INF/neoforge.mods.toml.
            Path root = Path.of(toml.toURI()).getParent().getParent();
            for (String name : modClasses(root)) {
                Class<?> entry = Class.forName(name);
                if (!List.of(entry.getAnnotation(Mod.class).dist()).contains(Dist.CLIENT)) continue;
                // Uses the first public constructor, with no arguments or the mod bus; NeoForge
                // can also pass ModContainer and Dist.
                Constructor<?> constructor = entry.getConstructors()[0];
                if (constructor.getParameterCount() == 0) constructor.newInstance();
                else constructor.newInstance(modBus);
            }
        }
        modBus.post(new RegisterKeyMappingsEvent(minecraft.options));
        minecraft.level = new ClientLevel();
        minecraft.player = new LocalPlayer();
        minecraft.gui.setScreen(null);
        return minecraft;
    }

    /** The classes under root that carry @Mod, found from their bytes so that nothing is loaded early. */
    private static List<String> modClasses(Path root) throws Exception {
        String mod = "L" + Mod.class.getName().replace('.', '/') + ";";
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(file -> file.toString().endsWith(".class")).filter(file -> {
                boolean[] found = {false};
                try {
                    new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                            found[0] |= descriptor.equals(mod);
                            return null;
                        }
                    }, ClassReader.SKIP_CODE);
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
                return found[0];
            }).map(file -> root.relativize(file).toString().replace(".class", "").replace('/', '.')).toList();
        }
    }

    private static Minecraft game() { return Minecraft.getInstance(); }
    private static long window() { return game().getWindow().handle(); }

    /** Raw mouse motion by (dx, dy) window pixels, then the frame's handling of it. */
    public static void move(double dx, double dy) {
        game().getWindow().pollEvents(game().mouseHandler);
        game().mouseHandler.onMove(window(), game().mouseHandler.xpos() + dx, game().mouseHandler.ypos() + dy, dx, dy);
        game().mouseHandler.handleAccumulatedMovement();
    }

    /** A GLFW mouse button (0 left, 1 right, 2 middle): action 1 presses, 0 releases. */
    public static void button(int button, int action) {
        game().getWindow().pollEvents(game().mouseHandler);
        game().mouseHandler.onButton(window(), new MouseButtonInfo(button, 0), action);
    }

    /** A GLFW key: action 1 presses, 0 releases. */
    public static void key(int key, int action) {
        game().getWindow().setKey(key, action != 0);
        game().keyboardHandler.keyPress(window(), action, new KeyEvent(key, 0, 0));
    }

    public static void scroll(double dx, double dy) {
        game().getWindow().pollEvents(game().mouseHandler);
        game().mouseHandler.onScroll(window(), dx, dy);
    }

    public static void tick(int times) {
        for (int i = 0; i < times; i++) game().tick();
    }

    public static void resize(int width, int height) {
        game().getWindow().setWindowed(width, height);
        game().resizeDisplay();
    }
}
