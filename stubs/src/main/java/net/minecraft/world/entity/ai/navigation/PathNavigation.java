// Stand-in for Minecraft's PathNavigation: only what the mod and its host part call.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Straight-line navigation: a move asked for feeds the wanted position to the mob's move control
 * each tick until the mob stands there; done until a move is asked and again once reached or stopped.
 */
public class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    private boolean done = true;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speed = speed;
        this.done = false;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public boolean m_26571_() {
        return done;
    }

    public void m_26573_() {
        done = true;
    }

    public void m_7638_() {
        if (done) {
            return;
        }
        double dx = targetX - f_26494_.m_20185_();
        double dz = targetZ - f_26494_.m_20189_();
        double reach = Math.max(0.5D, f_26494_.m_20205_() / 2.0D);
        if (dx * dx + dz * dz <= reach * reach && Math.abs(targetY - f_26494_.m_20186_()) < 1.0D) {
            done = true;
        } else {
            f_26494_.m_21566_().m_6849_(targetX, targetY, targetZ, speed);
        }
    }
}
