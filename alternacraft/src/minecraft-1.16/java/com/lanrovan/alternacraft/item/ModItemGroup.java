/*
 * Declares one shared item group named "alternacraftTab", whose icon method returns a fresh stack
 * of the FOSSIL item on each call.
 */
package com.lanrovan.alternacraft.item;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;

public class ModItemGroup {

    public static final ItemGroup ALTERNACRAFT_GROUP = new ItemGroup("alternacraftTab") {
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(ModItems.FOSSIL.get());
        }
    };

}
