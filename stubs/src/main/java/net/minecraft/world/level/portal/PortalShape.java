// Stand-in for Minecraft's PortalShape: only what the mod calls.
package net.minecraft.world.level.portal;

import net.minecraft.BlockUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

public class PortalShape {
    /** Where pos stands in the portal: fraction of the free width along axis, fraction of the free height, offset across from the middle. */
    public static Vec3 m_77738_(BlockUtil.FoundRectangle rect, Direction.Axis axis, Vec3 pos, EntityDimensions dimensions) {
        BlockPos corner = rect.f_124348_;
        double along = axis == Direction.Axis.X ? pos.f_82479_ - corner.m_123341_() : pos.f_82481_ - corner.m_123343_();
        double across = axis == Direction.Axis.X ? pos.f_82481_ - corner.m_123343_() : pos.f_82479_ - corner.m_123341_();
        double freeWidth = rect.f_124349_ - dimensions.f_20377_;
        double freeHeight = rect.f_124350_ - dimensions.f_20378_;
        double h = freeWidth > 0.0D ? Mth.m_14008_((along - dimensions.f_20377_ / 2.0D) / freeWidth, 0.0D, 1.0D) : 0.5D;
        double v = freeHeight > 0.0D ? Mth.m_14008_((pos.f_82480_ - corner.m_123342_()) / freeHeight, 0.0D, 1.0D) : 0.0D;
        return new Vec3(h, v, across - 0.5D);
    }

    /**
     * The same relative spot in the destination portal, laid out along that portal's own axis (the
     * entrance's where its block has none), keeping speed and rotation.
     */
    public static PortalInfo m_257966_(ServerLevel level, BlockUtil.FoundRectangle rect, Direction.Axis axis, Vec3 relative, Entity entity, Vec3 speed, float yRot, float xRot) {
        EntityDimensions dimensions = entity.m_6972_(entity.m_20089_());
        BlockPos corner = rect.f_124348_;
        axis = level.m_8055_(corner).m_61145_(BlockStateProperties.f_61364_).orElse(axis);
        double along = dimensions.f_20377_ / 2.0D + relative.f_82479_ * Math.max(0.0D, rect.f_124349_ - dimensions.f_20377_);
        double up = relative.f_82480_ * Math.max(0.0D, rect.f_124350_ - dimensions.f_20378_);
        double across = 0.5D + relative.f_82481_;
        Vec3 pos = axis == Direction.Axis.X
                ? new Vec3(corner.m_123341_() + along, corner.m_123342_() + up, corner.m_123343_() + across)
                : new Vec3(corner.m_123341_() + across, corner.m_123342_() + up, corner.m_123343_() + along);
        return new PortalInfo(pos, speed, yRot, xRot);
    }
}
