/*
 * Checks ModTeleporter sending entities between the overworld and the Alternadim: an entity inside
 * a portal built by portal crosses on its next m_8119_ call, lands in a portal on the far side,
 * built there if none exists, and returns through it after tickPastCooldown. Direct getPortalInfo
 * calls check where the destination goes: the nearest existing portal is reused, a platform is
 * forced inside the world border, and null comes back when neither side is the Alternadim. Portal
 * counts come from count, so 6 means exactly one 2 × 3 portal.
 */
package com.lanrovan.alternacraft.world.dimension.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lanrovan.alternacraft.Start;
import com.lanrovan.alternacraft.block.ModBlocks;
import com.lanrovan.alternacraft.block.custom.AlternaPortalBlock;
import com.lanrovan.alternacraft.entities.ModEntityTypes;
import com.lanrovan.alternacraft.world.dimension.ModDimensions;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.portal.PortalInfo;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModTeleporterTest {
    private ServerLevel overworld;
    private ServerLevel alternadim;

    @BeforeEach
    void setUp() {
        Start.load();
        overworld = Start.overworld();
        alternadim = overworld.m_7654_().m_129880_(ModDimensions.ALTERNADIM_KEY);
    }

    private static void ground(ServerLevel level) {
        // A 33 × 33 layer at y 63, from −8 to 24 on x and z, so portals at y 64 stand on it.
        for (int x = -8; x <= 24; x++) {
            for (int z = -8; z <= 24; z++) {
                level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
            }
        }
    }

    /** A 2 wide, 3 tall portal on the axis with its lower corner at x, y, z. */
    private static void portal(ServerLevel level, int x, int y, int z, Direction.Axis axis) {
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                // Along X the two columns are x and x + 1 at one z, along Z they are z and z + 1
                // at one x; each of the 6 blocks carries the axis in AXIS.
                BlockPos pos = axis == Direction.Axis.X ? new BlockPos(x + i, y + j, z) : new BlockPos(x, y + j, z + i);
                level.m_46597_(pos, ModBlocks.ALTERNA_PORTAL.get().m_49966_().m_61124_(AlternaPortalBlock.AXIS, axis));
            }
        }
    }

    private static Direction.Axis axisAt(Entity entity) {
        BlockState state = entity.f_19853_.m_8055_(entity.m_20183_());
        assertSame(ModBlocks.ALTERNA_PORTAL.get(), state.m_60734_(), "inside a portal: " + entity);
        return state.m_61143_(AlternaPortalBlock.AXIS);
    }

    /** Ticks the entity as the host does, past its portal cooldown. */
    private static void tickPastCooldown(Entity entity) {
        // Raising f_19797_ by 300 lets one m_8119_ call count as past the cooldown instead of
        // ticking 300 times.
        entity.f_19797_ += 300;
        entity.m_8119_();
    }

    private static long count(ServerLevel level, Block block) {
        return level.getBlocks().values().stream().filter(state -> state.m_60734_() == block).count();
    }

    private PortalInfo portalInfo(Entity entity) {
        // Asks for the Alternadim placement without a tick; tests read the x and y of f_77676_
        // along with the blocks placed.
        return new ModTeleporter(alternadim).getPortalInfo(entity, alternadim, level -> null);
    }

    @Test
    void entityInPortalTravelsToANewPortalAndBackThroughIt() {
        ground(overworld);
        ground(alternadim);
        portal(overworld, 8, 64, 8, Direction.Axis.X);
        Entity sheep = Start.spawn(EntityType.f_20520_, overworld, 8.5D, 64.0D, 8.5D);

        sheep.m_8119_();
        assertSame(alternadim, sheep.f_19853_);
        assertEquals(new BlockPos(8, 64, 8), sheep.f_19819_);
        assertEquals(Direction.Axis.X, axisAt(sheep));
        // The new portal takes the same (8, 64, 8) corner and X axis, with ELEMENTAL_STONE beside
        // its top row at x 7 and above it at y 67.
        assertEquals(6, count(alternadim, ModBlocks.ALTERNA_PORTAL.get()));
        assertEquals(Direction.Axis.X, alternadim.m_8055_(new BlockPos(8, 64, 8)).m_61143_(AlternaPortalBlock.AXIS));
        assertSame(ModBlocks.ELEMENTAL_STONE.get(), alternadim.m_8055_(new BlockPos(7, 66, 8)).m_60734_());
        assertSame(ModBlocks.ELEMENTAL_STONE.get(), alternadim.m_8055_(new BlockPos(9, 67, 8)).m_60734_());

        sheep.m_8119_();
        assertSame(alternadim, sheep.f_19853_);
        tickPastCooldown(sheep);
        assertSame(overworld, sheep.f_19853_);
        assertEquals(Direction.Axis.X, axisAt(sheep));
        // Still 6 portal blocks and no ELEMENTAL_STONE in the overworld: the way back reuses the
        // first portal and builds nothing.
        assertEquals(6, count(overworld, ModBlocks.ALTERNA_PORTAL.get()));
        assertEquals(0, count(overworld, ModBlocks.ELEMENTAL_STONE.get()));
    }

    @Test
    void aZAxisEntranceInTheAlternadimGetsAZAxisPortalAndBack() {
        ground(overworld);
        portal(alternadim, 300, 80, -200, Direction.Axis.Z);
        // (300.2, 80.5, −198.6) is block (300, 80, −199), the second column of the Z portal at z
        // −200..−199, and the return lands in that same block with no new portal built.
        Entity raptor = Start.spawn(ModEntityTypes.DEINONYCHUS.get(), alternadim, 300.2D, 80.5D, -198.6D);

        raptor.m_8119_();
        assertSame(overworld, raptor.f_19853_);
        assertEquals(Direction.Axis.Z, axisAt(raptor));
        assertEquals(6, count(overworld, ModBlocks.ALTERNA_PORTAL.get()));

        tickPastCooldown(raptor);
        assertSame(alternadim, raptor.f_19853_);
        assertEquals(new BlockPos(300, 80, -199), raptor.m_20183_());
        assertEquals(6, count(alternadim, ModBlocks.ALTERNA_PORTAL.get()));
    }

    @Test
    void aZAxisEntranceLandsInsideAnExistingXAxisPortal() {
        // The Alternadim portal spans z 9..10 at x 10 and the overworld one x 10..11 at z 10, so
        // the sheep's block (10, 70, 10) lies in both; it arrives in the X portal and the count
        // stays 6.
        portal(alternadim, 10, 70, 9, Direction.Axis.Z);
        portal(overworld, 10, 70, 10, Direction.Axis.X);
        Entity sheep = Start.spawn(EntityType.f_20520_, alternadim, 10.5D, 70.0D, 10.9D);

        sheep.m_8119_();
        assertSame(overworld, sheep.f_19853_);
        assertEquals(Direction.Axis.X, axisAt(sheep));
        assertEquals(6, count(overworld, ModBlocks.ALTERNA_PORTAL.get()));
    }

    @Test
    void noPortalInfoForAPairWithoutTheAlternadim() {
        ServerLevel nether = new ServerLevel(overworld.m_7654_(), ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")),
                new ResourceLocation("the_nether")), new DimensionType(8.0D, 0, 256));
        Entity sheep = Start.spawn(EntityType.f_20520_, overworld, 8.5D, 64.0D, 8.5D);

        assertNull(new ModTeleporter(nether).getPortalInfo(sheep, nether, level -> null));
    }

    @Test
    void nearestExistingPortalIsReused() {
        // From the entrance at x 8 the portal at x 20..21 is 12 blocks off and the one at −10..−9
        // is 17, so the first is reused; 21.0 is the middle of its span from 20 to 22, and 12
        // blocks in all means no third portal.
        portal(alternadim, 20, 64, 8, Direction.Axis.X);
        portal(alternadim, -10, 64, 8, Direction.Axis.X);
        Entity sheep = Start.spawn(EntityType.f_20520_, overworld, 8.5D, 64.0D, 8.5D);
        sheep.f_19819_ = new BlockPos(8, 64, 8);

        PortalInfo info = portalInfo(sheep);
        assertEquals(21.0D, info.f_77676_.f_82479_, 1.0E-6D);
        assertEquals(64.0D, info.f_77676_.f_82480_, 1.0E-6D);
        assertEquals(12, count(alternadim, ModBlocks.ALTERNA_PORTAL.get()));
    }

    @Test
    void withNowhereToStandAPlatformIsForcedInsideTheBorder() {
        alternadim.m_6857_().m_61917_(200.0D);
        // ground is not called here and the border is set to 200, so the entrance at x 500 yields
        // a portal at x 84..85, 85.0 being its middle, at y 70 with ELEMENTAL_STONE under it at y
        // 69 at both (84, 69, 7) and (85, 69, 9).
        Entity sheep = Start.spawn(EntityType.f_20520_, overworld, 500.5D, 64.0D, 8.5D);
        sheep.f_19819_ = new BlockPos(500, 64, 8);

        PortalInfo info = portalInfo(sheep);
        assertEquals(85.0D, info.f_77676_.f_82479_, 1.0E-6D);
        assertEquals(70.0D, info.f_77676_.f_82480_, 1.0E-6D);
        assertSame(ModBlocks.ALTERNA_PORTAL.get(), alternadim.m_8055_(new BlockPos(84, 70, 8)).m_60734_());
        for (BlockPos floor : new BlockPos[]{new BlockPos(84, 69, 7), new BlockPos(85, 69, 9)}) {
            assertSame(ModBlocks.ELEMENTAL_STONE.get(), alternadim.m_8055_(floor).m_60734_());
        }
    }
}
