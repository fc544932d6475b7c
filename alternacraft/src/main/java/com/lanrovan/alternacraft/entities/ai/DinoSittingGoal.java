/*
 * Makes an AlternaDinoEntity sit down at random and get up again at random or when something
 * disturbs it. m_8036_ passes only when m_188503_(750) comes up 0 and the entity is not asleep,
 * with m_20069_, f_146808_ and m_21824_ false and m_21188_ and m_5448_ null. m_8056_ sets the
 * naturally-sitting flag and m_8041_ clears it. m_8045_ and m_8037_ each recheck those conditions
 * and roll again, so either of them can end the sit.
 */
package com.lanrovan.alternacraft.entities.ai;

import com.lanrovan.alternacraft.entities.dinos.AlternaDinoEntity;

import net.minecraft.world.entity.ai.goal.Goal;

public class DinoSittingGoal extends Goal {
    AlternaDinoEntity entity;

    public DinoSittingGoal(AlternaDinoEntity sitter) {
        this.entity = sitter;
    }

    @Override
    public boolean m_8036_() {
        // Sleeping blocks sitting. The sleep goals also clear the sitting flag when they start, so
        // the two states are kept apart.
        if (this.entity.isAsleep() || this.entity.m_20069_() || this.entity.f_146808_ || this.entity.m_21824_() || this.entity.m_21188_() != null || this.entity.m_5448_() != null)
            return false;
        else if (this.entity.m_217043_().m_188503_(750) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (this.entity.isAsleep() || this.entity.m_20069_() || this.entity.f_146808_ || this.entity.m_21824_() || this.entity.m_21188_() != null || this.entity.m_5448_() != null) {
            this.m_8041_();
            return false;
        }
        else {
            // A nonzero roll keeps the sit going. A zero roll falls through to m_8041_.
            if (this.entity.m_217043_().m_188503_(750) != 0) {
                return true;
            }
        }
        this.m_8041_();
        return false;
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        if (this.entity.isAsleep() || this.entity.m_20069_() || this.entity.f_146808_ || this.entity.m_21824_() || this.entity.m_21188_() != null || this.entity.m_5448_() != null)
            this.m_8041_();
        else if (this.entity.m_217043_().m_188503_(750) == 0)
            this.m_8041_();
    }

    @Override
    public void m_8056_() {
        this.entity.setNaturallySitting(true);
        this.entity.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        this.entity.setNaturallySitting(false);
    }
}
