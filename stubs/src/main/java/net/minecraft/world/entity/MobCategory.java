// Stand-in for Minecraft's MobCategory: only what the mod and its host part call.
package net.minecraft.world.entity;

public enum MobCategory {
    CREATURE,
    WATER_CREATURE,
    MISC
}
