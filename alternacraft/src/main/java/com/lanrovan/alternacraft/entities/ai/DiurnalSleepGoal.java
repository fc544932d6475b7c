/*
 * Puts an AlternaDinoEntity to sleep in the second half of the day cycle while sleepingAi is on.
 * It wakes the entity in the first half, in the last tick of the cycle, or when something disturbs
 * it. m_8036_ tests the time and the entity's state. m_8056_ sets the asleep flag and clears
 * sitting. m_8045_ and m_8037_ run the same wake test and call m_8041_ to clear the flag. The
 * asleep state is stored on the entity, not in this goal.
 */
package com.lanrovan.alternacraft.entities.ai;

import com.lanrovan.alternacraft.config.AlternacraftConfig;
import com.lanrovan.alternacraft.entities.dinos.AlternaDinoEntity;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

/**
 * Sleeps while the time of day (world.m_46468_() modulo 24000) is 12000 or more, and wakes below
 * 12000 or at 23999 and above.
 */
public class DiurnalSleepGoal extends Goal {
    public AlternaDinoEntity entity;

    public DiurnalSleepGoal(AlternaDinoEntity sleeper) {
        this.entity = sleeper;
    }

    @Override
    public boolean m_8036_() {
        Level world = this.entity.f_19853_;
        // Example: a game time of 30000 gives 6000, which is below 12000, so this returns false; a
        // time of 40000 gives 16000 and returns the sleepingAi setting.
        if ((world.m_46468_() % 24000 >= 12000 && world.m_46468_() % 24000 <= 24000) && this.entity.m_21188_() == null && this.entity.m_5448_() == null && !this.entity.m_21824_() && !this.entity.m_20069_() && !this.entity.f_146808_) {
            return AlternacraftConfig.sleepingAi;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        Level world = this.entity.f_19853_;
        // The >= 23999 test wakes the entity in the final tick of each cycle, just before the
        // remainder wraps to 0, where the first test takes over.
        if ((world.m_46468_() % 24000 >= 0 && world.m_46468_() % 24000 < 12000) || world.m_46468_() % 24000 >= 23999 || this.entity.m_21188_() != null || this.entity.m_5448_() != null || this.entity.m_21824_() || this.entity.m_20069_() || this.entity.f_146808_) {
            this.m_8041_();
            return false;
        }
        return true;
    }

    @Override
    public void m_8056_() {
        this.entity.setAsleep(true);
        this.entity.setNaturallySitting(false);
        this.entity.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        Level world = this.entity.f_19853_;
        // This is the same test as in m_8045_, so a wake reason found here calls m_8041_ before
        // m_8045_ runs again.
        if ((world.m_46468_() % 24000 >= 0 && world.m_46468_() % 24000 < 12000) || world.m_46468_() % 24000 >= 23999 || this.entity.m_21188_() != null || this.entity.m_5448_() != null || this.entity.m_21824_() || this.entity.m_20069_() || this.entity.f_146808_) {
            this.m_8041_();
        }
    }

    @Override
    public void m_8041_() {
        this.entity.setAsleep(false);
    }
}
