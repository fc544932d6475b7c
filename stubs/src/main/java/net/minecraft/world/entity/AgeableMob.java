// Stand-in for Minecraft's AgeableMob: only what the mod and its host part call.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);

    public int m_146764_() {
        return age;
    }

    /**
     * Only stores the age; Minecraft's also flips the synced baby flag when the age crosses zero.
     */
    public void m_146762_(int age) {
        this.age = age;
    }

    public void m_6863_(boolean baby) {
        m_146762_(baby ? -24000 : 0);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", age);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        age = tag.m_128451_("Age");
    }

    /** Ages towards adulthood and out of the breeding cooldown. */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!f_19853_.f_46443_ && m_6084_()) {
            if (age < 0) {
                age++;
            } else if (age > 0) {
                age--;
            }
        }
    }
}
