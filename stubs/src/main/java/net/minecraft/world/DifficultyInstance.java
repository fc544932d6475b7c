// Stand-in for Minecraft's DifficultyInstance: only what the mod and its host part call.
package net.minecraft.world;

public class DifficultyInstance {
}
