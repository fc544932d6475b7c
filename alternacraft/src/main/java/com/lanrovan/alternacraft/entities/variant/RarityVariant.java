package com.lanrovan.alternacraft.entities.variant;

/**
 * A common look and a rare one.
 */
public enum RarityVariant implements IVariant {
    COMMON, RARE;

    @Override
    public int getId() {
        return this.ordinal();
    }

    // Wraps ids past the last value around, so any id from 0 to 255 gives a variant.
    public static RarityVariant byId(int id) {
        return values()[id % values().length];
    }
}
