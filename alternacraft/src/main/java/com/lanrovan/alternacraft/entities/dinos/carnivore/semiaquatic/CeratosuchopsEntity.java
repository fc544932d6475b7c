/*
 * A semi-aquatic entity built on SemiAquaticEntity. attributes() supplies its starting attribute
 * values. m_8099_ layers its own goals on top of the superclass's goals, and m_8107_ keeps the
 * f_22279_ base value in step with sleeping and sitting. m_6518_ rolls a GenderVariant at spawn,
 * which getVariant later reads back from the low byte of getTypeVariant(). The sound methods
 * choose an event per state, with no idle sound while asleep, and m_142606_ always returns null.
 */
package com.lanrovan.alternacraft.entities.dinos.carnivore.semiaquatic;

import com.lanrovan.alternacraft.entities.ai.DinoSittingGoal;
import com.lanrovan.alternacraft.entities.ai.DiurnalSleepGoal;
import com.lanrovan.alternacraft.entities.ai.SleepingRandomLookAroundGoal;
import com.lanrovan.alternacraft.entities.attackgoal.IndoGen1MeleeAttackGoal;
import com.lanrovan.alternacraft.entities.dinos.SemiAquaticEntity;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class CeratosuchopsEntity extends SemiAquaticEntity {

    public CeratosuchopsEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        this.m_7105_(false);
    }


    /**
     * Starts from the Mob.m_21552_() builder and sets four attributes. The 0.3 given for f_22279_
     * is the same number m_8107_ restores, so if one changes the other must change with it.
     */
    public static AttributeSupplier.Builder attributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 96)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22277_, 16.0)
                .m_22268_(Attributes.f_22281_, 10.0);
    }

    @Override
    protected void m_8099_() {
        // The superclass goals are added first, and the goals below are added after them.
        // HurtByTargetGoal and NonTameRandomTargetGoal come from the target package and go into
        // f_21346_. Every other goal goes into f_21345_.
        super.m_8099_();
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        // The attack goal and RandomStrollGoal share the number 1, and RandomSwimmingGoal further
        // down uses 0.
        this.f_21345_.m_25352_(1, new IndoGen1MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0D));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new DinoSittingGoal(this));
        this.f_21345_.m_25352_(4, new SleepingRandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new DiurnalSleepGoal(this));
        // Follows anyone holding Items.f_42393_ at speed 1.2. This class does not override
        // getTamingItem.
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(Items.f_42393_), false));
        this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        // Candidate targets are Animal instances, narrowed by the predicate that the superclass's
        // getPreySelection(this) builds.
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, Animal.class, false, this.getPreySelection(this)));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // The base value is rewritten on every call, not only when the state changes. It is 0.0
        // while isAsleep() or isNaturallySitting() holds and 0.3 otherwise, so any other change to
        // this base value is overwritten on the next call.
        if (this.isAsleep() || this.isNaturallySitting()) {

            this.m_21051_(Attributes.f_22279_).m_22100_(0.0);
        } else {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.3);
        }
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {

        // Picks one GenderVariant from values() using this entity's f_19796_. The variant is
        // stored before the superclass runs, and the superclass's result is returned as is.
        GenderVariant variant = Util.m_214670_(GenderVariant.values(), this.f_19796_);
        this.setVariant(variant);

        return super.m_6518_(levelAccessor, difficultyInstance, spawnType, spawnGroupData, compoundTag);
    }

    //Variant Stuff

    @Override
    public IVariant getVariant() {
        // Only the low 8 bits select the variant. For example, 257 & 255 = 1, so byId(1) is used.
        return GenderVariant.byId(this.getTypeVariant() & 255);
    }

    @Override
    protected SoundEvent m_7515_() {
        // Returns null while isAsleep() is true, so no idle event is offered in that state.
        return isAsleep() ? null : ModSoundEvents.CERATOSUCHOPS_IDLE_ROAR.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSoundEvents.CERATOSUCHOPS_DEATH.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {

        // The damage source is never read, so every hit yields the same hurt sound.
        return ModSoundEvents.CERATOSUCHOPS_HURT.get();
    }

@Override
    public String getAnimationName() {
        return "ceratosuchops";
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Returns null for any level and mate. m_8099_ here adds no BreedGoal.
        return null;
    }

}
