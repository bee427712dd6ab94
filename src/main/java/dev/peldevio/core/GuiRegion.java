/*
 * Decides whether a mouse position falls on an open screen's interface, returning at the first
 * hit. Container screens are tested only against their panel, active slots, creative tabs and
 * child listeners. Other screens also collect every child rectangle, plus fixed areas for a few
 * screens recognized by class-name text, into one envelope that is tested last. Child listeners
 * are walked recursively, and recipe books and scroll areas have their own cut-offs.
 */
package dev.peldevio.core;

import dev.peldevio.mixin.ContainerAccessor;
import dev.peldevio.mixin.CreativeAccessor;
import dev.peldevio.mixin.RecipeAccessor;
import dev.peldevio.mixin.RecipeOverlayAccessor;
import dev.peldevio.mixin.RecipePageAccessor;

import net.minecraft.client.gui.components.AbstractScrollArea;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.recipebook.OverlayRecipeComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookTabButton;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;

/**
 * Hit testing for mouse positions within an open GUI.
 *
 * Widget, slot and panel rectangles are padded by a fixed margin. For screens
 * other than containers, the rectangles of all widgets are also combined into
 * one padded envelope, so the gaps between elements count as GUI as well.
 */
public final class GuiRegion {
    /** Padding added around every hit rectangle. */
    private static final int MARGIN = 12;

    /**
     * Whether a mouse position at {@code (x, y)} lies within the GUI's usable area.
     */
    public static boolean contains(Screen screen, double x, double y) {
        // This flag decides which checks run and whether the envelope or whole-screen fallback may
        // apply at the end.
        boolean container = screen instanceof AbstractContainerScreen<?>;

        if (container) {
            ContainerAccessor box = (ContainerAccessor) screen;
            if (inside(x, y, box.peldevio$left(), box.peldevio$top(), box.peldevio$width(), box.peldevio$height()))
                return true;

            // Slot coordinates are relative to the panel. Each active slot is tested as an 18x18
            // box starting one pixel up and to the left of its position.
            for (Slot slot : ((AbstractContainerScreen<?>) screen).getMenu().slots)
                if (slot.isActive()
                        && inside(x, y, box.peldevio$left() + slot.x - 1,
                                  box.peldevio$top() + slot.y - 1, 18, 18))
                    return true;

            if (screen instanceof CreativeModeInventoryScreen) {
                CreativeAccessor access = (CreativeAccessor) screen;
                // Every creative tab is tested, whichever tab is selected; each box starts 4 px
                // above the tab and is 27x41.
                for (CreativeModeTab tab : CreativeModeTabs.tabs()) {
                    int tabX = box.peldevio$left() + access.peldevio$tabX(tab);
                    int tabY = box.peldevio$top() + access.peldevio$tabY(tab);
                    if (inside(x, y, tabX, tabY - 4, 27, 41)) return true;
                }
            }
        }

        // The envelope is still filled for containers, but it is only read for other screens.
        Bounds all = new Bounds();
        // These matches use the runtime simple class name, so any class whose simple name contains
        // the text also matches.
        String type = screen.getClass().getSimpleName();
        if (type.contains("Book") && !container)
            all.add((screen.width - 192) / 2, 2, 192, 192);
        if (type.contains("SignEdit"))
            all.add(screen.width / 2 - 50, 55, 100, 120);
        // This is an exact match, so the envelope becomes the whole screen and any point counts.
        if (type.equals("ChatScreen"))
            all.add(0, 0, screen.width, screen.height);

        // Each child both widens the envelope and is hit-tested. A hit returns at once and leaves
        // the envelope unfinished, which is harmless because the envelope is read only when
        // nothing hit.
        for (GuiEventListener child : screen.children()) {
            if (childContains(child, x, y, all, 0)) return true;
        }

        // Container screens count only their panel, slots, tabs and widgets.
        // Other screens get the padded envelope around their content, or the
        // whole screen when they have none.
        if (container) return false;
        // For example, widgets spanning x 100..300 and y 50..200 make (90, 40) count, because
        // MARGIN stretches the envelope to 88..312 and 38..212.
        return all.present
                ? inside(x, y, all.left, all.top, all.right - all.left, all.bottom - all.top)
                : inside(x, y, 0, 0, screen.width, screen.height);
    }

    private static boolean childContains(GuiEventListener child, double x, double y, Bounds all, int depth) {
        // Bounds the recursion through nested containers.
        if (depth > 16) return false;

        // The recipe book is handled entirely here: its areas don't widen the envelope, its
        // children aren't walked, and a hidden book never counts.
        if (child instanceof RecipeBookComponent<?> book) {
            if (!book.isVisible()) return false;
            RecipeAccessor b = (RecipeAccessor) book;
            // The book panel is tested as a fixed 147x166 box at the accessor position.
            if (inside(x, y, b.peldevio$x(), b.peldevio$y(), 147, 166)) return true;

            for (RecipeBookTabButton tab : b.peldevio$tabs())
                if (tab.visible && inside(x, y, tab.getX(), tab.getY(),
                        tab.getWidth(), tab.getHeight()))
                    return true;

            // The overlay grid uses 4 columns for up to 16 buttons and 5 otherwise, with 25 px
            // cells and 8 px added. For 7 buttons the box is min(7,4)*25+8 = 108 wide and (7+3)/4
            // = 2 rows, so 58 high.
            OverlayRecipeComponent overlay = ((RecipePageAccessor) b.peldevio$page()).peldevio$overlay();
            if (overlay.isVisible()) {
                RecipeOverlayAccessor p = (RecipeOverlayAccessor) overlay;
                int n = p.peldevio$buttons().size();
                int columns = n <= 16 ? 4 : 5;
                if (inside(x, y, p.peldevio$x(), p.peldevio$y(),
                        Math.min(n, columns) * 25 + 8, ((n + columns - 1) / columns) * 25 + 8))
                    return true;
            }
            return false;
        }

        if (child instanceof AbstractWidget w) {
            // Hidden widgets neither count nor widen the envelope, and their children are skipped.
            if (!w.visible) return false;
            all.add(w.getX(), w.getY(), w.getWidth(), w.getHeight());
            if (inside(x, y, w.getX(), w.getY(), w.getWidth(), w.getHeight())) return true;
            // The children of a scroll area are not searched.
            if (child instanceof AbstractScrollArea) return false;
        } else {
            // Other listeners count their rectangle when it has area, and also their own
            // isMouseOver, which MARGIN does not pad.
            ScreenRectangle r = child.getRectangle();
            if (r != null && r.width() > 0 && r.height() > 0) {
                all.add(r.left(), r.top(), r.width(), r.height());
                if (inside(x, y, r.left(), r.top(), r.width(), r.height())) return true;
            }
            if (child.isMouseOver(x, y)) return true;
        }

        // This is reached only when the listener itself missed; its children are searched one
        // level deeper.
        if (child instanceof ContainerEventHandler parent)
            for (GuiEventListener nested : parent.children())
                if (childContains(nested, x, y, all, depth + 1)) return true;
        return false;
    }

    /**
     * The test is half-open and padded by MARGIN on each side, and a zero or negative size never
     * hits. For example, left 10 and width 20 accept x from -2 up to but not including 42.
     */
    private static boolean inside(double x, double y, int left, int top, int width, int height) {
        return width > 0 && height > 0
                && x >= left - MARGIN && y >= top - MARGIN
                && x < left + width + MARGIN && y < top + height + MARGIN;
    }

    /**
     * Running union of rectangles. present stays false until the first rectangle with positive
     * size, so with no such input the whole-screen fallback applies.
     */
    private static final class Bounds {
        boolean present;
        int left, top, right, bottom;

        void add(int x, int y, int w, int h) {
            if (w <= 0 || h <= 0) return;
            if (!present) {
                left = x;
                top = y;
                right = x + w;
                bottom = y + h;
                present = true;
            } else {
                left = Math.min(left, x);
                top = Math.min(top, y);
                right = Math.max(right, x + w);
                bottom = Math.max(bottom, y + h);
            }
        }
    }
}
