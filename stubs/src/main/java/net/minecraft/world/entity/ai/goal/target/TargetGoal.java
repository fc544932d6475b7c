// Stand-in for Minecraft's TargetGoal: only what the mod and its host part call.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

/** Keeps the mob's target while it lives, may be attacked and stays within follow range. */
public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected LivingEntity f_26137_;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
    }

    protected double m_7623_() {
        return f_26135_.m_21133_(Attributes.f_22277_);
    }

    /** Alive, not the mob itself, not its owner. */
    protected boolean m_26150_(LivingEntity target) {
        return target != null && target != f_26135_ && target.m_6084_()
                && !(f_26135_ instanceof TamableAnimal tamable && tamable.m_21830_(target));
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_() != null ? f_26135_.m_5448_() : f_26137_;
        if (!m_26150_(target) || f_26135_.m_20280_(target) > m_7623_() * m_7623_()) {
            return false;
        }
        f_26135_.m_6710_(target);
        return true;
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }
}
