// Stand-in for Minecraft's InteractionHand: only what the mod and its host part call.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
