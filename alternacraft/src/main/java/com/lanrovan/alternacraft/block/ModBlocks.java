/*
 * Declares the mod's two blocks as deferred entries, built when block registration fires on the
 * bus passed to register. Each supplier lambda runs at that point, and the RegistryObject fields
 * give access to the built blocks afterwards.
 */
package com.lanrovan.alternacraft.block;

import com.lanrovan.alternacraft.block.custom.AlternaPortalBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * BLOCKS must stay above the fields that use it. Static fields initialise in textual order, so
     * declaring it later would leave it null during class initialisation.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "alternacraft");

    public static final RegistryObject<Block> ELEMENTAL_STONE = BLOCKS.register("elemental_stone",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)));

    public static final RegistryObject<AlternaPortalBlock> ALTERNA_PORTAL = BLOCKS.register("alterna_portal",
            () -> new AlternaPortalBlock(BlockBehaviour.Properties.m_60939_(Material.f_76321_).m_60910_()));

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
