// Stand-in for Minecraft's EntityRenderer: only what the mod and its host part call.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    // shadowRadius; public so the host's part can read it
    public float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    // getTextureLocation
    public abstract ResourceLocation m_5478_(Entity entity);
}
