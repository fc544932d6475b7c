// Stand-in for Minecraft's ServerLevelAccessor: only what the mod and its host part call.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel m_6018_();
}
