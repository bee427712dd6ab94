// Stand-in for Minecraft's RenderPipeline: names how a fill is blended.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String location) {
}
