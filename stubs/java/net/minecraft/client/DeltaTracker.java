// Stand-in for Minecraft's DeltaTracker: the part of a tick that a frame is drawn at.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = runsNormally -> 1.0F;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
