package com.lanrovan.alternacraft.entities.variant;

/**
 * Three looks of one species.
 */
public enum TripleVariant implements IVariant {
    FIRST, SECOND, THIRD;

    @Override
    public int getId() {
        return this.ordinal();
    }

    // Wraps ids past the last value around, so any id from 0 to 255 gives a variant.
    public static TripleVariant byId(int id) {
        return values()[id % values().length];
    }
}
