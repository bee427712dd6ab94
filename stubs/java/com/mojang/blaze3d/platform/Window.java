// Stand-in for Minecraft's Window: the game window's size, GUI scale, and the GLFW state kept for it.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.MouseHandler;

public final class Window {
    private int width, height;
    private final Set<Integer> keysDown = new HashSet<>();
    private double[] cursorMove;

    public Window(int width, int height) {
        setWindowed(width, height);
    }

    /**
     * Fixed at 1, unlike Minecraft's real GLFW window pointer.
     */
    public long handle() { return 1L; }
    public int getScreenWidth() { return width; }
    public int getScreenHeight() { return height; }

    /** The automatic GUI scale: the largest that leaves at least 320 by 240 GUI units. */
    public int getGuiScale() { return Math.max(1, Math.min(width / 320, height / 240)); }
    public int getGuiScaledWidth() { return (int) Math.ceil(width / (double) getGuiScale()); }
    public int getGuiScaledHeight() { return (int) Math.ceil(height / (double) getGuiScale()); }

    public void setWindowed(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setKey(int key, boolean down) {
        if (down) keysDown.add(key);
        else keysDown.remove(key);
    }

    boolean isKeyDown(int key) { return keysDown.contains(key); }

    /** GLFW moves the cursor and reports the move as an event on its next poll. */
    public void setCursorPosition(double x, double y) { cursorMove = new double[]{x, y}; }

    public void pollEvents(MouseHandler mouse) {
        double[] move = cursorMove;
        cursorMove = null;
        if (move != null) mouse.onMove(handle(), move[0], move[1], 0, 0);
    }
}
