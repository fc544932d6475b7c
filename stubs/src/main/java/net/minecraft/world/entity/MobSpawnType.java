// Stand-in for Minecraft's MobSpawnType: only what the mod and its host part call.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL
}
