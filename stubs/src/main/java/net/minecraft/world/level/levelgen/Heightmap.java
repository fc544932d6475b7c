// Stand-in for Minecraft's Heightmap: only what the mod and the stand-in call.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        /** Blocks that stop movement, and liquids. */
        MOTION_BLOCKING(state -> state.m_60767_().m_76334_() || state.m_60767_().m_76332_());

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) {
            this.isOpaque = isOpaque;
        }

        public Predicate<BlockState> m_64299_() {
            return isOpaque;
        }
    }
}
