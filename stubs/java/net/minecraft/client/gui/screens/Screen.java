// Stand-in for Minecraft's Screen: lays out its widgets, routes input to them and draws them over a dimmed background.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public abstract class Screen implements ContainerEventHandler {
    protected final Component title;
    public int width, height;
    protected Minecraft minecraft;
    protected Font font;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<AbstractWidget> renderables = new ArrayList<>();
    private GuiEventListener focused;
    private boolean dragging;

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        resize(width, height);
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        children.clear();
        renderables.clear();
        focused = null;
        init();
    }

    protected void init() {}

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    @Override
    public List<? extends GuiEventListener> children() { return children; }

    public void setFocused(GuiEventListener next) {
        if (focused != null) focused.setFocused(false);
        focused = next;
        if (next != null) next.setFocused(true);
    }

    @Override public void setFocused(boolean focused) {}
    @Override public boolean isFocused() { return focused != null; }
    public boolean isDragging() { return dragging; }
    public boolean isInputCaptured() { return focused != null && focused.capturesInput(); }
    public boolean isPauseScreen() { return true; }

    public void onClose() {
        minecraft.gui.setScreen(null);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (GuiEventListener child : children) {
            if (child.mouseClicked(event, doubleClick)) {
                setFocused(child);
                dragging = event.button() == 0;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        dragging = false;
        return focused != null && focused.mouseReleased(event);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        return dragging && focused != null && focused.mouseDragged(event, dx, dy);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double dx, double dy) {
        for (GuiEventListener child : children)
            if (child.isMouseOver(x, y) && child.mouseScrolled(x, y, dx, dy)) return true;
        return false;
    }

    /** Escape closes the screen; other keys go to the focused element. */
    @Override
    public boolean keyPressed(KeyEvent event) {
        // Escape always closes here, while Minecraft first asks shouldCloseOnEsc and also moves
        // focus with Tab and the arrow keys.
        if (event.key() != GLFW.GLFW_KEY_ESCAPE) return focused != null && focused.keyPressed(event);
        onClose();
        return true;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // A flat translucent fill is drawn instead of Minecraft's blurred menu background.
        graphics.fill(0, 0, width, height, 0xC0101010);
        for (AbstractWidget widget : renderables) widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    public final void extractRenderStateWithTooltipAndSubtitles(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Only the screen is drawn, while Minecraft also draws the hovered tooltip here.
        extractRenderState(graphics, mouseX, mouseY, partialTick);
    }
}
