// Stand-in for Minecraft's WrappedGoal: only what the mod and its host part call.
package net.minecraft.world.entity.ai.goal;

/** A goal with its priority and whether it runs. */
public class WrappedGoal {
    private final Goal goal;
    private final int priority;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    /** Only an interruptible goal of a larger priority number gives way. */
    public boolean m_26007_(WrappedGoal other) {
        return goal.m_6767_() && other.priority < priority;
    }

    public void m_8056_() {
        if (!running) {
            running = true;
            goal.m_8056_();
        }
    }

    public void m_8041_() {
        if (running) {
            running = false;
            goal.m_8041_();
        }
    }

    public boolean m_7620_() {
        return running;
    }

    public Goal m_26015_() {
        return goal;
    }
}
