// Stand-in for Minecraft's Gui (26.2+): owns the open screen and the overlay message, and draws the screen each frame.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.network.chat.Component;

public class Gui {
    private final Minecraft minecraft;
    private Screen screen;
    private Overlay overlay;
    private Component overlayMessage;
    public final GuiRenderState renderState = new GuiRenderState();

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() { return screen; }
    public Overlay overlay() { return overlay; }
    public Component overlayMessage() { return overlayMessage; }
    public void setOverlayMessage(Component message) { this.overlayMessage = message; }

    public void setScreen(Screen next) {
        // The old screen is never told it was removed, unlike Minecraft.
        this.screen = next;
        if (next == null) {
            minecraft.mouseHandler.grabMouse();
            return;
        }
        Window window = minecraft.getWindow();
        next.init(minecraft, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        minecraft.mouseHandler.releaseMouse();
    }

    /** Records one frame of the open screen into renderState. */
    public void extractRenderState(DeltaTracker deltaTracker, boolean paused, boolean resourcesLoaded) {
        renderState.reset();
        if (screen == null) return;
        Window window = minecraft.getWindow();
        screen.extractRenderStateWithTooltipAndSubtitles(new GuiGraphicsExtractor(renderState),
                (int) minecraft.mouseHandler.getScaledXPos(window), (int) minecraft.mouseHandler.getScaledYPos(window),
                deltaTracker.getGameTimeDeltaPartialTick(!paused));
    }
}
