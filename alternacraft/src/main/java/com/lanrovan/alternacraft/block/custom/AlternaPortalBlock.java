/*
 * Makes a portal block that carries an axis state. When an eligible entity stands in it on the
 * server, the block sends that entity through a ModTeleporter. The axis property is declared in
 * m_7926_ and defaulted to X in the constructor, and the move itself happens in m_7892_.
 */
package com.lanrovan.alternacraft.block.custom;

import com.lanrovan.alternacraft.world.dimension.ModDimensions;
import com.lanrovan.alternacraft.world.dimension.portal.ModTeleporter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class AlternaPortalBlock extends Block {
    /**
     * AXIS reuses a property from BlockStateProperties, whose values are Direction.Axis constants.
     */
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61364_;

    public AlternaPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state is set after super(...) because the state definition, including AXIS
        // from m_7926_, is built during the Block constructor.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AXIS, Direction.Axis.X));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AXIS);
    }

    /**
     * On the server, an entity that is not riding, carries no passengers, can change dimension and
     * is not on portal cooldown travels to the other level of the overworld / Alternadim pair.
     */
    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (level instanceof ServerLevel serverLevel && !entity.m_20159_() && !entity.m_20160_() && entity.m_6072_() && !entity.m_20092_()) {
            // This is a toggle on ALTERNADIM_KEY only. From Alternadim the entity goes to
            // Level.f_46428_, and from any other level, not just Level.f_46428_, it goes to
            // Alternadim.
            ResourceKey<Level> destinationKey = level.m_46472_() == ModDimensions.ALTERNADIM_KEY ? Level.f_46428_ : ModDimensions.ALTERNADIM_KEY;
            ServerLevel destination = serverLevel.m_7654_().m_129880_(destinationKey);
            // If the server holds no level for the key, the entity stays where it is and none of
            // its fields are changed.
            if (destination != null) {
                // Both entity updates happen before changeDimension, so they are already in place
                // when the move runs.
                entity.f_19819_ = pos.m_7949_();
                entity.m_20091_();
                entity.changeDimension(destination, new ModTeleporter(destination));
            }
        }
    }
}
