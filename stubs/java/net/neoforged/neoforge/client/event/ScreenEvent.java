// Stand-in for NeoForge's ScreenEvent.MouseScrolled: posted on the game bus before and after a screen takes a scroll.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
    public abstract static class MouseScrolled extends ScreenEvent {
        private final double mouseX, mouseY;

        protected MouseScrolled(double mouseX, double mouseY) {
            this.mouseX = mouseX;
            this.mouseY = mouseY;
        }

        public double getMouseX() { return mouseX; }
        public double getMouseY() { return mouseY; }

        public static class Pre extends MouseScrolled implements ICancellableEvent {
            /**
             * The screen and scroll amounts are dropped here, while the game's event keeps them
             * and has getters for them.
             */
            public Pre(Screen screen, double mouseX, double mouseY, double scrollX, double scrollY) {
                super(mouseX, mouseY);
            }
        }

        public static class Post extends MouseScrolled {
            public Post(Screen screen, double mouseX, double mouseY, double scrollX, double scrollY) {
                super(mouseX, mouseY);
            }
        }
    }
}
