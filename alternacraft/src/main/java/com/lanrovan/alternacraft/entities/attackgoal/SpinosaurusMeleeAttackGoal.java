package com.lanrovan.alternacraft.entities.attackgoal;

import net.minecraft.world.entity.PathfinderMob;

/**
 * Holds the attacking flag for a swing's length, as OxalaiaMeleeAttackGoal does.
 */
public class SpinosaurusMeleeAttackGoal extends OxalaiaMeleeAttackGoal {

    public SpinosaurusMeleeAttackGoal(PathfinderMob entity, double pSpeedModifier, boolean pFollowingTargetEvenIfNotSeen) {
        super(entity, pSpeedModifier, pFollowingTargetEvenIfNotSeen);
    }
}
