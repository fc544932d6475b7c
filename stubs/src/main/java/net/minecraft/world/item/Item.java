// Stand-in for Minecraft's Item: only what the mod and its host part call.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final FoodProperties food;

    public Item(Properties properties) {
        this.food = properties.food;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public boolean m_41472_() {
        return food != null;
    }

    public FoodProperties m_41473_() {
        return food;
    }

    /**
     * This stub keeps only the food setting; Minecraft's Item.Properties also sets stack size,
     * durability and more.
     */
    public static class Properties {
        private FoodProperties food;

        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }
    }
}
