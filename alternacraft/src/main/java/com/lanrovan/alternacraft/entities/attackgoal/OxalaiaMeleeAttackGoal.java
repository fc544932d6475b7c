/*
 * Makes a CarnivoreEntity's attacking flag follow its melee attacks: m_6739_ sets the flag when
 * the parent's distance and m_25565_ checks pass, m_8037_ counts ticks while it stays set, and
 * m_8041_ clears it.
 */
package com.lanrovan.alternacraft.entities.attackgoal;

import com.lanrovan.alternacraft.entities.dinos.CarnivoreEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class OxalaiaMeleeAttackGoal extends MeleeAttackGoal {

    private CarnivoreEntity entity;
    private int animCounter = 0;
    /**
     * The int counter is compared against this value, so the flag clears on the 48th counted tick,
     * because 47 is below 47.5 and 48 is not.
     */
    private final double animTickLength = 47.5;

    public OxalaiaMeleeAttackGoal(PathfinderMob entity, double pSpeedModifier, boolean pFollowingTargetEvenIfNotSeen) {
        super(entity, pSpeedModifier, pFollowingTargetEvenIfNotSeen);
        // For any other mob the field stays null, so m_6739_ never sets the flag.
        if (entity instanceof CarnivoreEntity) {
            this.entity = (CarnivoreEntity)entity;
        }

    }

    @Override
    protected void m_6739_(LivingEntity target, double pDistToEnemySqr) {
        if (pDistToEnemySqr <= this.m_6639_(target) && this.m_25565_() <= 0 && entity != null) {
            entity.setAttacking(true);
            animCounter = 0;
        }
        super.m_6739_(target, pDistToEnemySqr);
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        if (entity.isAttacking()) {
            animCounter++;
            if (animCounter >= animTickLength) {
                animCounter = 0;
                entity.setAttacking(false);
            }
        }
    }

    @Override
    public void m_8041_() {
        // Resetting here makes the next start of the goal count from zero.
        animCounter = 0;
        entity.setAttacking(false);
        super.m_8041_();
    }
}
