// Stand-in for Minecraft's BlockUtil: only what the mod and the stand-in call.
package net.minecraft;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockUtil {
    /**
     * The largest rectangle holding center, in the plane of the two axes, of positions passing test:
     * at most max1 long along axis1 and max2 along axis2.
     */
    public static FoundRectangle m_124334_(BlockPos center, Direction.Axis axis1, int max1, Direction.Axis axis2, int max2, Predicate<BlockPos> test) {
        Direction d1 = Direction.m_122390_(Direction.AxisDirection.POSITIVE, axis1);
        Direction d2 = Direction.m_122390_(Direction.AxisDirection.POSITIVE, axis2);
        int lo = run(center, d1.m_122424_(), max1 - 1, test);
        int hi = run(center, d1, max1 - 1, test);
        int[] down = new int[lo + hi + 1];
        int[] up = new int[lo + hi + 1];
        for (int i = 0; i < down.length; i++) {
            BlockPos column = center.m_5484_(d1, i - lo);
            down[i] = run(column, d2.m_122424_(), max2 - 1, test);
            up[i] = run(column, d2, max2 - 1, test);
        }
        FoundRectangle best = new FoundRectangle(center, 1, 1);
        for (int a = 0; a <= lo; a++) {
            for (int b = 0; b <= hi && a + b < max1; b++) {
                int dn = Integer.MAX_VALUE;
                int u = Integer.MAX_VALUE;
                for (int i = lo - a; i <= lo + b; i++) {
                    dn = Math.min(dn, down[i]);
                    u = Math.min(u, up[i]);
                }
                u = Math.min(u, max2 - 1 - dn);
                if ((a + b + 1) * (dn + u + 1) > best.f_124349_ * best.f_124350_) {
                    best = new FoundRectangle(center.m_5484_(d1, -a).m_5484_(d2, -dn), a + b + 1, dn + u + 1);
                }
            }
        }
        return best;
    }

    private static int run(BlockPos from, Direction dir, int limit, Predicate<BlockPos> test) {
        int n = 0;
        while (n < limit && test.test(from.m_5484_(dir, n + 1))) {
            n++;
        }
        return n;
    }

    public static class FoundRectangle {
        public final BlockPos f_124348_;
        public final int f_124349_;
        public final int f_124350_;

        public FoundRectangle(BlockPos minCorner, int axis1Size, int axis2Size) {
            this.f_124348_ = minCorner;
            this.f_124349_ = axis1Size;
            this.f_124350_ = axis2Size;
        }
    }
}
