// Stand-in for Minecraft's SitWhenOrderedToGoal: only what the mod and its host part call.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

/** A tamed mob ordered to sit takes the sitting pose (not in water, nor while its near owner is under attack). */
public class SitWhenOrderedToGoal extends Goal {
    private final TamableAnimal mob;

    public SitWhenOrderedToGoal(TamableAnimal mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    @Override
    public boolean m_8045_() {
        return mob.m_21827_();
    }

    @Override
    public boolean m_8036_() {
        if (!mob.m_21824_() || mob.m_20069_()) {
            return false;
        }
        LivingEntity owner = mob.m_21826_();
        if (owner != null && mob.m_20280_(owner) < 144.0D && owner.m_21188_() != null) {
            return false;
        }
        return mob.m_21827_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26573_();
        mob.m_21837_(true);
    }

    @Override
    public void m_8041_() {
        mob.m_21837_(false);
    }
}
