/*
 * Builds a stricter prey rule than LargeCarnivoreEntity. The predicate accepts a target only if
 * its type differs from the hunter's type and appears on a fixed list. It rejects every target
 * once the hunter's m_21824_ flag is set. Compared with the parent's list, GIGA is added and
 * INDOMINUS is left out.
 */
package com.lanrovan.alternacraft.entities.dinos;

import com.lanrovan.alternacraft.entities.ModEntityTypes;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public abstract class HybridEntity extends LargeCarnivoreEntity {

  public HybridEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
    super(entityType, level);
  }

  /**
   * The m_21824_ flag is read once, when the predicate is built, and then captured. A predicate
   * built before the flag changes keeps the old answer until getPreySelection is called again. A
   * hunter that is not a TamableAnimal counts as untamed. The ModEntityTypes get() calls run on
   * each test, not when the predicate is built.
   */
  @Override
  protected Predicate<LivingEntity> getPreySelection(Entity entity) {
    // Determine if the entity is tamed
    boolean isTamed = entity instanceof TamableAnimal tamableAnimal && tamableAnimal.m_21824_();

    // Define the prey selection predicate
    return e ->
        e.m_6095_() != entity.m_6095_()
            && !isTamed
            && // Don't attack the same entity type; tamed hunters select no prey
            (e.m_6095_() == EntityType.f_20520_
                || e.m_6095_() == EntityType.f_20517_
                || e.m_6095_() == EntityType.f_20557_
                || e.m_6095_() == EntityType.f_20555_
                || // Vanilla prey
                e.m_6095_() == EntityType.f_20510_
                || e.m_6095_() == ModEntityTypes.JPSPINO.get()
                || e.m_6095_() == ModEntityTypes.OXALAIA.get()
                || e.m_6095_() == ModEntityTypes.TYRANNOSAURUS.get()
                || e.m_6095_() == ModEntityTypes.YUTYRANNUS.get()
                || e.m_6095_() == ModEntityTypes.CARCHA.get()
                || e.m_6095_() == ModEntityTypes.BARYONYX.get()
                || e.m_6095_() == ModEntityTypes.BARYONYX_GEN2.get()
                || e.m_6095_() == ModEntityTypes.TYLOSAURUS.get()
                || e.m_6095_() == ModEntityTypes.MOSASAURUS.get()
                || e.m_6095_() == ModEntityTypes.CERATOSUCHOPS.get()
                || e.m_6095_() == ModEntityTypes.INDORAPTOR_GEN2.get()
                || e.m_6095_() == ModEntityTypes.SCORPIUS.get()
                || e.m_6095_()
                    == ModEntityTypes
                        .GIGA
                        .get()); // Custom prey
  }

}
