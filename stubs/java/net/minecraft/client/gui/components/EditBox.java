// Stand-in for Minecraft's EditBox: a text field; the mod only asks whether it is focused, active and shown.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    public EditBox(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }
}
