// Stand-in for Minecraft's AbstractSliderButton: a click sets its value, 0 at the left edge to 1 at the right.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    @Override
    protected void onClick(MouseButtonEvent event) {
        double previous = value;
        // Minecraft insets each end by 4; not here.
        value = Math.clamp((event.x() - getX()) / width, 0.0, 1.0);
        if (value != previous) applyValue();
        updateMessage();
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();
}
