// Stand-in for Minecraft's CreativeModeTabs: a few tabs above and below the creative panel.
package net.minecraft.world.item;

import java.util.List;

public final class CreativeModeTabs {
    private static final List<CreativeModeTab> TABS = List.of(new CreativeModeTab(0, true), new CreativeModeTab(1, true),
            new CreativeModeTab(0, false), new CreativeModeTab(1, false));

    private CreativeModeTabs() {}

    public static List<CreativeModeTab> tabs() { return TABS; }
}
