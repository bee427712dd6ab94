// Stand-in for Minecraft's Slot: a slot's place within its container screen.
package net.minecraft.world.inventory;

public class Slot {
    public final int x, y;

    public Slot(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public boolean isActive() { return true; }
}
