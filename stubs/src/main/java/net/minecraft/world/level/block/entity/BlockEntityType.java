// Stand-in for Minecraft's BlockEntityType: only what the mod calls (the mod registers none).
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T> {
}
