// Stand-in for Minecraft's LevelAccessor: only what the mod and its host part call.
package net.minecraft.world.level;

public interface LevelAccessor {
}
