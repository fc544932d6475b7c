// Stand-in for Minecraft's Items: only what the mod and its host part call.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

public class Items {
    public static final Item f_41852_ = new Item(new Item.Properties());
    public static final Item f_42383_ = new Item(new Item.Properties());
    public static final Item f_42388_ = new Item(new Item.Properties());
    public static final Item f_42393_ = new Item(new Item.Properties());
    /** Raw beef: meat with 3 nutrition. */
    public static final Item f_42579_ = new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38757_().m_38767_()));
}
