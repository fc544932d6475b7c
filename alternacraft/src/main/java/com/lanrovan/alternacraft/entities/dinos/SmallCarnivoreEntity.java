/*
 * Abstract tier directly under CarnivoreEntity that only forwards its constructor, so subclasses
 * get the ATTACKING flag and prey filter unchanged.
 */
package com.lanrovan.alternacraft.entities.dinos;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public abstract class SmallCarnivoreEntity extends CarnivoreEntity {

    public SmallCarnivoreEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }
}
