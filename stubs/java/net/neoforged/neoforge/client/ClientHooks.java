// Stand-in for NeoForge's ClientHooks: the screen scroll hooks, which post ScreenEvent.MouseScrolled at the cursor's GUI position.
package net.neoforged.neoforge.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class ClientHooks {
    private ClientHooks() {}

    /** True when a listener cancelled the scroll. */
    public static boolean onScreenMouseScrollPre(MouseHandler mouse, Screen screen, double scrollX, double scrollY) {
        Window window = Minecraft.getInstance().getWindow();
        double x = mouse.xpos() * window.getGuiScaledWidth() / window.getScreenWidth();
        double y = mouse.ypos() * window.getGuiScaledHeight() / window.getScreenHeight();
        return NeoForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Pre(screen, x, y, scrollX, scrollY)).isCanceled();
    }

    public static void onScreenMouseScrollPost(MouseHandler mouse, Screen screen, double scrollX, double scrollY) {
        Window window = Minecraft.getInstance().getWindow();
        double x = mouse.xpos() * window.getGuiScaledWidth() / window.getScreenWidth();
        double y = mouse.ypos() * window.getGuiScaledHeight() / window.getScreenHeight();
        NeoForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Post(screen, x, y, scrollX, scrollY));
    }
}
