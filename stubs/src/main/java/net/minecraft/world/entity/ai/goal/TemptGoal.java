// Stand-in for Minecraft's TemptGoal: only what the mod and its host part call.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

/** Follows the nearest player within 10 blocks holding a tempting item; rests 100 ticks after. */
public class TemptGoal extends Goal {
    protected final PathfinderMob f_25924_;
    private final double speedModifier;
    private final Ingredient items;
    protected Player f_25925_;
    private int calmDown;

    /**
     * canScare is ignored here, while in Minecraft it lets a player who moves or turns too fast
     * end the goal.
     */
    public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.f_25924_ = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (calmDown > 0) {
            calmDown--;
            return false;
        }
        f_25925_ = f_25924_.f_19853_.m_6443_(Player.class, f_25924_.m_20191_().m_82400_(10.0D),
                        p -> p.m_6084_() && f_25924_.m_20280_(p) <= 100.0D && (items.test(p.m_21205_()) || items.test(p.m_21206_())))
                .stream().min(Comparator.comparingDouble(f_25924_::m_20280_)).orElse(null);
        return f_25925_ != null;
    }

    @Override
    public void m_8041_() {
        f_25925_ = null;
        f_25924_.m_21573_().m_26573_();
        calmDown = 100;
    }

    /**
     * Unlike Minecraft, the head is not turned toward the player.
     */
    @Override
    public void m_8037_() {
        if (f_25924_.m_20280_(f_25925_) < 6.25D) {
            f_25924_.m_21573_().m_26573_();
        } else {
            f_25924_.m_21573_().m_5624_(f_25925_, speedModifier);
        }
    }
}
