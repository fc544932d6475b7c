package com.lanrovan.alternacraft.util;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class Utils {
    // Draws a partially filled textured quad; shrinkSide selects which side the fill shrinks from (0 or 1).
    public static void draw(PoseStack stack, int beginX, int endX, int beginY, int endY, float scalar, float fillPercentageX, float fillPercentageY, int pLight, VertexConsumer vertexConsumer, int imageWidth, int imageHeight, int shrinkSide) {
        int width = endX - beginX;
        int height = endY - beginY;


        // Offset is 0.01 per unfilled unit. Width 100 at fill 0.25 gives 0.01 * 75 = 0.75, negated
        // when shrinkSide is not 0. Any shrinkSide other than 0 or 1 takes the negative offset but trims
        // no texture coordinates.
        stack.m_85837_(shrinkSide == 0 ? 0.01d * (width - (width * fillPercentageX)) : -0.01d * (width - (width * fillPercentageX)), shrinkSide == 0 ? 0.01d * (height - (height * fillPercentageY)) : -0.01d * (height - (height * fillPercentageY)), 0);

        // The quad spans ±width*scalar*fill around the origin. shrinkSide 0 trims the UVs from the
        // begin side and 1 trims them from the end side.
        vertexConsumer.m_252986_(stack.m_85850_().m_252922_(), (width * scalar) * fillPercentageX, (height * fillPercentageY) * scalar, 0).m_7421_((beginX + (shrinkSide == 0 ? width - (width * fillPercentageX) : 0)) / imageWidth, (endY - (shrinkSide == 1 ? (height * (1 - fillPercentageY)) : 0)) / imageHeight).m_85969_(pLight).m_5752_();
        vertexConsumer.m_252986_(stack.m_85850_().m_252922_(), (-width * scalar) * fillPercentageX, (height * fillPercentageY) * scalar, 0).m_7421_((endX - (shrinkSide == 1 ? (width * (1 - fillPercentageX)) : 0)) / imageWidth, (endY - (shrinkSide == 1 ? (height * (1 - fillPercentageY)) : 0)) / imageHeight).m_85969_(pLight).m_5752_();
        vertexConsumer.m_252986_(stack.m_85850_().m_252922_(), (-width * scalar) * fillPercentageX, (-height * fillPercentageY) * scalar, 0).m_7421_((endX - (shrinkSide == 1 ? (width * (1 - fillPercentageX)) : 0)) / imageWidth, (beginY + (shrinkSide == 0 ? (height - (height * fillPercentageY)) : 0)) / imageHeight).m_85969_(pLight).m_5752_();
        vertexConsumer.m_252986_(stack.m_85850_().m_252922_(), (width * scalar) * fillPercentageX, (-height * fillPercentageY) * scalar, 0).m_7421_((beginX + (shrinkSide == 0 ? (width - (width * fillPercentageX)) : 0)) / imageWidth, (beginY + (shrinkSide == 0 ? (height - (height * fillPercentageY)) : 0)) / imageHeight).m_85969_(pLight).m_5752_();

        // Passes the exact negation of the offsets given before the vertices, so the stack ends as
        // it began.
        stack.m_85837_(shrinkSide == 0 ? -(0.01 * (width - (width * fillPercentageX))) : -(-0.01d * (width - (width * fillPercentageX))), shrinkSide == 0 ? -(0.01 * (height - (height * fillPercentageY))) : -(-0.01d * (height - (height * fillPercentageY))), 0);
    }
}
