// Stand-in for Forge's RegistryObject: only what the mod and its host part call.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

/** A name in a registry, read when asked. */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final IForgeRegistry<?> registry;

    RegistryObject(ResourceLocation name, IForgeRegistry<?> registry) {
        this.name = name;
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        if (!registry.containsKey(name)) {
            throw new NullPointerException("Registry Object not present: " + name);
        }
        return (T) registry.getValue(name);
    }

    public ResourceLocation getId() {
        return name;
    }

    public boolean isPresent() {
        return registry.containsKey(name);
    }

    @Override
    public String toString() {
        return "RegistryObject[" + name + "]";
    }
}
