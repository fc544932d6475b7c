// Stand-in for Minecraft's Direction: only what the mod, its host part and the stand-in call.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0, Axis.Y, AxisDirection.NEGATIVE),
    UP(0, 1, 0, Axis.Y, AxisDirection.POSITIVE),
    NORTH(0, 0, -1, Axis.Z, AxisDirection.NEGATIVE),
    SOUTH(0, 0, 1, Axis.Z, AxisDirection.POSITIVE),
    WEST(-1, 0, 0, Axis.X, AxisDirection.NEGATIVE),
    EAST(1, 0, 0, Axis.X, AxisDirection.POSITIVE);

    private final int stepX;
    private final int stepY;
    private final int stepZ;
    private final Axis axis;
    private final AxisDirection axisDirection;

    Direction(int stepX, int stepY, int stepZ, Axis axis, AxisDirection axisDirection) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.axis = axis;
        this.axisDirection = axisDirection;
    }

    public static Direction m_122390_(AxisDirection axisDirection, Axis axis) {
        for (Direction d : values()) {
            if (d.axis == axis && d.axisDirection == axisDirection) {
                return d;
            }
        }
        throw new IllegalArgumentException(axisDirection + " " + axis);
    }

    /** The horizontal direction a yaw faces: 0 south, 90 west, 180 north, 270 east. */
    public static Direction m_122364_(double yRot) {
        return new Direction[]{SOUTH, WEST, NORTH, EAST}[(int) Math.floor(yRot / 90.0D + 0.5D) & 3];
    }

    public Axis m_122434_() {
        return axis;
    }

    public Direction m_122424_() {
        return m_122390_(axisDirection == AxisDirection.POSITIVE ? AxisDirection.NEGATIVE : AxisDirection.POSITIVE, axis);
    }

    /** The next horizontal direction turning clockwise seen from above. */
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("No clockwise turn of " + this);
        };
    }

    public int m_122429_() {
        return stepX;
    }

    public int m_122430_() {
        return stepY;
    }

    public int m_122431_() {
        return stepZ;
    }

    public enum Axis {
        X, Y, Z
    }

    public enum AxisDirection {
        POSITIVE, NEGATIVE
    }
}
