package com.lanrovan.alternacraft.entities.variant;

/**
 * A variant of a dinosaur, stored by its id in the entity's synced data and NBT.
 */
public interface IVariant {
    int getId();
}
