/*
 * Defines a large tameable carnivore mob on top of LargeCarnivoreEntity, supplying its base
 * attributes, AI goals, sounds, spawn variant and animation key. At spawn a random GenderVariant
 * is stored through setVariant before the superclass spawn logic runs, and getVariant later reads
 * it back from the low byte of getTypeVariant. The goal setup adds to the superclass goals rather
 * than replacing them, mixing standard goals with the mod's own sleep and sitting goals. The
 * ambient sound depends on isAsleep.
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NanuqsaurusEntity extends LargeCarnivoreEntity {

    public NanuqsaurusEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        this.m_7105_(false);
    }

    @Override
    public AttributeSupplier attributeSupplier() {
        // Builds a new supplier from attributes() on each call, so any change to that builder is
        // reflected here too.
        return attributes().m_22265_();
    }

    /**
     * Starts from the base Mob builder and overrides four attribute values; being static, it can
     * be used without an instance.
     */
    public static AttributeSupplier.Builder attributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 87)
                .m_22268_(Attributes.f_22279_, 0.24D)
                .m_22268_(Attributes.f_22277_, 16)
                .m_22268_(Attributes.f_22281_, 7);

    }

    @Override
    protected void m_8099_() {
        // Superclass goals are registered first; the ones below are added alongside them in the
        // same selectors.
        super.m_8099_();
        // Selector numbers are priorities where a lower value wins, so swimming at 0 outranks
        // melee and strolling at 1, while following the owner at 6 yields to most other goals.
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0D));
        // Target goals go into the second selector, where retaliating at 3 is preferred over
        // hunting at 5.
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new SleepingRandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new DiurnalSleepGoal(this));
        this.f_21345_.m_25352_(4, new DinoSittingGoal(this));
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(Items.f_42393_), false));
        this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        // Hunting only picks Animal instances that pass the getPreySelection filter, and this goal
        // type stops choosing targets once the mob is tamed.
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, Animal.class, false, getPreySelection(this)));
    }


    @Override
    protected SoundEvent m_7515_() {
        // Returning null while asleep means no ambient sound plays at all, rather than a quieter
        // one.
        if (this.isAsleep()) {
            return null;
        } else {
            return ModSoundEvents.YUTY_AMBIENT.get();
        }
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
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor level, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Setting the variant before super lets the superclass act on it. The spawnData argument is
        // passed on but never alters the pick.
        GenderVariant variant = Util.m_214670_(GenderVariant.values(), this.f_19796_);
        this.setVariant(variant);
        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }

    @Override
    public IVariant getVariant() {
        // Masking with 255 keeps only the low eight bits, so a stored value of 257 resolves to id
        // 1, and higher bits never affect the variant.
        return GenderVariant.byId(this.getTypeVariant() & 255);

    }

    @Override
    public String getAnimationName() {
        // Fixed key handed to callers that look up this mob's animations by name.
        return "nanuq";
    }

    @Override
    @Nullable
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Returns null for any partner, so this hook never produces offspring.
        return null;
    }
}
