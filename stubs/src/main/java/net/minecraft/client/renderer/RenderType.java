// Stand-in for Minecraft's RenderType: only what the mod and its host part call.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    public final ResourceLocation texture;

    private RenderType(ResourceLocation texture) {
        this.texture = texture;
    }

    // entityTranslucent
    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType(texture);
    }
}
