// Stand-in for Minecraft's VertexConsumer: only what the mod and its host part call.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface VertexConsumer {
    // vertex: the position in model space
    VertexConsumer m_5483_(double x, double y, double z);

    // uv
    VertexConsumer m_7421_(float u, float v);

    // uv2: the packed light
    VertexConsumer m_85969_(int packedLight);

    // endVertex
    void m_5752_();

    // vertex through a pose: the position is moved by the matrix first
    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector4f v = matrix.transform(new Vector4f(x, y, z, 1.0F));
        return this.m_5483_(v.x(), v.y(), v.z());
    }
}
