// Stand-in for Minecraft's Property: only what the mod and the stand-in call.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    public Class<T> m_61709_() {
        return clazz;
    }

    public abstract Collection<T> m_6908_();

    @Override
    public String toString() {
        return name;
    }
}
