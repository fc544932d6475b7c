// Stand-in for Minecraft's RandomSwimmingGoal: only what the mod and its host part call.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** A stroll whose spot must be water (ten tries within 10 across and 7 up or down). */
public class RandomSwimmingGoal extends RandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speed, int interval) {
        super(mob, speed, interval);
    }

    @Override
    protected Vec3 m_7037_() {
        for (int i = 0; i < 10; i++) {
            BlockPos pos = new BlockPos(f_25725_.m_20185_() + f_25725_.m_217043_().nextInt(21) - 10,
                    f_25725_.m_20186_() + f_25725_.m_217043_().nextInt(15) - 7, f_25725_.m_20189_() + f_25725_.m_217043_().nextInt(21) - 10);
            if (f_25725_.f_19853_.m_8055_(pos).m_60734_() == Blocks.f_49990_) {
                return Vec3.m_82514_(pos, 0.5D);
            }
        }
        return null;
    }
}
