// Stand-in for Minecraft's PoiManager: only what the mod calls. It reads the points straight from the level's blocks.
package net.minecraft.world.entity.ai.village.poi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class PoiManager {
    private final Level level;

    public PoiManager(Level level) {
        this.level = level;
    }

    /** Inert: the stand-in keeps no sections to load or check. */
    public void m_27056_(Level level, BlockPos pos, int radius) {
    }

    /** The blocks within radius of pos in X and Z whose state belongs to a registered POI type that typePredicate accepts. */
    public Stream<PoiRecord> m_27166_(Predicate<Supplier<PoiType>> typePredicate, BlockPos pos, int radius, Occupancy occupancy) {
        List<PoiRecord> found = new ArrayList<>();
        for (Map.Entry<BlockPos, BlockState> block : level.getBlocks().entrySet()) {
            BlockPos p = block.getKey();
            if (Math.abs(p.m_123341_() - pos.m_123341_()) <= radius && Math.abs(p.m_123343_() - pos.m_123343_()) <= radius) {
                for (PoiType type : ForgeRegistries.POI_TYPES.getValues()) {
                    if (type.matchingStates().contains(block.getValue()) && typePredicate.test(() -> type)) {
                        found.add(new PoiRecord(p));
                    }
                }
            }
        }
        return found.stream();
    }

    public enum Occupancy {
        ANY
    }
}
