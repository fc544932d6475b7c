/*
 * Holds the key naming the mod's dimension, "alternacraft:alternadim", in the dimension registry,
 * used to look up that level.
 */
package com.lanrovan.alternacraft.world.dimension;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class ModDimensions {
    public static final ResourceKey<Level> ALTERNADIM_KEY = ResourceKey.m_135785_(
            ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation("alternacraft", "alternadim"));
}
