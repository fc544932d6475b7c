/*
 * Puts a SmallCarnivoreEntity to sleep during the first half of each 24000-tick day and wakes it
 * at 12000 or when disturbed. m_8056_ sets isAsleep and clears isNaturallySitting; m_8045_ and
 * m_8037_ clear isAsleep through m_8041_ once a wake condition holds.
 */
package com.lanrovan.alternacraft.entities.smalldinoai;

import com.lanrovan.alternacraft.config.AlternacraftConfig;
import com.lanrovan.alternacraft.entities.dinos.SmallCarnivoreEntity;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

/**
 * Sets isAsleep while m_46468_ modulo 24000 lies in 0..12000, with no m_21188_ or m_5448_ entity
 * and with m_21824_, f_146808_ and m_20069_ all false.
 */
public class SmallDinoNocturnalSleepGoal extends Goal{
    public SmallCarnivoreEntity entity;
    public SmallDinoNocturnalSleepGoal(SmallCarnivoreEntity sleeper) {
        entity = sleeper;
    }

    @Override
    public boolean m_8036_() {
        Level world = entity.f_19853_;

        if(!AlternacraftConfig.sleepingAi) {
            return false;
        }

        // Both bounds are inclusive; for example, 30000 gives 6000 and passes. At exactly 12000
        // this still returns true, although m_8045_ already treats 12000 as waking time.
        if(world.m_46468_() % 24000 >= 0 && world.m_46468_() % 24000 <= 12000 && entity.m_21188_() == null && entity.m_5448_() == null && !entity.m_21824_() && !entity.f_146808_ && !entity.m_20069_()) {
            return true;
        }

        return false;
    }

    @Override
    public boolean m_8045_() {
        Level world = entity.f_19853_;
        // Ends at 12000..23999 and calls m_8041_ before returning false.
        if (world.m_46468_() % 24000 >= 12000 && world.m_46468_() % 24000 < 24000 || entity.m_21188_() != null || entity.m_5448_() != null || entity.m_21824_() || entity.f_146808_ || entity.m_20069_()) {
            m_8041_();
            return false;
        }
        return true;
    }

    @Override
    public void m_8056_() {
        entity.setAsleep(true);
        entity.setNaturallySitting(false);
        // Clears isNaturallySitting and stops movement through m_21573_().m_26573_() once at the
        // start.
        entity.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        Level world = entity.f_19853_;
        // Clears isAsleep on any call where the m_8045_ wake test holds.
        if (world.m_46468_() % 24000 >= 12000 && world.m_46468_() % 24000 < 24000 || entity.m_21188_() != null || entity.m_5448_() != null || entity.m_21824_() || entity.f_146808_ || entity.m_20069_())
            m_8041_();
    }

    @Override
    public void m_8041_() {
        entity.setAsleep(false);
    }
}
