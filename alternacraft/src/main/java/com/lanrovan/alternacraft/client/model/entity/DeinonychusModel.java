/*
 * Tells GeckoLib which geometry, texture and animation files draw a DeinonychusEntity. Each method
 * ignores its entity argument and returns the same fixed path, so every Deinonychus shares one
 * model and one animation set.
 */
package com.lanrovan.alternacraft.client.model.entity;

import com.lanrovan.alternacraft.entities.dinos.carnivore.medium.raptor.DeinonychusEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class DeinonychusModel extends AnimatedGeoModel<DeinonychusEntity> {

    @Override
    public ResourceLocation getModelResource(DeinonychusEntity object) {
        // The part before the colon is the namespace, so the file is looked up under the
        // alternacraft assets.
        return new ResourceLocation("alternacraft:geo/deinonychus.geo.json");
    }

    // The renderer picks the texture by gender; this is the one the model itself names.
    @Override
    public ResourceLocation getTextureResource(DeinonychusEntity object) {
        return new ResourceLocation("alternacraft:textures/entity/deinonychus_male.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DeinonychusEntity animatable) {
        return new ResourceLocation("alternacraft:animations/deinonychus.animation.json");
    }
}
