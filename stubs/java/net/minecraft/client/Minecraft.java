// Stand-in for Minecraft's client: the window, options, input handlers, Gui, and the world it has joined.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    /**
     * The window is a fixed 1920 by 1080 here, while Minecraft sizes it from its options and the
     * display.
     */
    private final Window window = new Window(1920, 1080);
    public final Options options = new Options();
    public final Font font = new Font();
    public final MouseHandler mouseHandler;
    public final KeyboardHandler keyboardHandler;
    public final Gui gui;
    public ClientLevel level;
    public LocalPlayer player;
    private boolean windowActive = true;

    public Minecraft() {
        instance = this;
        this.mouseHandler = new MouseHandler(this);
        this.keyboardHandler = new KeyboardHandler(this);
        this.gui = new Gui(this);
    }

    public static Minecraft getInstance() { return instance; }
    public Window getWindow() { return window; }
    public boolean isWindowActive() { return windowActive; }
    public void setWindowActive(boolean active) { this.windowActive = active; }

    /** After the window changed size the open screen is laid out again at the new GUI size. */
    public void resizeDisplay() {
        Screen screen = gui.screen();
        if (screen != null) screen.resize(window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    public void tick() {
        if (player != null && level != null) player.tick(options);
        // No ClientTickEvent.Pre is posted before the tick, unlike NeoForge, which posts one.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
