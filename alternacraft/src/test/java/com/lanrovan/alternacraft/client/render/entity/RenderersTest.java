/*
 * Checks the GeckoLib renderers that Start.load registers for a dinosaur type. It covers the
 * shadow radius kept in f_114477_ and the texture picked from the mob's GenderVariant. It also
 * checks the texture the render type is built on, and that the model, texture and animation files
 * the model names exist under /assets on the test classpath. assertRenders spawns a fresh mob at
 * (0, 64, 0) for each call and flips its variant between the checks.
 */
package com.lanrovan.alternacraft.client.render.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.lanrovan.alternacraft.Start;
import com.lanrovan.alternacraft.entities.ModEntityTypes;
import com.lanrovan.alternacraft.entities.dinos.AlternaDinoEntity;
import com.lanrovan.alternacraft.entities.variant.GenderVariant;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

class RenderersTest {
    /**
     * Filled once before all tests and shared by them, so no test may change the map.
     */
    private static Map<EntityType<?>, EntityRenderer<?>> renderers;

    @BeforeAll
    static void load() {
        renderers = Start.load();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void assertRenders(EntityType<? extends AlternaDinoEntity> type, float shadow, String male, String female) {
        // Raw types let one helper take any dinosaur renderer; the cast throws if the registered
        // renderer is not a GeoEntityRenderer.
        GeoEntityRenderer renderer = (GeoEntityRenderer) renderers.get(type);
        AlternaDinoEntity dino = Start.spawn(type, Start.overworld(), 0, 64, 0);
        assertEquals(shadow, renderer.f_114477_);

        dino.setVariant(GenderVariant.MALE);
        assertEquals(new ResourceLocation(male), renderer.m_5478_(dino));
        dino.setVariant(GenderVariant.FEMALE);
        assertEquals(new ResourceLocation(female), renderer.m_5478_(dino));
        // The render type is built on the gender's texture, whatever texture it is handed.
        assertEquals(new ResourceLocation(female), renderer.getRenderType(dino, 0, new PoseStack(), null, null, 0, new ResourceLocation("alternacraft:textures/entity/other.png")).texture);

        // The model names files that ship with the mod.
        AnimatedGeoModel model = renderer.getGeoModelProvider();
        for (ResourceLocation file : List.of(model.getModelResource(dino), model.getTextureResource(dino), model.getAnimationResource(dino))) {
            // The resource id becomes a classpath path by swapping the colon for a slash, so
            // "alternacraft:textures/entity/tyrannosaurus_male.png" is looked up as
            // "/assets/alternacraft/textures/entity/tyrannosaurus_male.png"; the id is the failure
            // message.
            assertNotNull(RenderersTest.class.getResource("/assets/" + file.toString().replace(':', '/')), file.toString());
        }
    }

    @Test
    void registeredRenderersPickTextureByGenderWithTheirShadow() {
        // The female variant is set last, so the render-type check always runs on the female
        // texture.
        assertRenders(ModEntityTypes.TYRANNOSAURUS.get(), 4.0F, "alternacraft:textures/entity/tyrannosaurus_male.png", "alternacraft:textures/entity/tyrannosaurus_female.png");
        // Both genders of Deinonychus are keyed to the male texture.
        assertRenders(ModEntityTypes.DEINONYCHUS.get(), 1.2F, "alternacraft:textures/entity/deinonychus_male.png", "alternacraft:textures/entity/deinonychus_male.png");
    }
}
