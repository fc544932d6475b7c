// Stand-in for Minecraft's NearestAttackableTargetGoal: only what the mod and its host part call.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** One tick in randomInterval, targets the nearest entity of the class within follow range that the selector accepts. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    protected final int f_26049_;
    protected LivingEntity f_26050_;
    protected final Predicate<LivingEntity> selector;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        this(mob, targetType, 10, mustSee, false, selector);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.f_26048_ = targetType;
        this.f_26049_ = randomInterval;
        this.selector = selector;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    /** Whether the target may be attacked, is in range and the selector accepts it. */
    protected boolean test(LivingEntity target) {
        double range = m_7623_();
        return m_26150_(target) && f_26135_.m_20280_(target) <= range * range && (selector == null || selector.test(target));
    }

    @Override
    public boolean m_8036_() {
        if (f_26049_ > 0 && f_26135_.m_217043_().nextInt(f_26049_) != 0) {
            return false;
        }
        double range = m_7623_();
        f_26050_ = f_26135_.f_19853_.m_6443_(f_26048_, f_26135_.m_20191_().m_82377_(range, 4.0D, range), this::test)
                .stream().min(Comparator.comparingDouble(f_26135_::m_20280_)).orElse(null);
        return f_26050_ != null;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26050_);
    }
}
