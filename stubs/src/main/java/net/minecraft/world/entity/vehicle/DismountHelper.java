// Stand-in for Minecraft's DismountHelper: only what the mod calls.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class DismountHelper {
    /** X/Z offsets of the eight columns around a vehicle facing direction: sides, then back corners, front corners, back, front. */
    public static int[][] m_38467_(Direction direction) {
        Direction right = direction.m_122427_();
        Direction left = right.m_122424_();
        Direction back = direction.m_122424_();
        return new int[][]{
                {left.m_122429_(), left.m_122431_()},
                {right.m_122429_(), right.m_122431_()},
                {back.m_122429_() + left.m_122429_(), back.m_122431_() + left.m_122431_()},
                {back.m_122429_() + right.m_122429_(), back.m_122431_() + right.m_122431_()},
                {direction.m_122429_() + left.m_122429_(), direction.m_122431_() + left.m_122431_()},
                {direction.m_122429_() + right.m_122429_(), direction.m_122431_() + right.m_122431_()},
                {back.m_122429_(), back.m_122431_()},
                {direction.m_122429_(), direction.m_122431_()}};
    }

    /** A floor height (from Level.m_45573_) a rider can stand on: found and below the next block. */
    public static boolean m_38439_(double floorHeight) {
        return !Double.isInfinite(floorHeight) && floorHeight < 1.0D;
    }

    /** Whether box touches no block that stops movement and lies inside the world border. */
    public static boolean m_38456_(Level level, LivingEntity entity, AABB box) {
        if (box.f_82288_ < level.m_6857_().m_61955_() || box.f_82291_ > level.m_6857_().m_61957_()
                || box.f_82290_ < level.m_6857_().m_61956_() || box.f_82293_ > level.m_6857_().m_61958_()) {
            return false;
        }
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++) {
            for (int y = (int) Math.floor(box.f_82289_); y < Math.ceil(box.f_82292_); y++) {
                for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++) {
                    if (level.m_8055_(pos.m_122178_(x, y, z)).m_60767_().m_76334_()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
