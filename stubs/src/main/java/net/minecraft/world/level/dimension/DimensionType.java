// Stand-in for Minecraft's DimensionType: only what the mod, its host part and the stand-in call.
package net.minecraft.world.level.dimension;

/** A stand-in record: coordinate scale, lowest block Y and height in blocks. */
public record DimensionType(double coordinateScale, int minY, int height) {
    /** The factor that turns X and Z of the first dimension into those of the second. */
    public static double m_63908_(DimensionType from, DimensionType to) {
        return from.coordinateScale() / to.coordinateScale();
    }
}
