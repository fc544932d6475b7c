/*
 * Adds an isAsleep check on top of RandomLookAroundGoal, so the look-around neither starts nor
 * continues while a sleep goal has set the dino asleep.
 */
package com.lanrovan.alternacraft.entities.ai;

import com.lanrovan.alternacraft.entities.dinos.AlternaDinoEntity;

import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;

public class SleepingRandomLookAroundGoal extends RandomLookAroundGoal {
    AlternaDinoEntity entity;

    public SleepingRandomLookAroundGoal(AlternaDinoEntity entity) {
        super(entity);
        this.entity = entity;
    }

    @Override
    public boolean m_8036_() {
        return super.m_8036_() && !entity.isAsleep();
    }

    @Override
    public boolean m_8045_() {
        return super.m_8045_() && !entity.isAsleep();
    }
}
