// Stand-in for Minecraft's GoalSelector: only what the mod and its host part call.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each tick: stops running goals that may not continue, starts the goals that may start and whose
 * flags are free or held by a goal of a larger priority number (which it stops), then ticks the
 * running goals.
 */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void m_25373_() {
        for (WrappedGoal wrapped : availableGoals) {
            if (wrapped.m_7620_() && !wrapped.m_26015_().m_8045_()) {
                wrapped.m_8041_();
            }
        }
        lockedFlags.entrySet().removeIf(e -> !e.getValue().m_7620_());
        for (WrappedGoal wrapped : availableGoals) {
            if (!wrapped.m_7620_() && canReplaceAll(wrapped) && wrapped.m_26015_().m_8036_()) {
                for (Goal.Flag flag : wrapped.m_26015_().m_7684_()) {
                    WrappedGoal old = lockedFlags.get(flag);
                    if (old != null) {
                        old.m_8041_();
                    }
                    lockedFlags.put(flag, wrapped);
                }
                wrapped.m_8056_();
            }
        }
        for (WrappedGoal wrapped : availableGoals) {
            if (wrapped.m_7620_()) {
                wrapped.m_26015_().m_8037_();
            }
        }
    }

    private boolean canReplaceAll(WrappedGoal goal) {
        for (Goal.Flag flag : goal.m_26015_().m_7684_()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && !holder.m_26007_(goal)) {
                return false;
            }
        }
        return true;
    }
}
