/*
 * Defines the Deinonychus raptor on top of RaptorEntity, with two sexes instead of four variants.
 * attributes() sets the base values, and m_8099_ adds its goals, including a raptor melee attack
 * at number 4. m_8107_ keeps f_22279_ at 0.45 while active and 0 while asleep or sitting
 * naturally. At spawn, m_6518_ records a random GenderVariant, read back through the low byte of
 * getTypeVariant(). Sounds switch between snore and idle with sleep.
 */
package com.lanrovan.alternacraft.entities.dinos.carnivore.medium.raptor;

import com.lanrovan.alternacraft.entities.ai.CathemeralSleepGoal;
import com.lanrovan.alternacraft.entities.ai.DinoSittingGoal;
import com.lanrovan.alternacraft.entities.ai.SleepingRandomLookAroundGoal;
import com.lanrovan.alternacraft.entities.attackgoal.RaptorMeleeAttackGoal;
import com.lanrovan.alternacraft.entities.dinos.RaptorEntity;
import com.lanrovan.alternacraft.entities.variant.GenderVariant;
import com.lanrovan.alternacraft.entities.variant.IVariant;
import com.lanrovan.alternacraft.util.ModSoundEvents;

import net.minecraft.Util;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class DeinonychusEntity extends RaptorEntity {

    public DeinonychusEntity(EntityType<? extends TamableAnimal> entityType, Level worldIn) {
        super(entityType, worldIn);
        // Always called with false, right after the RaptorEntity constructor.
        this.m_7105_(false);
    }
    
    /**
     * The 0.45 for f_22279_ matches the awake value in m_8107_.
     */
    public static AttributeSupplier.Builder attributes() {
		return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 38.0D)
                .m_22268_(Attributes.f_22279_, 0.45D)
                .m_22268_(Attributes.f_22277_, 20.0D)
                .m_22268_(Attributes.f_22281_, 5.0D);
	}

    @Override
    protected void m_8099_() { 
        // The RaptorEntity goals are kept, and these are added afterwards.
        super.m_8099_();

        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        // The attack goal uses 4 here, while AtrociraptorEntity uses 1 for the same goal class, so
        // the number differs between the two files.
        this.f_21345_.m_25352_(4, new RaptorMeleeAttackGoal(this, 1.2D, false));

        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0D));
        // An empty class array means no attacker type is left out when it hits back.
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, new Class[0]));
        this.f_21345_.m_25352_(4, new SleepingRandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new CathemeralSleepGoal(this));
        this.f_21345_.m_25352_(4, new DinoSittingGoal(this));
        // Items.f_42393_ tempts it, and false means the goal is not set to be scared off.
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(new ItemLike[]{Items.f_42393_}), false));
        this.f_21345_.m_25352_(3, new RandomSwimmingGoal(this, 1.0D, 1));
        // FloatGoal has the lowest number in this method.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // Targets Animal instances that pass getPreySelection(this).
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal(this, Animal.class, false, getPreySelection(this)));
    }
    @Override
    public void m_8107_() {
        super.m_8107_();
        // Example: sitting naturally while awake still gives 0, and only active and not sitting
        // gives 0.45.
        if ((!this.isAsleep() && !this.isNaturallySitting())) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.45);
        } else {
            this.m_21051_(Attributes.f_22279_).m_22100_(0);
        }
    }

    @Override
    public @Nullable SpawnGroupData m_6518_(ServerLevelAccessor serverLevelAccessor, DifficultyInstance difficultyInstance,  MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // A random GenderVariant is stored before super.m_6518_ runs.
        GenderVariant variant = Util.m_214670_(GenderVariant.values(), this.f_19796_);
        this.setVariant(variant);
        return super.m_6518_(serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    @Override
    public IVariant getVariant() {
        // The & 255 keeps the low 8 bits; 0x0100 would map to byId(0).
        return GenderVariant.byId(this.getTypeVariant() & 255);
    }

    protected SoundEvent m_7515_() {
        // Returns RAPTOR_SNORE while asleep and RAPTOR_IDLE otherwise, so it never returns null.
        return this.isAsleep() ? ModSoundEvents.RAPTOR_SNORE.get() : ModSoundEvents.RAPTOR_IDLE.get();
    }

    protected SoundEvent m_5592_() {
        return ModSoundEvents.RAPTOR_DEATH.get();
    }

    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return ModSoundEvents.RAPTOR_HURT.get();
    }

    @Override
    public String getAnimationName(){
        // The animation name string for this entity.
        return "deinonychus";
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Returns null whatever the partner, so no offspring is created.
        return null;
    }
}
