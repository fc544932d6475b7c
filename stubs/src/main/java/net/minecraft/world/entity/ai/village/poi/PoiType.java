// Stand-in for Minecraft's PoiType: only what the mod and the stand-in call.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Set;
import net.minecraft.world.level.block.state.BlockState;

/** A kind of point of interest: the block states that make one. */
public record PoiType(Set<BlockState> matchingStates, int maxTickets, int validRange) {
}
