// Stand-in for Minecraft's Ingredient: only what the mod and its host part call.
package net.minecraft.world.item.crafting;

import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    private final ItemLike[] items;

    private Ingredient(ItemLike[] items) {
        this.items = items;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(items);
    }

    /**
     * An ingredient with no items matches nothing here, while in the game it matches an empty
     * stack.
     */
    @Override
    public boolean test(ItemStack stack) {
        for (ItemLike item : items) {
            if (!stack.m_41619_() && stack.m_41720_() == item.m_5456_()) {
                return true;
            }
        }
        return false;
    }
}
