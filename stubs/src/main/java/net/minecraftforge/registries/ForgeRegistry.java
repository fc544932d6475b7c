// Stand-in for Forge's ForgeRegistry: only what the mod and its host part call.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

/** Entries by name in registration order; a name registered again takes the new value. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public void register(ResourceLocation key, V value) {
        V old = byName.put(key, value);
        if (old != null) {
            byValue.remove(old);
        }
        byValue.put(value, key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return byName.containsKey(key);
    }

    @Override
    public V getValue(ResourceLocation key) {
        // A missing key gives null here, unlike Forge's registry, which gives its default value
        // when it has one.
        return byName.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public Collection<V> getValues() {
        return new ArrayList<>(byName.values());
    }

    @Override
    public String toString() {
        return "Registry[" + name + "]";
    }
}
