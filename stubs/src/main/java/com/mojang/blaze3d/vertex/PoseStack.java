// Stand-in for Minecraft's PoseStack: only what the mod and its host part call.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class PoseStack {
    private final Pose pose = new Pose(new Matrix4f());

    // translate
    public void m_85837_(double x, double y, double z) {
        this.pose.pose.translate((float) x, (float) y, (float) z);
    }

    // last
    public Pose m_85850_() {
        return this.pose;
    }

    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        // pose
        public Matrix4f m_252922_() {
            return this.pose;
        }
    }
}
