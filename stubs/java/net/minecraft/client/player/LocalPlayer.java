// Stand-in for Minecraft's LocalPlayer: a living player that turns with the mouse and walks with the movement keys.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class LocalPlayer {
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu() {};
    public double x, y, z;
    private float yRot, xRot;
    private float health = 20;

    /**
     * Holds 36 slots; the game's menu also has crafting, armour and offhand slots, 46 in all.
     */
    public LocalPlayer() {
        // The inventory's 27 slots and the hotbar, where the inventory screen shows them.
        for (int i = 0; i < 36; i++) inventoryMenu.slots.add(new Slot(8 + i % 9 * 18, i < 27 ? 84 + i / 9 * 18 : 142));
    }

    public boolean isAlive() { return health > 0; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }

    public void sendOverlayMessage(Component message) {
        Minecraft.getInstance().gui.setOverlayMessage(message);
    }

    public void turn(double dx, double dy) {
        yRot += (float) (dx * 0.15);
        xRot = Math.clamp(xRot + (float) (dy * 0.15), -90.0F, 90.0F);
    }

    /** Walks 0.2 blocks a tick; forward at a yaw of 0 is +z. Jumping, sneaking and sprinting are not modelled. */
    public void tick(Options options) {
        int forward = (options.keyUp.isDown() ? 1 : 0) - (options.keyDown.isDown() ? 1 : 0);
        int strafe = (options.keyLeft.isDown() ? 1 : 0) - (options.keyRight.isDown() ? 1 : 0);
        double yaw = Math.toRadians(yRot);
        x += (strafe * Math.cos(yaw) - forward * Math.sin(yaw)) * 0.2;
        z += (forward * Math.cos(yaw) + strafe * Math.sin(yaw)) * 0.2;
    }
}
