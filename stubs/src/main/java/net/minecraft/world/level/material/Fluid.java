// Stand-in for Minecraft's Fluid: only what the mod and its host part call (names the water tag's type).
package net.minecraft.world.level.material;

public abstract class Fluid {
}
