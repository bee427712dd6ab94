// Stand-in for Minecraft's ChatComponent: named only by an accessor that is not registered.
package net.minecraft.client.gui.components;

public class ChatComponent {
}
