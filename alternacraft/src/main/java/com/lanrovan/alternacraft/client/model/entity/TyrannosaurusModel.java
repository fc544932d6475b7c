/*
 * Tells GeckoLib which geometry, texture and animation files draw a TyrannosaurusEntity. Each
 * method ignores its entity argument and returns the same fixed path, so every Tyrannosaurus
 * shares one model and one animation set.
 */
package com.lanrovan.alternacraft.client.model.entity;

import com.lanrovan.alternacraft.entities.dinos.carnivore.large.TyrannosaurusEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TyrannosaurusModel extends AnimatedGeoModel<TyrannosaurusEntity> {

    @Override
    public ResourceLocation getModelResource(TyrannosaurusEntity object) {
        // The part before the colon is the namespace, so the file is looked up under the
        // alternacraft assets.
        return new ResourceLocation("alternacraft:geo/tyrannosaurus.geo.json");
    }

    // The renderer picks the texture by gender; this is the one the model itself names.
    @Override
    public ResourceLocation getTextureResource(TyrannosaurusEntity object) {
        return new ResourceLocation("alternacraft:textures/entity/tyrannosaurus_male.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TyrannosaurusEntity animatable) {
        return new ResourceLocation("alternacraft:animations/tyrannosaurus.animation.json");
    }
}
