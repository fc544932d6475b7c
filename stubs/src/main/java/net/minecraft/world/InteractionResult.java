// Stand-in for Minecraft's InteractionResult: only what the mod and its host part call.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL
}
