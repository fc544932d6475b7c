// Stand-in for Minecraft's NonTameRandomTargetGoal: only what the mod and its host part call.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

/** Starts only while the mob is untamed; keeps its target while that still passes the test. */
public class NonTameRandomTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T> {
    private final TamableAnimal tamableMob;

    public NonTameRandomTargetGoal(TamableAnimal mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        super(mob, targetType, 10, mustSee, false, selector);
        this.tamableMob = mob;
    }

    @Override
    public boolean m_8036_() {
        return !tamableMob.m_21824_() && super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        return test(f_26050_);
    }
}
