/*
 * Defines a large carnivore on LargeCarnivoreEntity whose variant is a GenderVariant chosen once
 * when the entity is set up in m_6518_. Each new instance calls m_7105_ with false right after
 * construction. Goals use the standard MeleeAttackGoal. m_8107_ holds attribute f_22279_ at 0.0
 * while the entity is asleep or naturally sitting and otherwise puts back the 0.2 that the
 * attribute builder sets.
 */
package com.lanrovan.alternacraft.entities.dinos.carnivore.large;

import com.lanrovan.alternacraft.entities.ai.DinoSittingGoal;
import com.lanrovan.alternacraft.entities.ai.DiurnalSleepGoal;
import com.lanrovan.alternacraft.entities.ai.SleepingRandomLookAroundGoal;
import com.lanrovan.alternacraft.entities.dinos.LargeCarnivoreEntity;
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
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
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

public class CarchaEntity extends LargeCarnivoreEntity {

	public CarchaEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
		super(entityType, level);
		// Runs after the superclass constructor, so it applies to every instance built through
		// this constructor.
		this.m_7105_(false);
	}
	
	public static AttributeSupplier.Builder attributes() {
        // The 0.2 set for f_22279_ is the value m_8107_ restores each tick, so the two numbers
        // must stay equal.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 86.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22277_, 16.0D)
                .m_22268_(Attributes.f_22281_, 8.0D);
    }
	
	@Override					
    protected void m_8099_() {
    	super.m_8099_();
    	this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0, 10.0F, 2.0F, false));
    	this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
    	// Chases and strikes targets at 1.2 times speed; the false flag means it does not keep
    	// pursuing a target it can no longer see.
    	this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false));
    	this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0));
    	this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
    	this.f_21345_.m_25352_(4, new SleepingRandomLookAroundGoal(this));
    	this.f_21345_.m_25352_(4, new DiurnalSleepGoal(this));
    	this.f_21345_.m_25352_(4, new DinoSittingGoal(this));
    	this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(new ItemLike[]{Items.f_42393_}), false));
        this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        // Random prey is any Animal the predicate from getPreySelection accepts, picked only while
        // this entity is untamed.
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, Animal.class, false, getPreySelection(this)));
    }
	
	@Override
    public void m_8107_() {
        super.m_8107_();
        // After the superclass tick, rewrites the base value on every call: asleep or sitting
        // gives 0.0; otherwise it gives 0.2, so the entity moves again on the first call after it
        // wakes.
        if (this.isAsleep() || this.isNaturallySitting()) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
        } else {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.2D);
        }
    }

	@Override
	protected SoundEvent m_7515_() {
		// Returns null while asleep, so no sound event is supplied then; otherwise the event is
		// read from its holder each call.
		return this.isAsleep() ? null : ModSoundEvents.YUTY_AMBIENT.get();
	}

	@Override
	protected SoundEvent m_5592_() {
		return ModSoundEvents.YUTY_DEATH.get();
	}

	@Override
	protected SoundEvent m_7975_(DamageSource damageSourceIn) {
		return ModSoundEvents.YUTY_HURT.get();
	}
	
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
		// One GenderVariant is chosen from all values with f_19796_ and stored before the
		// superclass call, whose result is returned unchanged.
		GenderVariant variant = Util.m_214670_(GenderVariant.values(), this.f_19796_);
		this.setVariant(variant);
		return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
	}

	@Override
	public IVariant getVariant() {
		// Only the low 8 bits of the stored value reach byId, so 256 maps to id 0.
		return GenderVariant.byId(this.getTypeVariant() & 255);
	}

	@Override
	public String getAnimationName() {
		return "carcha";
	}

	@Nullable
	@Override
	public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
		// Always null, for any partner.
		return null;
	}
}
