/*
 * Adds a synced ATTACKING flag to AlternaDinoEntity and a prey filter for target goals. The flag
 * is registered in m_8097_ after the base entries, and AlternaDinoEntity's predicate reads
 * isAttacking to choose the attack animation. The large carnivores pass getPreySelection(this) to
 * their NonTameRandomTargetGoal.
 */
package com.lanrovan.alternacraft.entities.dinos;

import java.util.function.Predicate;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

/**
 * A dino that hunts: its attacking flag is raised by the attack goals for a swing's length.
 */
public abstract class CarnivoreEntity extends AlternaDinoEntity {
    /**
     * Registered once against CarnivoreEntity.class, so every subclass shares this slot. It starts
     * false.
     */
    private static final EntityDataAccessor<Boolean> ATTACKING = SynchedEntityData.m_135353_(CarnivoreEntity.class, EntityDataSerializers.f_135035_);

    public CarnivoreEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ATTACKING, false);
    }

    public boolean isAttacking() {
        return this.f_19804_.m_135370_(ATTACKING);
    }

    public void setAttacking(boolean attacking) {
        this.f_19804_.m_135381_(ATTACKING, attacking);
    }

    /**
     * The vanilla prey, never of the hunter's own type.
     */
    protected Predicate<LivingEntity> getPreySelection(Entity entity) {
        // Compares the candidate's type with the type of the entity passed in, not with this one.
        // A hunter whose own type is among the five listed skips only that type.
        return e -> e.m_6095_() != entity.m_6095_()
                && (e.m_6095_() == EntityType.f_20520_
                    || e.m_6095_() == EntityType.f_20517_
                    || e.m_6095_() == EntityType.f_20557_
                    || e.m_6095_() == EntityType.f_20555_
                    || e.m_6095_() == EntityType.f_20510_);
    }
}
