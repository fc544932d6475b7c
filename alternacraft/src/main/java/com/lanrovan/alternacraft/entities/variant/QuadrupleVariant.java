package com.lanrovan.alternacraft.entities.variant;

/**
 * Four looks of one species.
 */
public enum QuadrupleVariant implements IVariant {
    FIRST, SECOND, THIRD, FOURTH;

    @Override
    public int getId() {
        return this.ordinal();
    }

    // Wraps ids past the last value around, so any id from 0 to 255 gives a variant.
    public static QuadrupleVariant byId(int id) {
        return values()[id % values().length];
    }
}
