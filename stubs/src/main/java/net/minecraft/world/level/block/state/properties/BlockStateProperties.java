// Stand-in for Minecraft's BlockStateProperties: only what the mod calls.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    /** The horizontal axis: X or Z. */
    public static final EnumProperty<Direction.Axis> f_61364_ = new EnumProperty<>("axis", Direction.Axis.class, Direction.Axis.X, Direction.Axis.Z);
}
