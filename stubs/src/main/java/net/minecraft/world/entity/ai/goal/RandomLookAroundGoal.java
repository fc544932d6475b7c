// Stand-in for Minecraft's RandomLookAroundGoal: only what the mod and its host part call.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

/** With chance 0.02 a tick, turns the head a random way for 20 to 39 ticks. */
public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private double relX;
    private double relZ;
    private int lookTime;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return mob.m_217043_().nextFloat() < 0.02F;
    }

    @Override
    public boolean m_8045_() {
        return lookTime >= 0;
    }

    @Override
    public void m_8056_() {
        double angle = Math.PI * 2.0D * mob.m_217043_().nextDouble();
        relX = Math.cos(angle);
        relZ = Math.sin(angle);
        lookTime = 20 + mob.m_217043_().nextInt(20);
    }

    @Override
    public void m_8037_() {
        lookTime--;
        mob.f_20885_ = (float) (Math.atan2(relZ, relX) * (180D / Math.PI)) - 90.0F;
    }
}
