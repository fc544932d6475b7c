/*
 * Registers one point-of-interest type for the portal block under the "alternacraft" namespace;
 * register attaches it to the mod event bus.
 */
package com.lanrovan.alternacraft.misc;

import com.lanrovan.alternacraft.block.ModBlocks;
import java.util.Set;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModPOIs {
    public static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(ForgeRegistries.POI_TYPES, "alternacraft");

    /**
     * Every state of the portal block matches this type; the arguments 0 and 1 are its ticket
     * count and valid range.
     */
    public static final RegistryObject<PoiType> ALTERNA_PORTAL = POI_TYPES.register("alterna_portal",
            () -> new PoiType(Set.copyOf(ModBlocks.ALTERNA_PORTAL.get().m_49965_().m_61056_()), 0, 1));

    public static void register(IEventBus eventBus) {
        POI_TYPES.register(eventBus);
    }
}
