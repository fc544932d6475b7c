// Stand-in for Minecraft's SoundEvents: only what the mod and its host part call.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11938_ = SoundEvent.m_262824_(new ResourceLocation("entity.generic.swim"));
}
