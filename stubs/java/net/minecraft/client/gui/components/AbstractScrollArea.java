// Stand-in for Minecraft's AbstractScrollArea: a widget whose children the mod does not search.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractScrollArea extends AbstractWidget {
    protected AbstractScrollArea(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }
}
