// Stand-in for Minecraft's FoodProperties: only what the mod and its host part call.
package net.minecraft.world.food;

/**
 * Holds only nutrition and the meat flag, while the game's class also keeps saturation and
 * effects.
 */
public class FoodProperties {
    private final int nutrition;
    private final boolean meat;

    FoodProperties(int nutrition, boolean meat) {
        this.nutrition = nutrition;
        this.meat = meat;
    }

    public int m_38744_() {
        return nutrition;
    }

    public boolean m_38746_() {
        return meat;
    }

    public static class Builder {
        private int nutrition;
        private boolean meat;

        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder m_38757_() {
            this.meat = true;
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(nutrition, meat);
        }
    }
}
