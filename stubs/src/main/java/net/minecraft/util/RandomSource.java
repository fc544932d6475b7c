// Stand-in for Minecraft's RandomSource: only what the mod and its host part call.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /**
     * Minecraft's two factories return a LegacyRandomSource; this stub wraps java.util.Random
     * instead.
     */
    static RandomSource m_216327_() {
        return new JavaRandom(new Random());
    }

    static RandomSource m_216335_(long seed) {
        return new JavaRandom(new Random(seed));
    }

    void m_188584_(long seed);

    int nextInt(int bound);

    float nextFloat();

    double nextDouble();

    boolean nextBoolean();

    default int m_188503_(int bound) {
        return nextInt(bound);
    }

    default float m_188501_() {
        return nextFloat();
    }

    default double m_188500_() {
        return nextDouble();
    }

    default boolean m_188499_() {
        return nextBoolean();
    }

    /** The plain implementation over java.util.Random. */
    final class JavaRandom implements RandomSource {
        private final Random random;

        JavaRandom(Random random) {
            this.random = random;
        }

        @Override
        public void m_188584_(long seed) {
            random.setSeed(seed);
        }

        @Override
        public int nextInt(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public float nextFloat() {
            return random.nextFloat();
        }

        @Override
        public double nextDouble() {
            return random.nextDouble();
        }

        @Override
        public boolean nextBoolean() {
            return random.nextBoolean();
        }
    }
}
