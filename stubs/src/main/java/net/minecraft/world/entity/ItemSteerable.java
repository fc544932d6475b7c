// Stand-in for Minecraft's ItemSteerable: only what the mod and its host part call.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public interface ItemSteerable {
    boolean m_6746_();

    void m_7760_(Vec3 input);

    float m_6748_();

    /**
     * While a player rider may control the mob, it faces the rider's way and walks forward at the
     * steering speed (answers true); otherwise it travels by its own input (answers false).
     */
    default boolean m_20854_(Mob mob, ItemBasedSteering steering, Vec3 input) {
        if (!mob.m_6084_()) {
            return false;
        }
        Entity rider = mob.m_6688_();
        if (mob.m_20160_() && mob.m_5807_() && rider instanceof Player) {
            mob.m_146922_(rider.m_146908_());
            mob.m_146926_(rider.m_146909_() * 0.5F);
            mob.f_20883_ = mob.m_146908_();
            mob.f_20885_ = mob.m_146908_();
            mob.m_7910_(this.m_6748_());
            this.m_7760_(new Vec3(0.0D, 0.0D, 1.0D));
            return true;
        }
        this.m_7760_(input);
        return false;
    }
}
