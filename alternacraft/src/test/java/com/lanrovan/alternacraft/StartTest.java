/*
 * Loads the mod through Start and checks that its registries are complete. Every entity type must
 * spawn a living mob that reports its own type and a positive m_21233_. The renderer map must hold
 * exactly the Tyrannosaurus and Deinonychus renderers. Each checked sound, block,
 * point-of-interest type and item must be the same instance the Forge registry returns for its id.
 * All mobs are spawned at (0, 64, 0) in the one overworld Start hands back.
 */
package com.lanrovan.alternacraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanrovan.alternacraft.block.ModBlocks;
import com.lanrovan.alternacraft.client.render.entity.DeinonychusRenderer;
import com.lanrovan.alternacraft.client.render.entity.TyrannosaurusRenderer;
import com.lanrovan.alternacraft.entities.ModEntityTypes;
import com.lanrovan.alternacraft.entities.dinos.carnivore.semiaquatic.SuchomimusEntity;
import com.lanrovan.alternacraft.item.ModItems;
import com.lanrovan.alternacraft.misc.ModPOIs;
import com.lanrovan.alternacraft.util.ModSoundEvents;

import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void theModLoadsWithEveryTypeAttributesRenderersAndEntries() {
        Map<EntityType<?>, EntityRenderer<?>> renderers = Start.load();
        ServerLevel level = Start.overworld();

        // Adding or removing an entity type breaks this count of 28, so it must move with the
        // registration list.
        assertEquals(28, ModEntityTypes.ENTITY_TYPES.getEntries().size());
        for (RegistryObject<EntityType<?>> type : ModEntityTypes.ENTITY_TYPES.getEntries()) {
            // The cast throws if any registered type builds something other than a LivingEntity.
            LivingEntity mob = (LivingEntity) Start.spawn(type.get(), level, 0, 64, 0);
            assertSame(type.get(), mob.m_6095_());
            // The type's id is the failure message, so a type without a positive value is named in
            // the report.
            assertTrue(mob.m_21233_() > 0, type.getId().toString());
        }
        assertEquals(96.0F, Start.spawn(ModEntityTypes.TYRANNOSAURUS.get(), level, 0, 64, 0).m_21233_());
        // Oxalaia is built as a SuchomimusEntity, so anything that checks for that class also
        // matches Oxalaia mobs.
        assertInstanceOf(SuchomimusEntity.class, ModEntityTypes.OXALAIA.get().m_20615_(level));

        assertInstanceOf(TyrannosaurusRenderer.class, renderers.get(ModEntityTypes.TYRANNOSAURUS.get()));
        assertInstanceOf(DeinonychusRenderer.class, renderers.get(ModEntityTypes.DEINONYCHUS.get()));
        // Only these two types have renderers in the map; registering another one must raise this
        // count.
        assertEquals(2, renderers.size());

        assertTrue(ModSoundEvents.SOUND_EVENTS.getEntries().stream().allMatch(RegistryObject::isPresent));
        assertSame(ModSoundEvents.REX_SNORE.get(), ForgeRegistries.SOUND_EVENTS.getValue(ModSoundEvents.REX_SNORE.getId()));
        assertSame(ModBlocks.ALTERNA_PORTAL.get(), ForgeRegistries.BLOCKS.getValue(ModBlocks.ALTERNA_PORTAL.getId()));
        assertSame(ModBlocks.ELEMENTAL_STONE.get(), ForgeRegistries.BLOCKS.getValue(ModBlocks.ELEMENTAL_STONE.getId()));
        assertSame(ModPOIs.ALTERNA_PORTAL.get(), ForgeRegistries.POI_TYPES.getValue(ModPOIs.ALTERNA_PORTAL.getId()));
        assertSame(ModItems.TOTEM_OF_HUGO.get(), ForgeRegistries.ITEMS.getValue(ModItems.TOTEM_OF_HUGO.getId()));
    }
}
