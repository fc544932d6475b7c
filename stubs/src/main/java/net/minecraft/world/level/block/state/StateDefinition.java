// Stand-in for Minecraft's StateDefinition: only what the mod and the stand-in call.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;

/** Every combination of the owner's property values, made once, so equal values give the same state object. */
public class StateDefinition<O, S> {
    private final List<S> states = new ArrayList<>();
    private final Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();

    private StateDefinition(List<Property<?>> properties, BiFunction<StateDefinition<O, S>, Map<Property<?>, Comparable<?>>, S> factory) {
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> property : properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.m_6908_()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(property, value);
                    next.add(m);
                }
            }
            combos = next;
        }
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            S state = factory.apply(this, Map.copyOf(combo));
            states.add(state);
            byValues.put(Map.copyOf(combo), state);
        }
    }

    public S m_61090_() {
        return states.get(0);
    }

    public List<S> m_61056_() {
        return states;
    }

    S get(Map<Property<?>, Comparable<?>> values) {
        return byValues.get(values);
    }

    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
        }

        /**
         * Accepts any property without checks, while the game's builder throws on a repeated
         * property name or on a property with fewer than two values.
         */
        public Builder<O, S> m_61104_(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<StateDefinition<O, S>, Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(properties, factory);
        }
    }
}
