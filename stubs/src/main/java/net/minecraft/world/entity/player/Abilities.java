// Stand-in for Minecraft's Abilities: only what the mod and its host part call.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
