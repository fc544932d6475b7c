/*
 * Draws the Deinonychus through GeckoLib with a DeinonychusModel, picking its texture from the
 * entity's gender variant. A static enum map ties each variant to a texture path.
 * getTextureLocation looks up that map, and both getRenderType and the untyped m_5478_ go through
 * it, so the map is the only place the texture is chosen.
 */
package com.lanrovan.alternacraft.client.render.entity;

import com.google.common.collect.Maps;
import com.lanrovan.alternacraft.client.model.entity.DeinonychusModel;
import com.lanrovan.alternacraft.entities.dinos.carnivore.medium.raptor.DeinonychusEntity;
import com.lanrovan.alternacraft.entities.variant.GenderVariant;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class DeinonychusRenderer extends GeoEntityRenderer<DeinonychusEntity> {

    /**
     * The lambda fills the new EnumMap with one entry per listed variant; a variant left out would
     * map to nothing.
     */
    public static final Map<GenderVariant, ResourceLocation> LOCATION_BY_VARIANT = Util.m_137469_(Maps.newEnumMap(GenderVariant.class), (map) -> {
        map.put(GenderVariant.MALE, new ResourceLocation("alternacraft:textures/entity/deinonychus_male.png"));
        map.put(GenderVariant.FEMALE, new ResourceLocation("alternacraft:textures/entity/deinonychus_male.png"));
    });

    public DeinonychusRenderer(EntityRendererProvider.Context entityRendererProvider) {
        super(entityRendererProvider, new DeinonychusModel());
        // Assigned after super so it replaces whatever value the parent constructor set.
        this.f_114477_ = 1.2F;
    }

    //This method returns the texture location for the entity's gender variant
    @Override
    public ResourceLocation getTextureLocation(DeinonychusEntity entity) {
        // Returns null for a variant with no entry in the map.
        return LOCATION_BY_VARIANT.get(entity.getVariant());
    }

    //Renders the entity with its variant texture
    @Override
    public RenderType getRenderType(DeinonychusEntity animatable, float partialTicks, PoseStack stack, @Nullable MultiBufferSource multiBufferSource, VertexConsumer vertexConsumer, int packedLightIn, ResourceLocation textureLocation) {
        // The passed textureLocation is ignored and the texture is looked up again from the
        // variant, so the render type always matches the entity's current variant.
        return RenderType.m_110473_(this.getTextureLocation(animatable));
    }



    @Override
    protected float getDeathMaxRotation(DeinonychusEntity entity) {
        // A maximum of zero means the body is not rotated while the death animation plays.
        return 0.0F;
    }



    /**
     * The cast throws ClassCastException if anything other than a DeinonychusEntity is passed.
     */
    public ResourceLocation m_5478_(Entity entity) {
        return this.getTextureLocation((DeinonychusEntity)entity);
    }
}
