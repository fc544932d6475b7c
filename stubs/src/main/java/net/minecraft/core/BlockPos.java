// Stand-in for Minecraft's BlockPos: only what the mod, its host part and the stand-in call.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BlockPos {
    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    /** Squared distance between the two positions. */
    public double m_123331_(BlockPos o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public BlockPos m_5484_(Direction d, int n) {
        return new BlockPos(x + d.m_122429_() * n, y + d.m_122430_() * n, z + d.m_122431_() * n);
    }

    public BlockPos m_7495_() {
        return m_5484_(Direction.DOWN, 1);
    }

    public BlockPos m_7949_() {
        return this;
    }

    public MutableBlockPos m_122032_() {
        return new MutableBlockPos(x, y, z);
    }

    /**
     * The square of side 2 * size + 1 around center, ring by ring outwards, turning towards rotationDir
     * along each ring. One mutable position is reused for every step.
     */
    public static Iterable<MutableBlockPos> m_121935_(BlockPos center, int size, Direction rotationDir, Direction extensionDir) {
        // Minecraft's version first checks that rotationDir and extensionDir lie on different axes
        // and throws IllegalStateException if they don't; this stub has no such check, so with
        // both on one axis every offset falls on a single line and positions repeat.
        List<int[]> offsets = new ArrayList<>();
        offsets.add(new int[]{0, 0});
        for (int r = 1; r <= size; r++) {
            for (int b = -r + 1; b <= r; b++) offsets.add(new int[]{r, b});
            for (int a = r - 1; a >= -r; a--) offsets.add(new int[]{a, r});
            for (int b = r - 1; b >= -r; b--) offsets.add(new int[]{-r, b});
            for (int a = -r + 1; a <= r; a++) offsets.add(new int[]{a, -r});
        }
        return () -> new Iterator<>() {
            private final MutableBlockPos pos = new MutableBlockPos();
            private int i;

            public boolean hasNext() {
                return i < offsets.size();
            }

            // Calling next past the last position throws IndexOutOfBoundsException from the list
            // in this stub, where Minecraft's iterator throws NoSuchElementException.
            public MutableBlockPos next() {
                int[] o = offsets.get(i++);
                return pos.m_122154_(center, o[0] * extensionDir.m_122429_() + o[1] * rotationDir.m_122429_(),
                        o[0] * extensionDir.m_122430_() + o[1] * rotationDir.m_122430_(),
                        o[0] * extensionDir.m_122431_() + o[1] * rotationDir.m_122431_());
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            this(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public MutableBlockPos m_122154_(BlockPos pos, int dx, int dy, int dz) {
            return m_122178_(pos.x + dx, pos.y + dy, pos.z + dz);
        }

        public MutableBlockPos m_122173_(Direction d) {
            return m_122175_(d, 1);
        }

        public MutableBlockPos m_122175_(Direction d, int n) {
            return m_122178_(x + d.m_122429_() * n, y + d.m_122430_() * n, z + d.m_122431_() * n);
        }

        public MutableBlockPos m_142448_(int y) {
            this.y = y;
            return this;
        }

        @Override
        public BlockPos m_7949_() {
            return new BlockPos(x, y, z);
        }
    }
}
