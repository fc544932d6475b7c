// Stand-in for Minecraft's RandomStrollGoal: only what the mod and its host part call.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/** Now and then (one tick in interval) walks to a random spot within 10 blocks. */
public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected final double f_25729_;
    protected int f_25730_;
    private Vec3 wanted;

    public RandomStrollGoal(PathfinderMob mob, double speed) {
        this(mob, speed, 120);
    }

    public RandomStrollGoal(PathfinderMob mob, double speed, int interval) {
        this.f_25725_ = mob;
        this.f_25729_ = speed;
        this.f_25730_ = interval;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (f_25725_.m_20160_() || f_25725_.m_217043_().nextInt(f_25730_) != 0) {
            return false;
        }
        wanted = m_7037_();
        return wanted != null;
    }

    /**
     * Unlike Minecraft, which searches for a reachable spot up to 7 blocks up or down, this keeps
     * the mob's Y and never returns null.
     */
    protected Vec3 m_7037_() {
        return new Vec3(f_25725_.m_20185_() + f_25725_.m_217043_().nextInt(21) - 10, f_25725_.m_20186_(),
                f_25725_.m_20189_() + f_25725_.m_217043_().nextInt(21) - 10);
    }

    @Override
    public boolean m_8045_() {
        return !f_25725_.m_21573_().m_26571_() && !f_25725_.m_20160_();
    }

    @Override
    public void m_8056_() {
        f_25725_.m_21573_().m_26519_(wanted.f_82479_, wanted.f_82480_, wanted.f_82481_, f_25729_);
    }

    @Override
    public void m_8041_() {
        f_25725_.m_21573_().m_26573_();
    }
}
