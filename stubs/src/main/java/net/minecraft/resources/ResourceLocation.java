// Stand-in for Minecraft's ResourceLocation: only what the mod and its host part call.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * No character check is made here; Minecraft's throws on an invalid namespace or path.
     */
    public ResourceLocation(String location) {
        int i = location.indexOf(':');
        this.namespace = i < 0 ? "minecraft" : location.substring(0, i);
        this.path = i < 0 ? location : location.substring(i + 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    /**
     * Orders by the whole namespace:path text; Minecraft's orders by path first, then namespace.
     */
    @Override
    public int compareTo(ResourceLocation o) {
        return toString().compareTo(o.toString());
    }
}
