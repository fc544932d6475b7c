/*
 * Adds item-steered riding to a CarnivoreEntity subclass with code that matches the medium and
 * large bases line for line. Input given to m_7023_ goes through m_20854_ with the inherited
 * steering field, and m_7760_ moves the entity through the superclass m_7023_. Prey selection is
 * inherited unchanged.
 */
package com.lanrovan.alternacraft.entities.dinos;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.ItemSteerable;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class SemiAquaticEntity extends CarnivoreEntity implements ItemSteerable {

  public SemiAquaticEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
    super(entityType, level);
  }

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
    // The result is always 0.55 of the f_22279_ attribute value, so 1.0 gives 0.55.
    return (float) this.m_21133_(Attributes.f_22279_) * 0.55F;
  }

  @Override
  public void m_7760_(Vec3 direction) {
    // Calling this.m_7023_ here would loop the direction back into m_20854_ rather than moving the
    // entity.
    super.m_7023_(direction);
  }
}
