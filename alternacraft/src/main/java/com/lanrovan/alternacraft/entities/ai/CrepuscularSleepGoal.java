/*
 * Keeps an AlternaDinoEntity asleep during two spans of the day cycle while sleepingAi is on.
 * m_8036_ allows sleep only when m_21188_ and m_5448_ are null and m_21824_, m_20069_ and
 * f_146808_ are false. m_8056_ then sets the asleep flag. m_8045_ and m_8037_ recheck the time and
 * the entity's state, and clear the flag through m_8041_ and setAsleep(false) when a wake reason
 * appears. No timer is kept, so only the time of day and the entity's state end the sleep.
 */
package com.lanrovan.alternacraft.entities.ai;

import com.lanrovan.alternacraft.config.AlternacraftConfig;
import com.lanrovan.alternacraft.entities.dinos.AlternaDinoEntity;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

/**
 * Sleeps only while the time of day (world.m_46468_() modulo 24000) lies in 2000–9000 or
 * 14000–21000, and wakes outside those spans.
 */
public class CrepuscularSleepGoal extends Goal {
    public AlternaDinoEntity entity;

    public CrepuscularSleepGoal(AlternaDinoEntity sleeper) {
        this.entity = sleeper;
    }

    @Override
    public boolean m_8036_() {
        Level world = this.entity.f_19853_;
        // Example: a game time of 38500 gives 38500 % 24000 = 14500, which is inside the second
        // span, so with no m_21188_ or m_5448_ the result is the sleepingAi setting.
        if ((world.m_46468_() % 24000 >= 2000 && world.m_46468_() % 24000 <= 9000 || world.m_46468_() % 24000 >= 14000 && world.m_46468_() % 24000 <= 21000) && this.entity.m_21188_() == null && this.entity.m_5448_() == null && !this.entity.m_21824_() && !this.entity.m_20069_() && !this.entity.f_146808_) {
            return AlternacraftConfig.sleepingAi;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        Level world = this.entity.f_19853_;

        // The boundary values 2000, 9000, 14000 and 21000 count as waking times in this test.
        if (world.m_46468_() % 24000 <= 2000 || world.m_46468_() % 24000 >= 9000 && world.m_46468_() % 24000 <= 14000 || world.m_46468_() % 24000 >= 21000 && world.m_46468_() % 24000 <= 24000) {
            this.m_8041_();
            this.entity.setAsleep(false);
            return false;
        } else {
            // Each remaining wake condition is tested in turn. Every branch gives the same result,
            // so the order only decides which branch runs.
            if (this.entity.m_5448_() != null) {
                this.m_8041_();
                this.entity.setAsleep(false);
                return false;
            } else if (this.entity.m_21188_() != null) {
                this.m_8041_();
                this.entity.setAsleep(false);
                return false;
            } else if (this.entity.m_21824_()) {
                this.m_8041_();
                this.entity.setAsleep(false);
                return false;
            } else if (this.entity.m_20069_()) {
                this.m_8041_();
                this.entity.setAsleep(false);
                return false;
            } else if (this.entity.f_146808_) {
                this.m_8041_();
                this.entity.setAsleep(false);
                return false;
            }
            return true;
        }
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        Level world = this.entity.f_19853_;
        if (world.m_46468_() % 24000 <= 2000 || world.m_46468_() % 24000 >= 9000 && world.m_46468_() % 24000 <= 14000 || world.m_46468_() % 24000 >= 21000 && world.m_46468_() % 24000 <= 24000) {
            this.m_8041_();
            this.entity.setAsleep(false);
        } else if (this.entity.m_5448_() != null) {
            this.m_8041_();
            this.entity.setAsleep(false);
        } else if (this.entity.m_21188_() != null) {
            this.m_8041_();
            this.entity.setAsleep(false);
        } else if (this.entity.m_21824_()) {
            // When m_21824_ is true the flag is cleared without calling m_8041_. m_20069_ and
            // f_146808_ are not tested here, so those two are left to m_8045_.
            this.entity.setAsleep(false);
        } else {
            // Otherwise the asleep flag is set again on every call, so a flag cleared by other
            // code during a sleep span comes back on the next call.
            this.entity.setAsleep(true);
        }
    }

    @Override
    public void m_8056_() {
        this.entity.setAsleep(true);
        this.entity.setNaturallySitting(false);
        this.entity.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        this.entity.setAsleep(false);
    }
}
