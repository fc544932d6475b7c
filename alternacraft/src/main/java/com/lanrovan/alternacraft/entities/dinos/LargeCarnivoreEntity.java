/*
 * Gives CarnivoreEntity subclasses a list-based prey predicate and item-steered riding. Movement
 * input reaching m_7023_ is handed to m_20854_ along with the inherited steering field. m_7760_
 * moves the entity through the superclass m_7023_ instead. m_6748_ supplies a scaled value of the
 * f_22279_ attribute.
 */
package com.lanrovan.alternacraft.entities.dinos;

import com.lanrovan.alternacraft.entities.ModEntityTypes;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.ItemSteerable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LargeCarnivoreEntity extends CarnivoreEntity implements ItemSteerable {

  public LargeCarnivoreEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
    super(entityType, level);
  }

  /**
   * A target passes only if its type is not the hunter's own type and matches one listed type. A
   * hunter whose own type is on the list therefore still skips its own kind. The tamed state plays
   * no part here, unlike in HybridEntity.
   */
  @Override
  protected Predicate<LivingEntity> getPreySelection(Entity entity) {
    return e ->
        e.m_6095_() != entity.m_6095_()
            && (e.m_6095_() == EntityType.f_20520_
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
                || e.m_6095_() == ModEntityTypes.INDOMINUS.get()
                || e.m_6095_() == ModEntityTypes.INDORAPTOR_GEN2.get()
                || e.m_6095_() == ModEntityTypes.SCORPIUS.get()); // Custom prey (besides Giga)
  }

  /**
   * The explicit override keeps the interface default. Because m_7023_ calls m_20854_ through
   * this, a subclass that replaces m_20854_ also changes what m_7023_ does.
   */
  @Override
  public boolean m_20854_(Mob mob, ItemBasedSteering steering, Vec3 movementInput) {
    return ItemSteerable.super.m_20854_(mob, steering, movementInput);
  }

  @Override
  public boolean m_6746_() {
    return false;
  }

  @Override
  public void m_7023_(Vec3 movementInput) {
    this.m_20854_(this, this.steering, movementInput);
  }

  @Override
  public float m_6748_() {
    // For an attribute value of 0.3, this gives 0.3 × 0.55 = 0.165.
    return (float) this.m_21133_(Attributes.f_22279_) * 0.55F;
  }

  /**
   * This calls super.m_7023_ rather than the override above, because that override would send the
   * direction back into m_20854_ instead of moving the entity.
   */
  @Override
  public void m_7760_(Vec3 direction) {
    super.m_7023_(direction);
  }
}
