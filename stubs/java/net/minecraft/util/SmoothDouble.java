// Stand-in for Minecraft's SmoothDouble: the cinematic camera's smoothing, which the stand-in never applies.
package net.minecraft.util;

public class SmoothDouble {
    /** Nothing is smoothed here, so nothing is kept to reset. */
    public void reset() {
    }
}
