// Stand-in for Minecraft's SpawnGroupData: only what the mod and its host part call.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
