// Stand-in for Minecraft's ResourceKey: only what the mod and its host part call.
package net.minecraft.resources;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceKey<T> {
    private static final ResourceLocation ROOT = new ResourceLocation("root");
    private static final Map<List<ResourceLocation>, ResourceKey<?>> KEYS = new ConcurrentHashMap<>();
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    /** A key in the registry that {@code registryKey} names: one object for each registry and name. */
    public static <T> ResourceKey<T> m_135785_(ResourceKey<?> registryKey, ResourceLocation location) {
        return intern(registryKey.location, location);
    }

    /** The key of a registry itself. */
    public static <T> ResourceKey<T> m_135788_(ResourceLocation registryName) {
        return intern(ROOT, registryName);
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> intern(ResourceLocation registryName, ResourceLocation location) {
        return (ResourceKey<T>) KEYS.computeIfAbsent(List.of(registryName, location), k -> new ResourceKey<>(registryName, location));
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}
