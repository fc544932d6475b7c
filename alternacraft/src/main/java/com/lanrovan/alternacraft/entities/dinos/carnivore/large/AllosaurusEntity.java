/*
 * Defines a large carnivore on LargeCarnivoreEntity whose variant comes from RarityVariant and is
 * fixed when the entity is first set up in m_6518_. It supplies three sound events, base
 * attributes, an animation name and its goals. Sleeping and sitting state from the superclass
 * drive both the sound choice and m_8107_, which sets attribute f_22279_ to 0.0 while either holds
 * and back to the builder's 0.2 otherwise.
 */
package com.lanrovan.alternacraft.entities.dinos.carnivore.large;

import com.lanrovan.alternacraft.entities.ai.DinoSittingGoal;
import com.lanrovan.alternacraft.entities.ai.DiurnalSleepGoal;
import com.lanrovan.alternacraft.entities.ai.SleepingRandomLookAroundGoal;
import com.lanrovan.alternacraft.entities.attackgoal.SpinosaurusMeleeAttackGoal;
import com.lanrovan.alternacraft.entities.dinos.LargeCarnivoreEntity;
import com.lanrovan.alternacraft.entities.variant.IVariant;
import com.lanrovan.alternacraft.entities.variant.RarityVariant;
import com.lanrovan.alternacraft.util.ModSoundEvents;

import net.minecraft.Util;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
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

public class AllosaurusEntity extends LargeCarnivoreEntity {
	
    public AllosaurusEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected SoundEvent m_7515_() {
		// Null while asleep, so no sound event is given then; any other time the ALLO_AMBIENT
		// holder is read on each call.
		return this.isAsleep() ? null : ModSoundEvents.ALLO_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSoundEvents.ALLO_DEATH.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
		return ModSoundEvents.ALLO_HURT.get();
    }
    
    @Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Every RarityVariant value is passed as a candidate together with f_19796_; setVariant
        // runs before the superclass call, whose return value is passed straight back.
        RarityVariant variant = Util.m_214670_(RarityVariant.values(), this.f_19796_);
        this.setVariant(variant);
        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }

    @Override
    public IVariant getVariant() {
        // Masking with 255 keeps the low byte only: a stored value of 513 gives id 1.
        return RarityVariant.byId(this.getTypeVariant() & 255);
    }

    @Override
    public String getAnimationName() {
        return "allosaurus_fragillis";
    }

    public static AttributeSupplier.Builder attributes() {
        // Four attributes are set; f_22279_ at 0.2 must match the value m_8107_ restores, or the
        // entity's speed would change after its first tick.
        return TamableAnimal.m_21552_().m_22268_(Attributes.f_22276_, 92.0).m_22268_(Attributes.f_22279_, 0.2).m_22268_(Attributes.f_22277_, 16.0).m_22268_(Attributes.f_22281_, 9.0);
    }

    @Override					
    protected void m_8099_() {
    	super.m_8099_();
    	// Follows the owner at normal speed once more than 10 blocks away and stops within 2, with
    	// the flying option off.
    	this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0, 10.0F, 2.0F, false));
    	this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
    	this.f_21345_.m_25352_(1, new SpinosaurusMeleeAttackGoal(this, 1.2D, false));
    	this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0D));
    	this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
    	this.f_21345_.m_25352_(4, new SleepingRandomLookAroundGoal(this));
    	this.f_21345_.m_25352_(4, new DinoSittingGoal(this));
    	this.f_21345_.m_25352_(4, new DiurnalSleepGoal(this));
    	// Draws the entity at 1.2 times speed toward a player holding Items.f_42393_; the false
    	// flag means sudden player movement does not scare it away.
    	this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(new ItemLike[]{Items.f_42393_}), false));
        this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        // Targets any Animal that passes the predicate from getPreySelection, only while this
        // entity is untamed, and without needing to see it first.
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, Animal.class, false, getPreySelection(this)));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Checked after the superclass tick every call, so waking or standing up restores 0.2 on
        // the very next call.
        if (this.isAsleep() || this.isNaturallySitting()) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
        } else {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.2D);
        }
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Returns null regardless of the partner.
        return null;
    }
}
