// Stand-in for Minecraft's MobType: only what the mod and its host part call.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21640_ = new MobType();
    public static final MobType f_21644_ = new MobType();
}
