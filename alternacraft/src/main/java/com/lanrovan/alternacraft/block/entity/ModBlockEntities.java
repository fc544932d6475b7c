/*
 * Creates the mod's deferred register for block entity types under the "alternacraft" namespace
 * and attaches it to an event bus.
 */
package com.lanrovan.alternacraft.block.entity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "alternacraft");


    /**
     * Call once with the mod event bus during setup, so the deferred entries are added when Forge
     * fires its registry event.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
