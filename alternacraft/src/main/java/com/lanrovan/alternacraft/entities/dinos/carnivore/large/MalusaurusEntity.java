/*
 * Defines a large carnivore built on LargeCarnivoreEntity, with its own attribute values, a goal
 * set and MalusaurusMeleeAttackGoal as its attack. Each call to m_8107_ runs the superclass step
 * and then sets the f_22279_ attribute to 0.0 while isAsleep() or isNaturallySitting() holds, and
 * to 0.2 otherwise. m_6518_ draws a random GenderVariant before handing off to the superclass, and
 * getVariant reads it back from the low byte of getTypeVariant(). NocturnalSleepGoal drives its
 * sleep, and the REX sound events give its idle, snore, hurt and death sounds.
 */
package com.lanrovan.alternacraft.entities.dinos.carnivore.large;

import com.lanrovan.alternacraft.entities.ai.DinoSittingGoal;
import com.lanrovan.alternacraft.entities.ai.NocturnalSleepGoal;
import com.lanrovan.alternacraft.entities.ai.SleepingRandomLookAroundGoal;
import com.lanrovan.alternacraft.entities.attackgoal.MalusaurusMeleeAttackGoal;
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
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class MalusaurusEntity extends LargeCarnivoreEntity {

    /**
     * Passes the type and level to LargeCarnivoreEntity, then calls m_7105_ with false on every
     * new instance.
     */
    public MalusaurusEntity(EntityType<? extends TamableAnimal> type, Level worldIn) {
        super(type, worldIn);
        this.m_7105_(false);
    }

    /**
     * Static, so it needs no instance; starts from Mob.m_21552_() and sets four attributes to
     * 120.0, 0.25, 16.0 and 12.0. The f_22279_ entry is the attribute that m_8107_ overwrites on
     * each call.
     */
    public static AttributeSupplier.Builder attributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 120.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22277_, 16.0)
                .m_22268_(Attributes.f_22281_, 12.0);
    }

    @Override
    protected void m_8099_() {
        // The superclass runs first, so whatever it sets up is kept. The two goals from the target
        // package go into f_21346_ and all the others into f_21345_, and several goals share the
        // numbers 1, 2 and 4.
        super.m_8099_();
        // Speed 1.0; it starts following once the owner is more than 10 blocks away and stops
        // within 2, and false means it does not fly to the owner.
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0, 10.0f, 2.0f, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(1, new MalusaurusMeleeAttackGoal(this, 1.2, false));
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0));
        // The empty Class array means no attacker type is exempt from retaliation.
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, new Class[0]));
        this.f_21345_.m_25352_(4, new SleepingRandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new NocturnalSleepGoal(this));
        this.f_21345_.m_25352_(4, new DinoSittingGoal(this));
        // Approaches at speed 1.2 a player holding Items.f_42393_; false means sudden player
        // movement does not scare it off.
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2, Ingredient.m_43929_(Items.f_42393_), false));
        // An interval of 1 removes the random wait, so it may start a new swim whenever the goal
        // can run.
        this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        // Targets any Animal that passes getPreySelection(this), only while the creature is
        // untamed; false lets it pick targets it cannot see.
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal(this, Animal.class, false, getPreySelection(this)));
    }

    @Override
    public void m_8107_() {
        // The superclass step runs before the override below, so this value is the last one
        // written on each call.
        super.m_8107_();
        // Both branches write the value on every call, so no extra state is needed: asleep or
        // naturally sitting gives 0.0, and on the next call after waking it is 0.2.
        if (isAsleep() || this.isNaturallySitting()) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.0);
        }
        else {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.2);
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        // Swaps REX_IDLE for REX_SNORE while asleep; TyrannosaurusEntity uses the same REX sounds.
        return this.isAsleep() ? ModSoundEvents.REX_SNORE.get() :  ModSoundEvents.REX_IDLE.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSoundEvents.REX_DEATH.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return ModSoundEvents.REX_HURT.get();
    }


    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Picks from every GenderVariant constant with this.f_19796_ and stores it before the
        // superclass call, so the variant is already set while the superclass runs; the superclass
        // result is returned unchanged.
        GenderVariant variant = Util.m_214670_(GenderVariant.values(), this.f_19796_);
        this.setVariant(variant);
        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }

    @Override
    public IVariant getVariant() {
        // Only the low 8 bits reach byId: a stored 257 (0x101) masks to 257 & 255 = 1 and reads as
        // id 1, so higher bits never change the gender.
        return GenderVariant.byId(this.getTypeVariant() & 255);
    }

    @Override
    public String getAnimationName() {
        return "malusaurus";
    }

    @Override
    protected Item getTamingItem() {
        // Overrides the superclass hook with Items.f_42383_, the same item TyrannosaurusEntity
        // returns; YutyrannusEntity keeps the superclass default.
        return Items.f_42383_;
    }

    // Breeding yields no offspring
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        return null;
    }

}
