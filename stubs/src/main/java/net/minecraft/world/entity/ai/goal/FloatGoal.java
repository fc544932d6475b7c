// Stand-in for Minecraft's FloatGoal: only what the mod and its host part call.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

/** Keeps a mob in water swimming upward. */
public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return mob.m_20069_();
    }

    @Override
    public void m_8037_() {
        if (mob.m_217043_().nextFloat() < 0.8F) {
            mob.m_20256_(mob.m_20184_().m_82520_(0.0D, 0.04D, 0.0D));
        }
    }
}
