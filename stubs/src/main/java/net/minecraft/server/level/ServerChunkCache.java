// Stand-in for Minecraft's ServerChunkCache: only what the mod calls. The stand-in's levels are always loaded.
package net.minecraft.server.level;

import net.minecraft.world.level.ChunkPos;

public class ServerChunkCache {
    /** Inert: there are no chunks to keep loaded. */
    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) {
    }
}
