// Stand-in for Minecraft's BreedGoal: only what the mod and its host part call.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

/** An animal in love walks to the nearest in-love mate of its class within 8 blocks and, after 60 ticks close by, breeds. */
public class BreedGoal extends Goal {
    protected final Animal f_25113_;
    protected Animal f_25115_;
    private final double speedModifier;
    private int loveTime;

    public BreedGoal(Animal animal, double speedModifier) {
        this.f_25113_ = animal;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!f_25113_.m_27593_()) {
            return false;
        }
        f_25115_ = f_25113_.f_19853_.m_6443_(f_25113_.getClass(), f_25113_.m_20191_().m_82400_(8.0D), f_25113_::m_7848_)
                .stream().map(Animal.class::cast).min(Comparator.comparingDouble(f_25113_::m_20280_)).orElse(null);
        return f_25115_ != null;
    }

    @Override
    public boolean m_8045_() {
        return f_25115_.m_6084_() && f_25115_.m_27593_() && loveTime < 60;
    }

    @Override
    public void m_8041_() {
        f_25115_ = null;
        loveTime = 0;
    }

    @Override
    public void m_8037_() {
        f_25113_.m_21573_().m_5624_(f_25115_, speedModifier);
        loveTime++;
        if (loveTime >= 60 && f_25113_.m_20280_(f_25115_) < 9.0D) {
            f_25113_.m_27563_((ServerLevel) f_25113_.f_19853_, f_25115_);
        }
    }
}
