// Stand-in for Minecraft's BlockBehaviour: only what the mod and the stand-in call.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Material;

public abstract class BlockBehaviour {
    protected final Material material;
    /** Whether the block has a collision box, which keeps entities out of it. */
    protected final boolean hasCollision;

    protected BlockBehaviour(Properties properties) {
        this.material = properties.material;
        this.hasCollision = properties.hasCollision;
    }

    /** Called by the host while an entity's box overlaps this block. */
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    public static class Properties {
        private final Material material;
        private boolean hasCollision = true;

        private Properties(Material material) {
            this.material = material;
        }

        public static Properties m_60939_(Material material) {
            return new Properties(material);
        }

        /** No collision box: entities can stand inside the block. */
        public Properties m_60910_() {
            this.hasCollision = false;
            return this;
        }
    }
}
