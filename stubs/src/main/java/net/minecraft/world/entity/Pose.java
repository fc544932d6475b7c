// Stand-in for Minecraft's Pose: only what the mod and its host part call.
package net.minecraft.world.entity;

public enum Pose {
    STANDING
}
