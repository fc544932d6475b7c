/*
 * Extends RandomLookAroundGoal so it neither starts nor continues while isAsleep is set.
 */
package com.lanrovan.alternacraft.entities.smalldinoai;

import com.lanrovan.alternacraft.entities.dinos.SmallCarnivoreEntity;

import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;

public class SmallDinoSleepingRandomLookAroundGoal extends RandomLookAroundGoal {
    SmallCarnivoreEntity entity;

    public SmallDinoSleepingRandomLookAroundGoal(SmallCarnivoreEntity entity) {
        super(entity);
        this.entity = entity;
    }

    @Override
    public boolean m_8036_() {
        // Adds the sleep check on top of the superclass conditions.
        return super.m_8036_() && !entity.isAsleep();
    }

    public boolean m_8045_() {
        return super.m_8045_() && !entity.isAsleep();
    }
}
