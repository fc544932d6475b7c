// Stand-in for Minecraft's EntityRendererProvider: only what the mod and its host part call.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    // The stand-in's context carries nothing: the renderers only pass it on.
    class Context {
        public Context() {
        }
    }
}
