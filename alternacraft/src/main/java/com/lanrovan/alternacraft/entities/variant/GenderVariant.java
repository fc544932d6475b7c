package com.lanrovan.alternacraft.entities.variant;

/**
 * Male or female; the renderers pick their texture by it.
 */
public enum GenderVariant implements IVariant {
    MALE, FEMALE;

    @Override
    public int getId() {
        return this.ordinal();
    }

    // Wraps ids past the last value around, so any id from 0 to 255 gives a variant.
    public static GenderVariant byId(int id) {
        return values()[id % values().length];
    }
}
