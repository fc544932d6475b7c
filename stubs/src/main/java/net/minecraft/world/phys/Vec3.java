// Stand-in for Minecraft's Vec3: only what the mod and its host part call.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0.0D, 0.0D, 0.0D);
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    /** The point {@code dy} above the bottom centre of a block. */
    public static Vec3 m_82514_(BlockPos pos, double dy) {
        return new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + dy, pos.m_123343_() + 0.5D);
    }

    public Vec3 m_82520_(double x, double y, double z) {
        return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z);
    }

    public Vec3 m_82490_(double factor) {
        return m_82542_(factor, factor, factor);
    }

    public Vec3 m_82542_(double x, double y, double z) {
        return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z);
    }

    public double m_82556_() {
        return f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_;
    }

    public double m_82553_() {
        return Math.sqrt(m_82556_());
    }

    public Vec3 m_82541_() {
        double d = m_82553_();
        return d < 1.0E-4D ? f_82478_ : new Vec3(f_82479_ / d, f_82480_ / d, f_82481_ / d);
    }

    @Override
    public boolean equals(Object o) {
        // Compares with ==, so NaN never equals itself and 0.0 equals -0.0, unlike Minecraft's
        // Vec3, which compares with Double.compare.
        return o instanceof Vec3 v && v.f_82479_ == f_82479_ && v.f_82480_ == f_82480_ && v.f_82481_ == f_82481_;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(f_82479_) * 961 + Double.hashCode(f_82480_) * 31 + Double.hashCode(f_82481_);
    }

    @Override
    public String toString() {
        return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")";
    }
}
