/*
 * Checks Utils.draw, which writes one textured quad for a partly filled region of an image, by
 * recording the four vertices it emits and comparing each, then checks that the PoseStack matrix
 * is back to identity.
 */
package com.lanrovan.alternacraft.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class UtilsTest {

    // Records each finished vertex as {x, y, z, u, v, light}.
    static class Recorder implements VertexConsumer {
        final List<float[]> vertices = new ArrayList<>();
        /**
         * Filled by the three setters and stored whole on m_5752_, then replaced so the stored
         * vertex is not overwritten; a field never set stays 0.
         */
        float[] current = new float[6];

        public VertexConsumer m_5483_(double x, double y, double z) {
            current[0] = (float) x; current[1] = (float) y; current[2] = (float) z;
            return this;
        }

        public VertexConsumer m_7421_(float u, float v) {
            current[3] = u; current[4] = v;
            return this;
        }

        public VertexConsumer m_85969_(int light) {
            current[5] = light;
            return this;
        }

        public void m_5752_() {
            vertices.add(current);
            current = new float[6];
        }
    }

    // A 100 x 40 region at (10, 20) of a 256 x 128 image, scalar 0.01, filled 0.25 x 1.0.
    static List<float[]> draw(PoseStack stack, int negOne) {
        Recorder recorder = new Recorder();
        // The 0.25 fill keeps 25 of the 100 units wide, drawn 0.5 across at twice the scalar, with
        // u spanning 25/256; the height keeps all 40 units, y −0.4 to 0.4 and v 20/128 to 60/128.
        Utils.draw(stack, 10, 110, 20, 60, 0.01F, 0.25F, 1.0F, 240, recorder, 256, 128, negOne);
        return recorder.vertices;
    }

    static void assertVertices(float[][] expected, List<float[]> actual) {
        assertEquals(expected.length, actual.size());
        for (int i = 0; i < expected.length; i++) {
            assertArrayEquals(expected[i], actual.get(i), 1e-6F, "vertex " + i);
        }
    }

    @Test
    void drawWritesTheFilledQuadAndRestoresThePoseStack() {
        // The 75 unfilled units shift the 0.5-wide quad from −0.25..0.25 to 0.5..1.0; u runs
        // 85..110 since the trim comes off the 10 side, and the larger x gets the smaller u.
        PoseStack stack = new PoseStack();
        // Shifted 0.75 right (0.01 per unfilled unit), UVs trimmed from the begin side.
        assertVertices(new float[][] {
                {1.0F, 0.4F, 0, 85 / 256F, 60 / 128F, 240},
                {0.5F, 0.4F, 0, 110 / 256F, 60 / 128F, 240},
                {0.5F, -0.4F, 0, 110 / 256F, 20 / 128F, 240},
                {1.0F, -0.4F, 0, 85 / 256F, 20 / 128F, 240}}, draw(stack, 0));
        assertEquals(new Matrix4f(), stack.m_85850_().m_252922_());
    }

    @Test
    void negOneOneTrimsTheEndSideAndOtherValuesTrimNothing() {
        // With 1 the quad shifts 0.75 the other way, to −1.0..−0.5, and u keeps 10..35, trimming
        // from the 110 side; with 2 the position is the same but u spans the whole 10..110.
        PoseStack stack = new PoseStack();
        assertVertices(new float[][] {
                {-0.5F, 0.4F, 0, 10 / 256F, 60 / 128F, 240},
                {-1.0F, 0.4F, 0, 35 / 256F, 60 / 128F, 240},
                {-1.0F, -0.4F, 0, 35 / 256F, 20 / 128F, 240},
                {-0.5F, -0.4F, 0, 10 / 256F, 20 / 128F, 240}}, draw(stack, 1));
        assertEquals(new Matrix4f(), stack.m_85850_().m_252922_());
        assertVertices(new float[][] {
                {-0.5F, 0.4F, 0, 10 / 256F, 60 / 128F, 240},
                {-1.0F, 0.4F, 0, 110 / 256F, 60 / 128F, 240},
                {-1.0F, -0.4F, 0, 110 / 256F, 20 / 128F, 240},
                {-0.5F, -0.4F, 0, 10 / 256F, 20 / 128F, 240}}, draw(stack, 2));
        assertEquals(new Matrix4f(), stack.m_85850_().m_252922_());
    }
}
