/*
 * Puts an AlternaDinoEntity to sleep at any hour on a rare random roll, and keeps it asleep for up
 * to 6000 calls of m_8037_. m_8056_ resets the shared sleepTimer to 0 and sets the asleep flag.
 * m_8045_ and m_8037_ both call m_8041_ to clear that flag once the timer runs out or a wake
 * condition appears.
 */
package com.lanrovan.alternacraft.entities.ai;

import com.lanrovan.alternacraft.config.AlternacraftConfig;
import com.lanrovan.alternacraft.entities.dinos.AlternaDinoEntity;

import net.minecraft.world.entity.ai.goal.Goal;

public class CathemeralSleepGoal extends Goal {
    public AlternaDinoEntity entity;
    /**
     * Counts m_8037_ calls since m_8056_ last reset it. m_8041_ never resets it, so the count from
     * the last sleep stays until the next start.
     */
    private int sleepTimer;

    public CathemeralSleepGoal(AlternaDinoEntity sleeper) {
        this.entity = sleeper;
    }

    @Override
    public boolean m_8036_() {
        // A 1-in-1000 roll per check, while AlternacraftConfig.sleepingAi is on.
        return AlternacraftConfig.sleepingAi && entity.m_217043_().m_188503_(1000) == 0 && entity.m_21188_() == null && entity.m_5448_() == null && !entity.f_146808_ && !this.entity.m_20069_() && !this.entity.m_21824_();
    }

    @Override
    public boolean m_8045_() {
        // These are the same wake conditions m_8037_ checks, plus the 6000 cap; the sleep carries
        // on only while all of them hold.
        if (sleepTimer < 6000 && this.entity.m_21188_() == null && !this.entity.m_20069_() && !this.entity.f_146808_ && this.entity.m_5448_() == null && !this.entity.m_21824_()) {
            return true;
        }
        this.m_8041_();
        return false;
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        sleepTimer++;
        // Both branches end the sleep the same way. The timer is tested first so that the cap
        // applies even when nothing else has changed.
        if (sleepTimer >= 6000) {
            this.m_8041_();
        }
        else if (this.entity.m_21188_() != null || this.entity.m_5448_() != null || this.entity.m_20069_() || this.entity.f_146808_ || this.entity.m_21824_()) {
            this.m_8041_();
        }
    }

    @Override
    public void m_8056_() {
        sleepTimer = 0;
        this.entity.setAsleep(true);
        this.entity.setNaturallySitting(false);
        this.entity.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        this.entity.setAsleep(false);
    }
}
