// Stand-in for Minecraft's EnumProperty: only what the mod and the stand-in call.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;

    @SafeVarargs
    public EnumProperty(String name, Class<T> clazz, T... values) {
        super(name, clazz);
        this.values = List.of(values);
    }

    @Override
    public Collection<T> m_6908_() {
        return values;
    }
}
