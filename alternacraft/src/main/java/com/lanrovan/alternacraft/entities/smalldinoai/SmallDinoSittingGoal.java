/*
 * Makes an idle SmallCarnivoreEntity sit at random and stand again at random or when disturbed.
 * The goal sets isNaturallySitting, which the entities' m_8107_ read to give f_22279_ 0.0.
 */
package com.lanrovan.alternacraft.entities.smalldinoai;

import com.lanrovan.alternacraft.entities.dinos.SmallCarnivoreEntity;

import net.minecraft.world.entity.ai.goal.Goal;

public class SmallDinoSittingGoal extends Goal {
    SmallCarnivoreEntity entity;
    public SmallDinoSittingGoal(SmallCarnivoreEntity sitter) {
        entity = sitter;
    }

    @Override
    public boolean m_8036_() {
        if(entity.isAsleep() || entity.m_20069_() || entity.f_146808_ || entity.m_21824_() || entity.m_21188_() != null || entity.m_5448_() != null) {
            return false;
        }

        // Starts only when m_217043_().m_188503_(750) yields 0, after the blocking checks above
        // pass.
        if (entity.m_217043_().m_188503_(750) == 0) {
            return true;
        }

        return false;
    }

    public boolean m_8045_() {
        // This extra draw means a sit also ends at random. m_8037_ makes its own separate draw.
        if(entity.isAsleep() || entity.m_20069_() || entity.f_146808_ || entity.m_21824_() || entity.m_21188_() != null || entity.m_5448_() != null || (entity.m_217043_().m_188503_(750) == 0)) {
            m_8041_();
            return false;
        }
        return true;
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        if(entity.isAsleep() || entity.m_20069_() || entity.f_146808_ || entity.m_21824_() || entity.m_21188_() != null || entity.m_5448_() != null || (entity.m_217043_().m_188503_(750) == 0)) {
            m_8041_();
        }
    }

    @Override
    public void m_8056_() {
        entity.setNaturallySitting(true);
        // Also calls m_26573_ on m_21573_() when sitting begins.
        entity.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        entity.setNaturallySitting(false);
    }
}
