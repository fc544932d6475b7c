// Stand-in for Minecraft's MoverType: only what the mod and its host part call.
package net.minecraft.world.entity;

public enum MoverType {
    SELF
}
