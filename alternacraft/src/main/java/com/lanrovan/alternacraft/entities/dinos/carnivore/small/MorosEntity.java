/*
 * Defines a second small tamable carnivore with the same goal set and flag-driven f_22279_ switch
 * as the compsognathus. It differs in its stats, its attack goal, the awake value of 0.2 and its
 * use of GenderVariant instead of TripleVariant. The nocturnal sleep and sitting goals set
 * isAsleep and isNaturallySitting, and m_8107_ reads them on each call. Sounds reuse the COMPY_*
 * events.
 */
package com.lanrovan.alternacraft.entities.dinos.carnivore.small;

import com.lanrovan.alternacraft.entities.attackgoal.MorosMeleeAttackGoal;
import com.lanrovan.alternacraft.entities.dinos.SmallCarnivoreEntity;
import com.lanrovan.alternacraft.entities.smalldinoai.SmallDinoNocturnalSleepGoal;
import com.lanrovan.alternacraft.entities.smalldinoai.SmallDinoSittingGoal;
import com.lanrovan.alternacraft.entities.smalldinoai.SmallDinoSleepingRandomLookAroundGoal;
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
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class MorosEntity extends SmallCarnivoreEntity {
    public MorosEntity(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
        // Passes false to m_7105_ after the superclass constructor returns.
        this.m_7105_(false);
    }

    /**
     * f_22279_ starts at 0.2 here. m_8107_ restores that same 0.2 whenever the animal is awake and
     * not sitting, so the two numbers must be changed together.
     */
    public static AttributeSupplier.Builder attributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 24.0D)
                .m_22268_(Attributes.f_22279_, 0.2)
                .m_22268_(Attributes.f_22277_, 12.0D)
                .m_22268_(Attributes.f_22281_, 5.0D);
    }

    @Override
    protected void m_8099_() {
        // Goals from super come first; the MorosMeleeAttackGoal and RandomStrollGoal both use
        // leading number 1.
        super.m_8099_();
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(1, new MorosMeleeAttackGoal(this, 1.2, false));
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new SmallDinoSleepingRandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new SmallDinoSittingGoal(this));
        // Sleeps while world time modulo 24000 is in 0..12000, but only while sleepingAi is
        // enabled.
        this.f_21345_.m_25352_(4, new SmallDinoNocturnalSleepGoal(this));
        // The tempt item Items.f_42393_ is separate from the Items.f_42579_ that getTamingItem
        // returns.
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2, Ingredient.m_43929_(new ItemLike[]{Items.f_42393_}), false));
        this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        // Targets Animal instances passing the superclass predicate getPreySelection(this).
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal(this, Animal.class, false, getPreySelection(this)));
    }

    public void m_8107_() {
        super.m_8107_();
        // Gives f_22279_ 0.0 while isAsleep or isNaturallySitting holds and 0.2 otherwise, so the
        // result depends only on those two flags at each call.
        if (!this.isAsleep() && !this.isNaturallySitting()) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.2);
        } else {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
        }

    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
        // Picks one GenderVariant at random from f_19796_ and stores it before super's spawn
        // handling.
        GenderVariant variant = Util.m_214670_(GenderVariant.values(), this.f_19796_);
        this.setVariant(variant);
        return super.m_6518_(level, difficulty, reason, spawnDataIn, dataTag);
    }

    public IVariant getVariant() {
        // Masks to the low byte before lookup; for example, 513 & 255 = 1, so byId(1) is used.
        return GenderVariant.byId(this.getTypeVariant() & 255);
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageable) {
        // Always returns null.
        return null;
    }

    @Nullable
    protected SoundEvent m_7515_() {
        // Returns null while asleep; otherwise it returns the shared COMPY_AMBIENT sound, as the
        // hurt and death sounds also reuse COMPY_* events.
        return this.isAsleep() ? null : ModSoundEvents.COMPY_AMBIENT.get();
    }

    protected SoundEvent m_5592_() {
        return ModSoundEvents.COMPY_DEATH.get();
    }

    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return ModSoundEvents.COMPY_HURT.get();
    }

    public String getAnimationName() {
        return "moros";
    }

    @Override
    protected Item getTamingItem() {
        // Supplies Items.f_42579_ through the getTamingItem hook declared by SmallCarnivoreEntity.
        return Items.f_42579_;
    }
}
