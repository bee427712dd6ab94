// Stand-in for Minecraft's RenderPipelines: the two pipelines that GUI fills use.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class RenderPipelines {
    public static final RenderPipeline GUI = new RenderPipeline("gui"), GUI_INVERT = new RenderPipeline("gui_invert");

    private RenderPipelines() {}
}
