// Stand-in for Minecraft's EntityDataSerializer: only what the mod and its host part call.
package net.minecraft.network.syncher;

/** Names the value type of a synced entry. */
public interface EntityDataSerializer<T> {
}
