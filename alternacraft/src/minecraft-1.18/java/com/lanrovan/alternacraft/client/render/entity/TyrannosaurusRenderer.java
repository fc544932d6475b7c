/*
 * Draws a tyrannosaurus through a GeckoLib entity renderer with a TyrannosaurusModel, picking the
 * skin texture from the entity's gender variant. Every texture lookup, both for the render type
 * and through the Entity-typed method, goes through getTextureLocation and the variant map.
 */
package com.lanrovan.alternacraft.client.render.entity;

import com.google.common.collect.Maps;
import com.lanrovan.alternacraft.client.model.entity.TyrannosaurusModel;
import com.lanrovan.alternacraft.entities.TyrannosaurusEntity;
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
     * Built by passing an empty EnumMap keyed by GenderVariant to a lambda, which adds textures
     * for only MALE and FEMALE.
     */
    public static final Map<GenderVariant, ResourceLocation> LOCATION_BY_VARIANT = Util.m_137469_(Maps.newEnumMap(GenderVariant.class), (map) -> {
        map.put(GenderVariant.MALE, new ResourceLocation("alternacraft:textures/entity/tyrannosaurus_male.png"));
        map.put(GenderVariant.FEMALE, new ResourceLocation("alternacraft:textures/entity/tyrannosaurus_female.png"));
    });

    public TyrannosaurusRenderer(EntityRendererProvider.Context entityRendererProvider) {
        super(entityRendererProvider, new TyrannosaurusModel());
        this.f_114477_ = 4f;
    }



    @Override
    public RenderType getRenderType(TyrannosaurusEntity animatable, float partialTicks, PoseStack stack, @Nullable MultiBufferSource renderTypeBuffer,
                                    VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // Ignores the textureLocation argument and looks the texture up again from the entity's
        // variant, so both paths always agree.
        return RenderType.m_110473_(this.getTextureLocation(animatable));
    }


    @Override
    protected float getDeathMaxRotation(TyrannosaurusEntity entityLivingBaseIn) {
        // A zero maximum means the body is not rotated as the entity dies.
        return 0.0F;
    }

    @Override
    public ResourceLocation getTextureLocation(TyrannosaurusEntity tyrannosaurus) {
        // A variant with no entry in the map gives null here.
        return LOCATION_BY_VARIANT.get(tyrannosaurus.getVariant());
    }

    public ResourceLocation m_5478_(Entity entity) {
        // The cast throws ClassCastException if any entity other than a TyrannosaurusEntity is
        // passed.
        return this.getTextureLocation((TyrannosaurusEntity)entity);
    }
}
