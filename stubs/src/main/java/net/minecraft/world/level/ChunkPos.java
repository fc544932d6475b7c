// Stand-in for Minecraft's ChunkPos: only what the mod calls (the stand-in's chunk tickets are inert).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public ChunkPos(BlockPos pos) {
    }
}
