// Stand-in for Minecraft's EntityType: only what the mod and its host part call.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    // Vanilla types the mod names as prey; each makes a plain Animal.
    public static final EntityType<Animal> f_20510_ = animal("pig", 0.9F, 0.9F);
    public static final EntityType<Animal> f_20517_ = animal("rabbit", 0.4F, 0.5F);
    public static final EntityType<Animal> f_20520_ = animal("sheep", 0.9F, 1.3F);
    public static final EntityType<Animal> f_20555_ = animal("chicken", 0.4F, 0.7F);
    public static final EntityType<Animal> f_20557_ = animal("cow", 0.9F, 1.4F);
    public static final EntityType<Animal> f_20489_ = animal("cod", 0.5F, 0.3F);
    public static final EntityType<Animal> f_20490_ = animal("salmon", 0.7F, 0.4F);
    public static final EntityType<Animal> f_20519_ = animal("squid", 0.8F, 0.8F);
    public static final EntityType<Animal> f_20559_ = animal("dolphin", 0.9F, 0.6F);
    public static final EntityType<Animal> f_20562_ = animal("turtle", 1.2F, 0.4F);
    public static final EntityType<Player> f_20532_ = Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final String id;

    private EntityType(EntityFactory<T> factory, EntityDimensions dimensions, String id) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.id = id;
    }

    private static EntityType<Animal> animal(String id, float width, float height) {
        return Builder.<Animal>m_20704_(Animal::new, MobCategory.CREATURE).m_20699_(width, height).m_20712_(id);
    }

    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    public EntityDimensions m_20680_() {
        return dimensions;
    }

    @Override
    public String toString() {
        return id;
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = new EntityDimensions(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category argument is dropped in this stub, unlike Minecraft, where the built type
         * keeps its category.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = new EntityDimensions(width, height);
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, dimensions, id);
        }
    }
}
