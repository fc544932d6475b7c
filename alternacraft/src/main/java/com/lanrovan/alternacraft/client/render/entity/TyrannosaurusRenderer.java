/*
 * Draws the Tyrannosaurus through GeckoLib with a TyrannosaurusModel, choosing a separate male or
 * female texture from the entity's gender variant. The static variant-to-texture map is the single
 * lookup point: getTextureLocation reads it, and getRenderType and m_5478_ both delegate to it.
 * The constructor sets f_114477_ to 4.0F, against 1.2F for the Deinonychus.
 */
package com.lanrovan.alternacraft.client.render.entity;

import com.google.common.collect.Maps;
import com.lanrovan.alternacraft.client.model.entity.TyrannosaurusModel;
import com.lanrovan.alternacraft.entities.dinos.carnivore.large.TyrannosaurusEntity;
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

public class TyrannosaurusRenderer extends GeoEntityRenderer<TyrannosaurusEntity> {

    /**
     * EnumMap keyed by GenderVariant; only MALE and FEMALE are filled in, each with its own
     * texture.
     */
    public static final Map<GenderVariant, ResourceLocation> LOCATION_BY_VARIANT = Util.m_137469_(Maps.newEnumMap(GenderVariant.class), (map) -> {
        map.put(GenderVariant.MALE, new ResourceLocation("alternacraft:textures/entity/tyrannosaurus_male.png"));
        map.put(GenderVariant.FEMALE, new ResourceLocation("alternacraft:textures/entity/tyrannosaurus_female.png"));
    });

    public TyrannosaurusRenderer(EntityRendererProvider.Context entityRendererProvider) {
        super(entityRendererProvider, new TyrannosaurusModel());
        // Set after super so this value replaces the parent's default.
        this.f_114477_ = 4.0F;
    }

    //This method returns the texture location for the entity's gender variant
    @Override
    public ResourceLocation getTextureLocation(TyrannosaurusEntity entity) {
        // Gives null if the entity's variant is missing from the map.
        return LOCATION_BY_VARIANT.get(entity.getVariant());
    }

    //Renders the entity with its variant texture
    @Override
    public RenderType getRenderType(TyrannosaurusEntity animatable, float partialTicks, PoseStack stack, @Nullable MultiBufferSource multiBufferSource, VertexConsumer vertexConsumer, int packedLightIn, ResourceLocation textureLocation) {
        // Rebuilds the type from the variant rather than the textureLocation argument.
        return RenderType.m_110473_(this.getTextureLocation(animatable));
    }



    @Override
    protected float getDeathMaxRotation(TyrannosaurusEntity entity) {
        // Zero keeps the model from tilting during its death animation.
        return 0.0F;
    }



    /**
     * Takes a plain Entity and casts it, so only a TyrannosaurusEntity may be passed.
     */
    public ResourceLocation m_5478_(Entity entity) {
        return this.getTextureLocation((TyrannosaurusEntity)entity);
    }
}
