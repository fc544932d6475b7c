/*
 * A semi-aquatic entity that, unlike the other classes in this package, can breed. m_8099_ adds a
 * BreedGoal, and m_142606_ hands pairing off to getBreedOffspring, which creates a fresh JPSPINO
 * entity. m_8107_ ties the f_22279_ base value to the sleep and sit flags. m_6518_ rolls one
 * TripleVariant at spawn, which getVariant decodes from the low byte of getTypeVariant(). The
 * class also names its own taming item, and its sleep goal is NocturnalSleepGoal.
 */
package com.lanrovan.alternacraft.entities.dinos.carnivore.semiaquatic;

import com.lanrovan.alternacraft.entities.ModEntityTypes;
import com.lanrovan.alternacraft.entities.ai.DinoSittingGoal;
import com.lanrovan.alternacraft.entities.ai.NocturnalSleepGoal;
import com.lanrovan.alternacraft.entities.ai.SleepingRandomLookAroundGoal;
import com.lanrovan.alternacraft.entities.attackgoal.SpinosaurusMeleeAttackGoal;
import com.lanrovan.alternacraft.entities.dinos.SemiAquaticEntity;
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
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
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

public class JPSpinoEntity extends SemiAquaticEntity {



    public JPSpinoEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        this.m_7105_(false);
    }


    /**
     * The 0.2 set for f_22279_ must match the value m_8107_ writes back, or the base value changes
     * after the first call.
     */
    public static AttributeSupplier.Builder attributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 96)
                .m_22268_(Attributes.f_22279_, 0.2)
                .m_22268_(Attributes.f_22277_, 16.0)
                .m_22268_(Attributes.f_22281_, 10.0);
    }


    @Override
    protected void m_8099_() {
        // super.m_8099_() runs first so that the superclass goals are present before these are
        // added. The target-package goals go into f_21346_, and the rest go into f_21345_.
        super.m_8099_();
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        // The attack goal is the only one numbered 3 in f_21345_. Sitting, strolling, swimming,
        // floating and breeding all use 2.
        this.f_21345_.m_25352_(3, new SpinosaurusMeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0D));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new SleepingRandomLookAroundGoal(this));
        // NocturnalSleepGoal here, where the other classes in this package use DiurnalSleepGoal.
        this.f_21345_.m_25352_(4, new NocturnalSleepGoal(this));
        this.f_21345_.m_25352_(4, new DinoSittingGoal(this));
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(Items.f_42393_), false));
        this.f_21345_.m_25352_(2, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        // Attack candidates are Animal instances filtered by the predicate from
        // getPreySelection(this).
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, Animal.class, false, this.getPreySelection(this)));
        // Pairs up at speed 1.0. The resulting child comes from m_142606_ below, which, unlike the
        // other classes in this package, does not return null.
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0));

    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Runs on every call after the superclass, forcing f_22279_ to 0.0 while asleep or
        // naturally sitting and back to 0.2 otherwise.
        if (this.isAsleep() || this.isNaturallySitting()) {

            this.m_21051_(Attributes.f_22279_).m_22100_(0.0);
        } else {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.2);
        }
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {

        // One of TripleVariant.values() is chosen with f_19796_ and stored before the superclass's
        // m_6518_, whose SpawnGroupData is returned unchanged.
        TripleVariant variant = Util.m_214670_(TripleVariant.values(), this.f_19796_);
        this.setVariant(variant);

        return super.m_6518_(levelAccessor, difficultyInstance, spawnType, spawnGroupData, compoundTag);
    }

    //Variant Stuff

    @Override
    public IVariant getVariant() {
        // Masking with 255 keeps the low byte. For example, 258 & 255 = 2, so byId(2) is looked
        // up.
        return TripleVariant.byId(this.getTypeVariant() & 255);
    }

    @Override
    protected SoundEvent m_7515_() {
        // While asleep this returns null instead of SPINO_IDLE.
        return isAsleep() ? null : ModSoundEvents.SPINO_IDLE.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSoundEvents.SPINO_DEATH.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {

        // The damage source is never read, so every kind of damage gives SPINO_HURT.
        return ModSoundEvents.SPINO_HURT.get();
    }

    @Override
    public String getAnimationName() {
        return "spinosaurus";
    }

    @Override
    protected Item getTamingItem() {
        // This is a different item from Items.f_42393_, which TemptGoal follows in m_8099_.
        return Items.f_42383_;
    }

    @Nullable
    public JPSpinoEntity getBreedOffspring(ServerLevel serverLevel, AgeableMob pMate) {
        return ModEntityTypes.JPSPINO.get().m_20615_(serverLevel);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Passes both arguments straight to getBreedOffspring, so its nullable result is returned
        // as is.
        return getBreedOffspring(level, mob);
    }

}
