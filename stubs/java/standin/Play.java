// Stand-in for Minecraft's main loop and its window: starts the stand-in client with the mod, reads one input event a
// line (from the file named as the argument, else standard input, else stubs/demo.txt) and prints what the game shows.
package standin;

import dev.peldevio.PeldeVioClient;
import dev.peldevio.api.PeldeVioApi;
import dev.peldevio.config.HoloConfig;
import dev.peldevio.core.HoloController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.network.chat.Component;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;

public final class Play {
    /** GLFW's key and mouse button names, read from the constants of its class without loading its natives. */
    private static final Map<String, Integer> KEYS = new HashMap<>(), BUTTONS = new HashMap<>();

    /** A screen of another mod: its class is outside net.minecraft. */
    static final class OtherModScreen extends Screen {
        OtherModScreen() {
            super(Component.empty());
        }
    }

    private Play() {}

    public static void main(String[] args) throws Exception {
        Minecraft minecraft = Client.start();
        new ClassReader("org.lwjgl.glfw.GLFW").accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
                if (name.startsWith("GLFW_KEY_")) KEYS.put(name.substring(9), (Integer) value);
                if (name.startsWith("GLFW_MOUSE_BUTTON_")) BUTTONS.put(name.substring(18), (Integer) value);
                return null;
            }
        }, ClassReader.SKIP_CODE);
        BufferedReader in = new BufferedReader(args.length > 0 ? Files.newBufferedReader(Path.of(args[0]))
                : new InputStreamReader(System.in));
        String line = in.readLine();
        if (line == null && args.length == 0) in = Files.newBufferedReader(Path.of("stubs/demo.txt"));
        for (line = line == null ? in.readLine() : line; line != null; line = in.readLine()) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                play(minecraft, line.trim().split("\\s+"));
                System.out.println(status(minecraft));
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    private static void play(Minecraft minecraft, String[] words) {
        switch (words[0]) {
            case "open" -> minecraft.gui.setScreen(switch (argument(words, 1)) {
                case "inventory" -> new InventoryScreen(minecraft.player);
                case "creative" -> new CreativeModeInventoryScreen(minecraft.player);
                case "chat" -> new ChatScreen();
                case "title" -> new TitleScreen();
                case "mod" -> new OtherModScreen();
                case "none" -> null;
                default -> throw new IllegalArgumentException("open inventory|creative|chat|title|mod|none");
            });
            case "move" -> Client.move(number(words, 1), number(words, 2));
            case "press", "release", "click" -> {
                int button = name(BUTTONS, words, 1);
                if (!words[0].equals("release")) Client.button(button, 1);
                if (!words[0].equals("press")) Client.button(button, 0);
            }
            case "keydown", "keyup" -> Client.key(name(KEYS, words, 1), words[0].equals("keydown") ? 1 : 0);
            case "scroll" -> Client.scroll(0, number(words, 1));
            // The game ticks only when a tick input asks for it, whereas Minecraft's loop ticks on
            // its own, twenty times a second.
            case "tick" -> Client.tick(words.length > 1 ? (int) number(words, 1) : 1);
            case "frame" -> {
                // Render state is built only on a frame input, whereas Minecraft's loop renders a
                // frame on every pass.
                minecraft.gui.extractRenderState(DeltaTracker.ONE, false, true);
                System.out.println(frame(minecraft.gui.renderState));
            }
            case "resize" -> Client.resize((int) number(words, 1), (int) number(words, 2));
            case "focus" -> minecraft.setWindowActive(argument(words, 1).equals("on"));
            default -> throw new IllegalArgumentException("unknown input '" + words[0] + "'");
        }
    }

    private static String argument(String[] words, int index) {
        if (index >= words.length) throw new IllegalArgumentException("'" + words[0] + "' needs more words");
        return words[index];
    }

    private static double number(String[] words, int index) {
        try {
            return Double.parseDouble(argument(words, index));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + words[index]);
        }
    }

    private static int name(Map<String, Integer> names, String[] words, int index) {
        Integer code = names.get(argument(words, index).toUpperCase(Locale.ROOT));
        if (code == null) throw new IllegalArgumentException("no GLFW " + (names == KEYS ? "key" : "mouse button") + " named " + words[index]);
        return code;
    }

    /** The screen's background as drawn (its pose), the pointer's rectangle (drawn last) and the texts. */
    private static String frame(GuiRenderState state) {
        if (state.fills.isEmpty()) return "frame: nothing drawn";
        GuiRenderState.Fill screen = state.fills.getFirst();
        List<GuiRenderState.Fill> pointer = state.fills.stream().filter(fill -> fill.stratum() > 0).toList();
        String at = pointer.isEmpty() ? "none" : String.format(Locale.ROOT, "%.1f,%.1f..%.1f,%.1f",
                pointer.stream().mapToDouble(GuiRenderState.Fill::x0).min().getAsDouble(),
                pointer.stream().mapToDouble(GuiRenderState.Fill::y0).min().getAsDouble(),
                pointer.stream().mapToDouble(GuiRenderState.Fill::x1).max().getAsDouble(),
                pointer.stream().mapToDouble(GuiRenderState.Fill::y1).max().getAsDouble());
        return String.format(Locale.ROOT, "frame: screen at %.1f,%.1f..%.1f,%.1f pointer at %s texts %s",
                screen.x0(), screen.y0(), screen.x1(), screen.y1(), at, state.texts);
    }

    private static String status(Minecraft minecraft) {
        HoloController c = PeldeVioClient.CONTROLLER;
        HoloConfig config = c.config();
        Window window = minecraft.getWindow();
        Screen screen = minecraft.gui.screen();
        String panel = PeldeVioApi.isLooking() ? "looking" : PeldeVioApi.isInteracting() ? "interacting" : "off";
        String pointer = !c.active() ? "-" : String.format(Locale.ROOT, "%.0f,%.0f gui %.1f,%.1f",
                c.cursorX() * window.getScreenWidth() / window.getGuiScaledWidth(),
                c.cursorY() * window.getScreenHeight() / window.getGuiScaledHeight(),
                c.guiX(c.cursorX(), c.cursorY()), c.guiY(c.cursorX(), c.cursorY()));
        Component overlay = minecraft.gui.overlayMessage();
        return String.format(Locale.ROOT,
                "screen=%s panel=%s pointer=%s mouse=%s yaw=%.1f pitch=%.1f pos=%.2f,%.2f,%.2f"
                        + " | enabled=%s movement=%s modScreens=%s scale=%.2f | overlay=%s",
                screen == null ? "none" : screen.getClass().getSimpleName(), panel, pointer,
                minecraft.mouseHandler.isMouseGrabbed() ? "grabbed" : "free",
                minecraft.player.getYRot(), minecraft.player.getXRot(), minecraft.player.x, minecraft.player.y, minecraft.player.z,
                config.enabled, config.movementWhileFocused, config.applyToModScreens, config.scale,
                overlay == null ? "-" : "\"" + overlay.getString() + "\"");
    }
}
