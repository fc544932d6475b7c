// Stand-in for Minecraft's ResourceKey: only what the mod and its host part call.
package net.minecraft.resources;

public class ResourceKey<T> {
    private static final ResourceLocation ROOT = new ResourceLocation("root");
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    /** A key in the registry that {@code registryKey} names. */
    public static <T> ResourceKey<T> m_135785_(ResourceKey<?> registryKey, ResourceLocation location) {
        return new ResourceKey<>(registryKey.location, location);
    }

    /** The key of a registry itself. */
    public static <T> ResourceKey<T> m_135788_(ResourceLocation registryName) {
        return new ResourceKey<>(ROOT, registryName);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceKey<?> k && k.registryName.equals(registryName) && k.location.equals(location);
    }

    @Override
    public int hashCode() {
        return 31 * registryName.hashCode() + location.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}
