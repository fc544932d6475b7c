/*
 * Defines a tamable large carnivore mob on top of LargeCarnivoreEntity. m_6518_ picks a
 * GenderVariant and stores it, and getVariant reads it back from the low byte of getTypeVariant.
 * The static attributes builder sets four attribute values, which attributeSupplier builds on each
 * call. m_8099_ adds movement, sleep, sitting, tempting and targeting goals after those the parent
 * adds, and the three sound methods return mod sound events.
 */
package com.lanrovan.alternacraft.entities.dinos.herbivore.large.agitated;

import com.lanrovan.alternacraft.entities.ai.DinoSittingGoal;
import com.lanrovan.alternacraft.entities.ai.DiurnalSleepGoal;
import com.lanrovan.alternacraft.entities.ai.SleepingRandomLookAroundGoal;
import com.lanrovan.alternacraft.entities.attackgoal.SpinosaurusMeleeAttackGoal;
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TheriEntity extends LargeCarnivoreEntity {

    public TheriEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public AttributeSupplier attributeSupplier() {
        // Builds from a fresh builder each call, so the supplier always reflects the values in
        // attributes().
        return attributes().m_22265_();
    }

    protected SoundEvent m_7515_() {
        // Returning null while isAsleep() is true means no sound event is supplied for this case
        // while the mob sleeps.
        return this.isAsleep() ? null : ModSoundEvents.ACRO_GROWL.get();
    }

    protected SoundEvent m_5592_() {
        return ModSoundEvents.ACRO_ROAR2.get();
    }

    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        // The damage source is ignored, so every kind of damage gives the same sound.
        return ModSoundEvents.ACRO_ROAR1.get();
    }

    @Override
    public @Nullable SpawnGroupData m_6518_(@NotNull ServerLevelAccessor level, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Chooses one GenderVariant out of all its values using f_19796_, before the parent's
        // m_6518_ runs, so the variant is already set when super handles the rest.
        GenderVariant variant = Util.m_214670_(GenderVariant.values(), f_19796_);
        this.setVariant(variant);
        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }

    public IVariant getVariant() {
        // Masks to the low 8 bits before lookup, e.g. a stored value of 259 (0x103) gives 259 &
        // 255 = 3, so byId receives 3.
        return GenderVariant.byId(this.getTypeVariant() & 255);
    }

    @Override
    public String getAnimationName() {
        return "theri";
    }

    public static AttributeSupplier.Builder attributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 85.0D)
                .m_22268_(Attributes.f_22279_, 0.22)
                .m_22268_(Attributes.f_22277_, 12.0D)
                .m_22268_(Attributes.f_22281_, 14.0D);
    }

    protected void m_8099_() {
        // The parent's goals are registered first, and these goals are added alongside them in the
        // same selectors.
        super.m_8099_();
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        // Shares priority 1 with RandomStrollGoal, so neither outranks the other by priority
        // alone.
        this.f_21345_.m_25352_(1, new SpinosaurusMeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0D));
        // Goes into f_21346_ like the NonTameRandomTargetGoal below, while every other goal here
        // goes into f_21345_.
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new SleepingRandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new DinoSittingGoal(this));
        this.f_21345_.m_25352_(4, new DiurnalSleepGoal(this));
        // Only the single item Items.f_42393_ makes up the ingredient, so only that item triggers
        // this goal.
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(new ItemLike[]{Items.f_42393_}), false));
        // Priority 0 is the lowest number used here, ahead of every other goal in f_21345_.
        this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        // getPreySelection(this) filters which Animal instances may be chosen as targets.
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal(this, Animal.class, false, getPreySelection(this)));
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Returns null for any partner, so this method never produces a child.
        return null;
    }
}
