// Stand-in for Minecraft's DamageSource: only what the mod and its host part call.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final Entity entity;

    private DamageSource(Entity entity) {
        this.entity = entity;
    }

    public static DamageSource m_19370_(LivingEntity mob) {
        return new DamageSource(mob);
    }

    public Entity m_7639_() {
        return entity;
    }
}
