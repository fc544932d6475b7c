/*
 * Finds or builds a portal of the mod's portal block and works out where a teleporting entity
 * arrives. getPortalInfo acts only when the source or destination level is the mod dimension. It
 * scales the entity's position into the destination, clamps it inside that level's border, and
 * passes it to getOrMakePortal. getOrMakePortal first searches point-of-interest records near that
 * spot through getExistingPortal, and otherwise builds a new portal with makePortal. The entity's
 * offset within the portal it entered is then carried over to the arrival rectangle.
 */
package com.lanrovan.alternacraft.world.dimension.portal;

import com.lanrovan.alternacraft.block.ModBlocks;
import com.lanrovan.alternacraft.block.custom.AlternaPortalBlock;
import com.lanrovan.alternacraft.misc.ModPOIs;
import com.lanrovan.alternacraft.world.dimension.ModDimensions;

import java.util.Comparator;
import java.util.Optional;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.BlockUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiRecord;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.level.portal.PortalShape;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public class ModTeleporter implements ITeleporter {

        /**
         * Level in which getExistingPortal and makePortal search, place blocks and add chunk
         * tickets; it is fixed at construction.
         */
        protected final ServerLevel level;
        public ModTeleporter(ServerLevel worldIn) {
                this.level = worldIn;
        }

        /**
         * Returns the closest standing portal within 64 blocks of pos as a rectangle of identical
         * blocks, or empty if none is found.
         */
        public Optional<BlockUtil.FoundRectangle> getExistingPortal(BlockPos pos) {
            PoiManager poimanager = this.level.m_8904_();
            // Readies the point-of-interest data across the 64-block radius before it is queried
            // below.
            poimanager.m_27056_(this.level, pos, 64);
            Optional<PoiRecord> optional = poimanager.m_27166_((poiTypeHolder) -> {
                return poiTypeHolder.get() == ModPOIs.ALTERNA_PORTAL.get();
            }, pos, 64, PoiManager.Occupancy.ANY).sorted(Comparator.comparingDouble((PoiRecord poiRecord) -> {
                return poiRecord.m_27257_().m_123331_(pos);
            }).thenComparingInt((poiRecord) -> {
                return poiRecord.m_27257_().m_123342_();
            })).filter((poiRecord) -> {
                return this.level.m_8055_(poiRecord.m_27257_()).m_61138_(BlockStateProperties.f_61364_);
            }).findFirst();
            return optional.map((poiRecord) -> {
                BlockPos blockpos = poiRecord.m_27257_();
                // Adds a chunk ticket at the portal's chunk before its blocks are read to build
                // the rectangle.
                this.level.m_7726_().m_8387_(TicketType.f_9447_, new ChunkPos(blockpos), 3, blockpos);
                BlockState blockstate = this.level.m_8055_(blockpos);
                // Grows the rectangle along the portal's own axis and up Y, at most 21 blocks each
                // way, over blocks equal to the found state.
                return BlockUtil.m_124334_(blockpos, blockstate.m_61143_(BlockStateProperties.f_61364_), 21, Direction.Axis.Y, 21, (posIn) -> {
                    return this.level.m_8055_(posIn) == blockstate;
                });
            });
        }

        /**
         * Places a 2-wide, 3-tall portal on the given axis near pos and returns its rectangle. It
         * returns empty only when the built spot lies outside the world border.
         */
        public Optional<BlockUtil.FoundRectangle> makePortal(BlockPos pos, Direction.Axis axis) {
            Direction direction = Direction.m_122390_(Direction.AxisDirection.POSITIVE, axis);
            // A value of -1 means nothing found yet. closest needs all three parallel planes
            // clear; fallback needs only the centre plane.
            double closestDistance = -1.0D;
            BlockPos closestPos = null;
            double fallbackDistance = -1.0D;
            BlockPos fallbackPos = null;
            WorldBorder worldborder = this.level.m_6857_();
            int maxHeight = this.level.m_141928_() - 1;
            BlockPos.MutableBlockPos mutablePos = pos.m_122032_();

            // Visits every column within 16 blocks of pos horizontally.
            for(BlockPos.MutableBlockPos candidatePos : BlockPos.m_121935_(pos, 16, Direction.EAST, Direction.SOUTH)) {
                int topY = Math.min(maxHeight, this.level.m_6924_(Heightmap.Types.MOTION_BLOCKING, candidatePos.m_123341_(), candidatePos.m_123343_()));
                // Moving the position to test its neighbour also changes candidatePos, so the next
                // line moves it back before the column scan.
                if (worldborder.m_61937_(candidatePos) && worldborder.m_61937_(candidatePos.m_122175_(direction, 1))) {
                    candidatePos.m_122175_(direction.m_122424_(), 1);

                    // The descent below lowers y itself, so the scan carries on beneath the floor
                    // it just found rather than rescanning that air.
                    for(int y = topY; y >= 0; --y) {
                        candidatePos.m_142448_(y);
                        if (this.level.m_46859_(candidatePos)) {
                            int startY;
                            // Move down through the air column to the first solid block
                            for(startY = y; y > 0 && this.level.m_46859_(candidatePos.m_122173_(Direction.DOWN)); --y) {
                            }

                            // Requires room for a frame four blocks above the floor level.
                            if (y + 4 <= maxHeight) {
                                int airDepth = startY - y;
                                // airDepth counts air blocks below the first one reached. Columns
                                // where the descent covered one or two blocks are skipped; for
                                // example, startY 70 reaching y 68 gives depth 2 and is rejected.
                                if (airDepth <= 0 || airDepth >= 3) {
                                    candidatePos.m_142448_(y);
                                    // The centre plane must pass before either kind of candidate
                                    // is recorded.
                                    if (this.checkRegionForPlacement(candidatePos, mutablePos, direction, 0)) {
                                        double distance = pos.m_123331_(candidatePos);
                                        // A candidate here also needs the planes one block to each
                                        // side clear, so the portal gets room on both faces.
                                        if (this.checkRegionForPlacement(candidatePos, mutablePos, direction, -1) && this.checkRegionForPlacement(candidatePos, mutablePos, direction, 1) && (closestDistance == -1.0D || closestDistance > distance)) {
                                            closestDistance = distance;
                                            closestPos = candidatePos.m_7949_();
                                        }

                                        // Fallback spots are collected only while no fully clear
                                        // spot exists; once closest is set, they stop updating.
                                        if (closestDistance == -1.0D && (fallbackDistance == -1.0D || fallbackDistance > distance)) {
                                            fallbackDistance = distance;
                                            fallbackPos = candidatePos.m_7949_();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // With no fully clear spot, the nearest spot whose centre plane is clear is used
            // instead.
            if (closestDistance == -1.0D && fallbackDistance != -1.0D) {
                closestPos = fallbackPos;
                closestDistance = fallbackDistance;
            }

            if (closestDistance == -1.0D) {
                // Y is clamped between 70 and the level height minus 10, so a portal reached from
                // far above or below lands at a buildable height.
                closestPos = (new BlockPos(pos.m_123341_(), Mth.m_14045_(pos.m_123342_(), 70, this.level.m_141928_() - 10), pos.m_123343_())).m_7949_();
                Direction crossDirection = direction.m_122427_();
                // A spot outside the border gives up without placing any blocks.
                if (!worldborder.m_61937_(closestPos)) {
                    return Optional.empty();
                }

                // No suitable spot found: build a platform with clear space above it
                for(int across = -1; across < 2; ++across) {
                    for(int along = 0; along < 2; ++along) {
                        for(int layer = -1; layer < 3; ++layer) {
                            // Builds a 3-across by 2-along pad: layer -1 is elemental stone, and
                            // layers 0 to 2 are cleared to air so the frame and portal fit.
                            BlockState layerState = layer < 0 ? ModBlocks.ELEMENTAL_STONE.get().m_49966_() : Blocks.f_50016_.m_49966_();
                            mutablePos.m_122154_(closestPos, along * direction.m_122429_() + across * crossDirection.m_122429_(), layer, along * direction.m_122431_() + across * crossDirection.m_122431_());
                            this.level.m_46597_(mutablePos, layerState);
                        }
                    }
                }
            }

            // Frame spans along -1..2 and up -1..3; only the border cells get stone, which leaves
            // the 2x3 interior for the portal.
            for(int along = -1; along < 3; ++along) {
                for(int up = -1; up < 4; ++up) {
                    if (along == -1 || along == 2 || up == -1 || up == 3) {
                        mutablePos.m_122154_(closestPos, along * direction.m_122429_(), up, along * direction.m_122431_());
                        this.level.m_7731_(mutablePos, ModBlocks.ELEMENTAL_STONE.get().m_49966_(), 3);
                    }
                }
            }

            // The portal state takes the requested axis, so its blocks line up with direction.
            BlockState blockstate = ModBlocks.ALTERNA_PORTAL.get().m_49966_().m_61124_(AlternaPortalBlock.AXIS, axis);

            for(int along = 0; along < 2; ++along) {
                for(int up = 0; up < 3; ++up) {
                    mutablePos.m_122154_(closestPos, along * direction.m_122429_(), up, along * direction.m_122431_());
                    this.level.m_7731_(mutablePos, blockstate, 18);
                }
            }

            // The rectangle's corner is the bottom-near portal block, with width 2 and height 3,
            // matching the loop above.
            return Optional.of(new BlockUtil.FoundRectangle(closestPos.m_7949_(), 2, 3));
        }

        /**
         * Checks a 4-long, 5-high plane along directionIn, shifted sideways by offsetScale. The
         * bottom row (j = -1) must be solid and the four rows above must be air; any failing cell
         * returns false at once.
         */
        private boolean checkRegionForPlacement(BlockPos originalPos, BlockPos.MutableBlockPos offsetPos, Direction directionIn, int offsetScale) {
            Direction direction = directionIn.m_122427_();

            for(int i = -1; i < 3; ++i) {
                for(int j = -1; j < 4; ++j) {
                    offsetPos.m_122154_(originalPos, directionIn.m_122429_() * i + direction.m_122429_() * offsetScale, j, directionIn.m_122431_() * i + direction.m_122431_() * offsetScale);
                    if (j < 0 && !this.level.m_8055_(offsetPos).m_60767_().m_76333_()) {
                        return false;
                    }

                    if (j >= 0 && !this.level.m_46859_(offsetPos)) {
                        return false;
                    }
                }
            }

            return true;
        }

        @Nullable
        public PortalInfo getPortalInfo(Entity entity, ServerLevel destination, Function<ServerLevel, PortalInfo> defaultPortalInfo) {
            // Portal travel is handled only to or from the mod dimension; otherwise null is
            // returned.
            boolean destinationIsAlternadim = destination.m_46472_() == ModDimensions.ALTERNADIM_KEY;
            if (entity.f_19853_.m_46472_() != ModDimensions.ALTERNADIM_KEY && !destinationIsAlternadim) {
                return null;
            } else {
                WorldBorder worldborder = destination.m_6857_();
                // Keeps the target 16 blocks inside the destination border. For example, a border
                // minimum X of -1000 gives minX -984.
                double minX = Math.max(-2.9999872E7D, worldborder.m_61955_() + 16.0D);
                double minZ = Math.max(-2.9999872E7D, worldborder.m_61956_() + 16.0D);
                double maxX = Math.min(2.9999872E7D, worldborder.m_61957_() - 16.0D);
                double maxZ = Math.min(2.9999872E7D, worldborder.m_61958_() - 16.0D);
                // X and Z are multiplied by the ratio between the two dimension types; Y is kept
                // unscaled.
                double coordinateDifference = DimensionType.m_63908_(entity.f_19853_.m_6042_(), destination.m_6042_());
                BlockPos blockpos = new BlockPos(Mth.m_14008_(entity.m_20185_() * coordinateDifference, minX, maxX), entity.m_20186_(), Mth.m_14008_(entity.m_20189_() * coordinateDifference, minZ, maxZ));
                return getOrMakePortal(entity, blockpos).map((result) -> {
                    // Reads the block the entity entered through to find its position within that
                    // portal.
                    BlockState blockstate = entity.f_19853_.m_8055_(entity.f_19819_);
                    Direction.Axis axis;
                    Vec3 vec3;
                    // When that block has an axis, the entity's relative offset inside the source
                    // rectangle is reused at the destination.
                    if (blockstate.m_61138_(BlockStateProperties.f_61364_)) {
                        axis = blockstate.m_61143_(BlockStateProperties.f_61364_);
                        BlockUtil.FoundRectangle rectangle = BlockUtil.m_124334_(entity.f_19819_, axis, 21, Direction.Axis.Y, 21, (pos) -> {
                            return entity.f_19853_.m_8055_(pos) == blockstate;
                        });
                        vec3 = PortalShape.m_77738_(rectangle, axis, entity.m_20182_(), entity.m_6972_(entity.m_20089_()));
                    } else {
                        // Without an axis property, the entity arrives on the X axis, half a block
                        // across the portal.
                        axis = Direction.Axis.X;
                        vec3 = new Vec3(0.5D, 0.0D, 0.0D);
                    }

                    return PortalShape.m_257966_(destination, result, axis, vec3, entity, entity.m_20184_(), entity.m_146908_(), entity.m_146909_());
                }).orElse(null);
            }
        }

    /**
     * An existing portal is always preferred; a new one is built only when the search is empty.
     */
    protected Optional<BlockUtil.FoundRectangle> getOrMakePortal(Entity entity, BlockPos pos) {
        Optional<BlockUtil.FoundRectangle> optional = this.getExistingPortal(pos);
        if (optional.isPresent()) {
            return optional;
        } else {
            // The new portal copies the axis of the portal block the entity entered, or X if that
            // block has none.
            Direction.Axis portalAxis = entity.f_19853_.m_8055_(entity.f_19819_).m_61145_(AlternaPortalBlock.AXIS).orElse(Direction.Axis.X);
            return this.makePortal(pos, portalAxis);
        }
    }

    /**
     * Returns false for every player and pair of levels.
     */
    public boolean playTeleportSound(ServerPlayer player, ServerLevel sourceWorld, ServerLevel destWorld) {
        return false;
    }
}
