// Stand-in for Minecraft's ServerLevel: only what the mod and its host part call.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.dimension.DimensionType;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType dimensionType) {
        super(dimension, dimensionType, false);
        this.server = server;
        // Registers itself with the server here; Minecraft's ServerLevel constructor does not, as
        // the real server files the levels it creates itself.
        server.addLevel(dimension, this);
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    // ---- world: blocks, dimension and portal (world helper) ----
    private final net.minecraft.world.entity.ai.village.poi.PoiManager poiManager = new net.minecraft.world.entity.ai.village.poi.PoiManager(this);
    private final ServerChunkCache chunkSource = new ServerChunkCache();

    public net.minecraft.world.entity.ai.village.poi.PoiManager m_8904_() {
        return poiManager;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }
}
