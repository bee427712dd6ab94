// Stand-in for Minecraft's MouseHandler: routes GLFW cursor, button and scroll events to the screen or the player.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.util.SmoothDouble;
import net.neoforged.neoforge.client.ClientHooks;

public class MouseHandler {
    private final Minecraft minecraft;
    private double xpos, ypos;
    private double accumulatedDX, accumulatedDY;
    private double mousePressedTime;
    private boolean ignoreFirstMove = true;
    private boolean isLeftPressed, isMiddlePressed, isRightPressed;
    private boolean mouseGrabbed;
    private MouseButtonInfo activeButton;
    private final SmoothDouble smoothTurnX = new SmoothDouble(), smoothTurnY = new SmoothDouble();

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void onMove(long handle, double x, double y, double xrel, double yrel) {
        if (handle != minecraft.getWindow().handle()) return;
        if (!ignoreFirstMove) {
            accumulatedDX += x - xpos;
            accumulatedDY += y - ypos;
        }
        ignoreFirstMove = false;
        xpos = x;
        ypos = y;
    }

    public void onButton(long handle, MouseButtonInfo info, int action) {
        if (handle != minecraft.getWindow().handle()) return;
        boolean pressed = action == 1;
        if (info.button() == 0) isLeftPressed = pressed;
        else if (info.button() == 1) isRightPressed = pressed;
        else if (info.button() == 2) isMiddlePressed = pressed;
        Screen screen = minecraft.gui.screen();
        if (screen == null) {
            KeyMapping.set(InputConstants.Type.MOUSE.getOrCreate(info.button()), pressed);
            return;
        }
        Window window = minecraft.getWindow();
        MouseButtonEvent event = new MouseButtonEvent(getScaledXPos(window), getScaledYPos(window), info);
        if (pressed) {
            activeButton = info;
            mousePressedTime = System.nanoTime() / 1e9;
            screen.mouseClicked(event, false);
        } else {
            activeButton = null;
            screen.mouseReleased(event);
        }
    }

    public void onScroll(long handle, double dx, double dy) {
        Screen screen = minecraft.gui.screen();
        // With no screen the scroll is dropped, while Minecraft scrolls the hotbar selection.
        if (handle != minecraft.getWindow().handle() || screen == null) return;
        Window window = minecraft.getWindow();
        double x = getScaledXPos(window), y = getScaledYPos(window);
        if (ClientHooks.onScreenMouseScrollPre(this, screen, dx, dy)) return;
        screen.mouseScrolled(x, y, dx, dy);
        ClientHooks.onScreenMouseScrollPost(this, screen, dx, dy);
    }

    /** Runs each frame: hover and drag for the open screen, then the camera while grabbed. */
    public void handleAccumulatedMovement() {
        Screen screen = minecraft.gui.screen();
        Window window = minecraft.getWindow();
        if (screen != null && (accumulatedDX != 0 || accumulatedDY != 0)) {
            double x = getScaledXPos(window), y = getScaledYPos(window);
            screen.mouseMoved(x, y);
            if (activeButton != null && mousePressedTime > 0) {
                double scale = (double) window.getGuiScaledWidth() / window.getScreenWidth();
                screen.mouseDragged(new MouseButtonEvent(x, y, activeButton), accumulatedDX * scale, accumulatedDY * scale);
            }
        }
        if (isMouseGrabbed() && minecraft.player != null) turnPlayer(System.nanoTime() / 1e9);
        accumulatedDX = 0;
        accumulatedDY = 0;
    }

    private void turnPlayer(double time) {
        // The time is ignored and the raw deltas turn the player, while Minecraft scales them by
        // the mouse sensitivity and may smooth them.
        minecraft.player.turn(accumulatedDX, accumulatedDY);
    }

    public double getScaledXPos(Window window) { return xpos * window.getGuiScaledWidth() / window.getScreenWidth(); }
    public double getScaledYPos(Window window) { return ypos * window.getGuiScaledHeight() / window.getScreenHeight(); }
    public double xpos() { return xpos; }
    public double ypos() { return ypos; }
    public boolean isMouseGrabbed() { return mouseGrabbed; }

    public void grabMouse() {
        if (!minecraft.isWindowActive() || mouseGrabbed) return;
        // Only a flag is set here, while Minecraft also disables and hides the GLFW cursor when it
        // grabs the mouse.
        mouseGrabbed = true;
        centre();
        minecraft.gui.setScreen(null);
        ignoreFirstMove = true;
    }

    public void releaseMouse() {
        if (!mouseGrabbed) return;
        mouseGrabbed = false;
        centre();
    }

    private void centre() {
        Window window = minecraft.getWindow();
        xpos = window.getScreenWidth() / 2.0;
        ypos = window.getScreenHeight() / 2.0;
        window.setCursorPosition(xpos, ypos);
    }
}
