// Stand-in for GeckoLib's GeoEntityRenderer: only what the mod and its host part call.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * Renders nothing itself, because it has no render override, and only asks the model provider for
 * a texture, unlike GeckoLib's renderer, which draws the animated model.
 */
public class GeoEntityRenderer<T extends LivingEntity & IAnimatable> extends EntityRenderer<T> {
    private final AnimatedGeoModel<T> modelProvider;

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, AnimatedGeoModel<T> modelProvider) {
        super(renderManager);
        this.modelProvider = modelProvider;
    }

    public AnimatedGeoModel<T> getGeoModelProvider() {
        return this.modelProvider;
    }

    public ResourceLocation getTextureLocation(T instance) {
        return this.modelProvider.getTextureResource(instance);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ResourceLocation m_5478_(Entity entity) {
        return this.getTextureLocation((T) entity);
    }

    public RenderType getRenderType(T animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        return RenderType.m_110473_(textureLocation);
    }

    // Inert: the stand-in does not turn a dying model.
    protected float getDeathMaxRotation(T entityLivingBaseIn) {
        return 90.0F;
    }
}
