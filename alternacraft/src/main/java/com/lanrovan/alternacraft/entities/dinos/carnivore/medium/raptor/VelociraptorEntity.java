/*
 * Builds the velociraptor on top of RaptorEntity with a static attribute builder, goal lists, a
 * per-call value for attribute f_22279_, twelve-way DuodecupleVariant handling and shared raptor
 * sounds. m_8099_ adds this class's goals only after RaptorEntity's own, and m_6518_ picks a
 * DuodecupleVariant and stores it through setVariant before delegating to super. getVariant
 * decodes the stored number back through DuodecupleVariant.byId. isAsleep and isNaturallySitting,
 * both inherited, decide both the f_22279_ value in m_8107_ and whether m_7515_ snores.
 */
package com.lanrovan.alternacraft.entities.dinos.carnivore.medium.raptor;

import com.lanrovan.alternacraft.entities.ai.CathemeralSleepGoal;
import com.lanrovan.alternacraft.entities.ai.DinoSittingGoal;
import com.lanrovan.alternacraft.entities.ai.SleepingRandomLookAroundGoal;
import com.lanrovan.alternacraft.entities.attackgoal.RaptorMeleeAttackGoal;
import com.lanrovan.alternacraft.entities.dinos.RaptorEntity;
import com.lanrovan.alternacraft.entities.variant.DuodecupleVariant;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class VelociraptorEntity extends RaptorEntity {

    public VelociraptorEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        // m_7105_(false) comes straight after super(entityType, level), the same as in the other
        // three classes here.
        this.m_7105_(false);
    }

    public static AttributeSupplier.Builder attributes() {
        // The chain on Mob.m_21552_() gives f_22276_ 46, f_22279_ 0.4, f_22277_ 20 and f_22281_ 6;
        // unlike in PyroraptorEntity, the f_22279_ value here equals the awake value m_8107_
        // writes.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 46.0D)
                .m_22268_(Attributes.f_22279_, 0.4D).m_22268_(Attributes.f_22277_, 20.0D).m_22268_(Attributes.f_22281_, 6.0D);
    }

    @Override
    protected void m_8099_() {
        // Goals from RaptorEntity's m_8099_ are added first, and the ones below come after them.
        super.m_8099_();
        // The numbers and goals on f_21345_ match PyroraptorEntity exactly: 1 for attack and
        // FloatGoal, 2 for SitWhenOrderedToGoal, 3 for strolling and swimming, 4 for sleep,
        // sitting and tempting, and 6 for FollowOwnerGoal.
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));

        // RaptorMeleeAttackGoal gets the speed factor 1.2, the same as TemptGoal, against 1.0 for
        // strolling, swimming and following.
        this.f_21345_.m_25352_(1, new RaptorMeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));

        this.f_21345_.m_25352_(4, new SleepingRandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new CathemeralSleepGoal(this));
        this.f_21345_.m_25352_(4, new DinoSittingGoal(this));

        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(Items.f_42393_), false));

        this.f_21345_.m_25352_(3, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // Hunts Animal instances accepted by getPreySelection(this); as a NonTameRandomTargetGoal
        // it applies only while the entity is untamed.
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, Animal.class, false, getPreySelection(this)));
    }

    @Override
    public void m_8107_() {
        // The superclass update runs first, and the branch below then overrides f_22279_ on every
        // call.
        super.m_8107_();
        // Both flags must be false to get 0.4; either flag alone gives 0.0, so a naturally sitting
        // but awake raptor still gets 0.0.
        if(!isAsleep() && !isNaturallySitting()) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.4D);
        } else {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
        }
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag dataTag) {
        // A DuodecupleVariant is drawn from all of its values with f_19796_ and stored before
        // super.m_6518_ receives the untouched arguments.
        DuodecupleVariant variant = Util.m_214670_(DuodecupleVariant.values(), f_19796_);
        this.setVariant(variant);
        return super.m_6518_(level, difficulty, spawnType, spawnGroupData, dataTag);
    }

    @Override
    public IVariant getVariant() {
        // Masking with 255 drops every bit above the lowest eight; a stored 0x10B, which is 267,
        // gives 267 & 255 = 11 for byId.
        return DuodecupleVariant.byId(getTypeVariant() & 255);
    }

    protected SoundEvent m_7515_() {
        // Sleeping selects RAPTOR_SNORE and waking selects RAPTOR_IDLE, the same pair
        // PyroraptorEntity uses.
        return isAsleep() ? ModSoundEvents.RAPTOR_SNORE.get() : ModSoundEvents.RAPTOR_IDLE.get();
    }

    protected SoundEvent m_5592_() {
        return ModSoundEvents.RAPTOR_DEATH.get();
    }

    protected SoundEvent m_7975_( DamageSource damageSourceIn) {
        return ModSoundEvents.RAPTOR_HURT.get();
    }

    @Override
    public String getAnimationName() {
        // Returns "raptor", where PyroraptorEntity returns "pyro"; the rest of both classes' code
        // is the same apart from attributes() and the variant type.
        return "raptor";
    }

    @Nullable
    public AgeableMob m_142606_( ServerLevel level,  AgeableMob otherParent) {
        // Returns null whatever otherParent is.
        return null;
    }
}
