package com.lanrovan.alternacraft.entities.variant;

/**
 * Twelve looks of one species.
 */
public enum DuodecupleVariant implements IVariant {
    FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH, NINTH, TENTH, ELEVENTH, TWELFTH;

    @Override
    public int getId() {
        return this.ordinal();
    }

    // Wraps ids past the last value around, so any id from 0 to 255 gives a variant.
    public static DuodecupleVariant byId(int id) {
        return values()[id % values().length];
    }
}
