// Stand-in for Minecraft's Animal: only what the mod and its host part call.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A plain animal (the stand-in's vanilla prey types make these); food sets love, love breeds. */
public class Animal extends AgeableMob {
    private int inLove;

    public Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        return null;
    }

    /**
     * Always false in this stub, while Minecraft's default food is wheat.
     */
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Unlike Minecraft, food given to a baby does not make it grow up.
        if (m_6898_(stack)) {
            if (!f_19853_.f_46443_ && m_146764_() == 0 && m_27591_()) {
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                m_27595_(player);
                return InteractionResult.SUCCESS;
            }
            if (f_19853_.f_46443_) {
                return InteractionResult.CONSUME;
            }
        }
        return super.m_6071_(player, hand);
    }

    public boolean m_27591_() {
        return inLove <= 0;
    }

    public void m_27595_(Player player) {
        inLove = 600;
        f_19853_.m_7605_(this, (byte) 18);
    }

    public boolean m_27593_() {
        return inLove > 0;
    }

    public void m_27594_() {
        inLove = 0;
    }

    /** Same class, both in love, not itself. */
    public boolean m_7848_(Animal other) {
        return other != this && other.getClass() == getClass() && m_27593_() && other.m_27593_();
    }

    /** Spawns the offspring next to this parent when there is one, and puts both parents on cooldown. */
    public void m_27563_(ServerLevel level, Animal partner) {
        // Unlike Minecraft, no experience orb drops.
        AgeableMob child = m_142606_(level, partner);
        if (child != null) {
            child.m_6863_(true);
            child.m_7678_(m_20185_(), m_20186_(), m_20189_(), 0.0F, 0.0F);
            m_146762_(6000);
            partner.m_146762_(6000);
            m_27594_();
            partner.m_27594_();
            level.m_7605_(this, (byte) 18);
            level.m_7967_(child);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("InLove", inLove);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inLove = tag.m_128451_("InLove");
    }

    @Override
    protected void m_8024_() {
        if (m_146764_() != 0) {
            inLove = 0;
        }
        super.m_8024_();
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Minecraft also shows heart particles every 10 ticks; this stub does not.
        if (inLove > 0) {
            inLove--;
        }
    }
}
