/*
 * Registers two model properties on a given item so its model can follow bow use: "pull" gives a
 * draw amount and "pulling" gives a 0-or-1 flag.
 */
package com.lanrovan.alternacraft.util;

import net.minecraft.item.Item;
import net.minecraft.item.ItemModelsProperties;
import net.minecraft.util.ResourceLocation;

public class ModItemModelProperties {

    public static void makeBow(Item item) {
        // Draw progress of the bow, based on how long the entity has been using it
        ItemModelsProperties.func_239418_a_(item, new ResourceLocation("pull"),
                (itemStack, world, livingEntity) -> {
                    // With no entity there is no use to measure, so the draw reads zero.
                    if(livingEntity == null) {
                        return 0.0F;
                    } else {
                        // Only the exact stack in use gets a value: the difference of the two
                        // counts over 5, so 20 minus 15 gives 1.0, with no clamping.
                        return livingEntity.func_184607_cu() != itemStack ? 0.0F : (float)(itemStack.func_77988_m()
                                - livingEntity.func_184605_cv()) / 5.0F;
                    }
                });

        // Gives 1.0 only when the entity is present, passes the boolean check and holds this
        // stack; otherwise 0.0.
        ItemModelsProperties.func_239418_a_(item, new ResourceLocation("pulling"),
                (itemStack, world, livingEntity) ->
                        livingEntity != null && livingEntity.func_184587_cr() && livingEntity.func_184607_cu()
                                == itemStack ? 1.0F : 0.0F);
    }

}
