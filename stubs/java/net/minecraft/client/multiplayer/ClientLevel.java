// Stand-in for Minecraft's ClientLevel: the world the client has joined; the mod only checks that there is one.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
