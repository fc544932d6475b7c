/*
 * Registers the mod's items under the "alternacraft" namespace; register must receive the mod
 * event bus for the single item to exist.
 */
package com.lanrovan.alternacraft.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "alternacraft");

    /**
     * The item carries default properties only.
     */
    public static final RegistryObject<Item> TOTEM_OF_HUGO = ITEMS.register("totem_of_hugo", () -> new Item(new Item.Properties()));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
