// Stand-in for Minecraft's WorldBorder: only what the mod, its host part and the stand-in call.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

/** A square border around (0, 0); the host may resize it. */
public class WorldBorder {
    private double size = 5.9999968E7D;

    public void m_61917_(double size) {
        this.size = size;
    }

    public boolean m_61937_(BlockPos pos) {
        return pos.m_123341_() + 1 > m_61955_() && pos.m_123341_() < m_61957_()
                && pos.m_123343_() + 1 > m_61956_() && pos.m_123343_() < m_61958_();
    }

    public double m_61955_() {
        return -size / 2.0D;
    }

    public double m_61956_() {
        return -size / 2.0D;
    }

    public double m_61957_() {
        return size / 2.0D;
    }

    public double m_61958_() {
        return size / 2.0D;
    }
}
