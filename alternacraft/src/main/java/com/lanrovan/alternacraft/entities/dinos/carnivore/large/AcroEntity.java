/*
 * Defines a large carnivore on top of LargeCarnivoreEntity by supplying its sounds, base
 * attributes, goals, animation name and a TripleVariant. The variant is picked once in m_6518_ and
 * read back later through getVariant from the stored type value. The attribute builder and m_8107_
 * share attribute f_22279_: the builder sets it to 0.2, and each tick pins it to 0.0 while the
 * entity is asleep or naturally sitting, then restores 0.2.
 */
package com.lanrovan.alternacraft.entities.dinos.carnivore.large;

import com.lanrovan.alternacraft.entities.ai.DinoSittingGoal;
import com.lanrovan.alternacraft.entities.ai.DiurnalSleepGoal;
import com.lanrovan.alternacraft.entities.ai.SleepingRandomLookAroundGoal;
import com.lanrovan.alternacraft.entities.attackgoal.SpinosaurusMeleeAttackGoal;
import com.lanrovan.alternacraft.entities.dinos.LargeCarnivoreEntity;
import com.lanrovan.alternacraft.entities.variant.IVariant;
import com.lanrovan.alternacraft.entities.variant.TripleVariant;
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

public class AcroEntity extends LargeCarnivoreEntity {
	
    public AcroEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected SoundEvent m_7515_() {
		// Yields null whenever isAsleep is true, so this override supplies no sound event in that
		// state; otherwise it fetches the growl event from its holder on each call.
		return this.isAsleep() ? null : ModSoundEvents.ACRO_GROWL.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSoundEvents.ACRO_ROAR2.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
		return ModSoundEvents.ACRO_ROAR1.get();
    }
    
    @Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Picks one TripleVariant from all its values with f_19796_ and stores it before
        // delegating, so the variant is already set when the superclass call runs; the superclass
        // result is returned as is.
        TripleVariant variant = Util.m_214670_(TripleVariant.values(), this.f_19796_);
        this.setVariant(variant);
        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }

    @Override
    public IVariant getVariant() {
        // Only the low 8 bits of the stored value choose the variant, so a stored 258 reaches byId
        // as 2.
        return TripleVariant.byId(this.getTypeVariant() & 255);
    }

    @Override
    public String getAnimationName() {
        return "acrocanthosaurus";
    }

    public static AttributeSupplier.Builder attributes() {
        // The 0.2 given to f_22279_ here is the same value m_8107_ writes back when the entity is
        // awake and not sitting, so changing one without the other alters the speed after the
        // first tick.
        return TamableAnimal.m_21552_().m_22268_(Attributes.f_22276_, 95.0).m_22268_(Attributes.f_22279_, 0.2).m_22268_(Attributes.f_22277_, 16.0).m_22268_(Attributes.f_22281_, 10.0);
    }

    @Override					
    protected void m_8099_() {
    	super.m_8099_();
    	this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0, 10.0F, 2.0F, false));
    	this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
    	this.f_21345_.m_25352_(1, new SpinosaurusMeleeAttackGoal(this, 1.2D, false));
    	this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0D));
    	// Only HurtByTargetGoal and NonTameRandomTargetGoal go into f_21346_; every other goal
    	// goes into f_21345_.
    	this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
    	this.f_21345_.m_25352_(4, new SleepingRandomLookAroundGoal(this));
    	this.f_21345_.m_25352_(4, new DinoSittingGoal(this));
    	this.f_21345_.m_25352_(4, new DiurnalSleepGoal(this));
    	this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(new ItemLike[]{Items.f_42393_}), false));
        this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, Animal.class, false, getPreySelection(this)));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Runs after the superclass tick and rewrites the base value on every call, so any other
        // change to it lasts at most one call; an entity that falls asleep drops to 0.0 and is
        // back at 0.2 on the first call after it wakes.
        if (this.isAsleep() || this.isNaturallySitting()) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
        } else {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.2D);
        }
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Always returns null, whatever partner is passed.
        return null;
    }
}
