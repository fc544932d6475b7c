/*
 * Builds the second Baryonyx on top of SemiAquaticEntity with the same goals, f_22279_ handling
 * and sounds as BaryonyxEntity, but with GenderVariant and its own attribute numbers. The static
 * attributes() builder is separate from instances, and m_8099_ adds goals after the superclass's
 * goals. m_6518_ chooses a GenderVariant and stores it through setVariant, which BaryonyxEntity
 * never does, and getVariant decodes it again from getTypeVariant. The inherited isAsleep and
 * isNaturallySitting flags decide both the f_22279_ value in m_8107_ and whether m_7515_ returns
 * null.
 */
package com.lanrovan.alternacraft.entities.dinos.carnivore.semiaquatic;

import com.lanrovan.alternacraft.entities.ai.DinoSittingGoal;
import com.lanrovan.alternacraft.entities.ai.DiurnalSleepGoal;
import com.lanrovan.alternacraft.entities.ai.SleepingRandomLookAroundGoal;
import com.lanrovan.alternacraft.entities.attackgoal.BaryMeleeAttackGoal;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class BaryonyxGen2Entity extends SemiAquaticEntity {

    public BaryonyxGen2Entity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        // m_7105_(false) runs right after the superclass constructor, before any spawn-time call
        // such as m_6518_ can reach this instance.
        this.m_7105_(false);
    }

    public static AttributeSupplier.Builder attributes() {
        // The chain gives f_22276_ 78, f_22279_ 0.3, f_22277_ 16 and f_22281_ 8; against
        // BaryonyxEntity the first number is 6 lower and the last is 1 higher.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 78.0D)
                .m_22268_(Attributes.f_22279_, 0.3D).m_22268_(Attributes.f_22277_, 16.0D).m_22268_(Attributes.f_22281_, 8.0D);
    }

    @Override
    protected void m_8099_() {
        // Calling super first means SemiAquaticEntity's goals are added before the ones below.
        super.m_8099_();
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));

        // BaryMeleeAttackGoal and RandomStrollGoal share the number 1, with only
        // RandomSwimmingGoal lower at 0.
        this.f_21345_.m_25352_(1, new BaryMeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));

        this.f_21345_.m_25352_(4, new SleepingRandomLookAroundGoal(this));
        // DiurnalSleepGoal, SleepingRandomLookAroundGoal, DinoSittingGoal and TemptGoal all share
        // 4 on f_21345_.
        this.f_21345_.m_25352_(4, new DiurnalSleepGoal(this));
        this.f_21345_.m_25352_(4, new DinoSittingGoal(this));

        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(Items.f_42393_), false));

        this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        // NonTameRandomTargetGoal with 5 and HurtByTargetGoal with 3 are the only two goals on
        // f_21346_.
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, Animal.class, false, getPreySelection(this)));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Gives 0.3 only when neither asleep nor naturally sitting, and 0.0 otherwise; because
        // this repeats on each call, the value tracks both flags as they change.
        if(!isAsleep() && !isNaturallySitting()) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.3D);
        } else {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
        }
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag dataTag) {
        // Util.m_214670_ gets every GenderVariant and f_19796_; the result goes through setVariant
        // before super.m_6518_ runs with the original arguments, and super's result is returned.
        GenderVariant variant = Util.m_214670_(GenderVariant.values(), f_19796_);
        this.setVariant(variant);
        return super.m_6518_(level, difficulty, spawnType, spawnGroupData, dataTag);
    }

    @Override
    public IVariant getVariant() {
        // The & 255 mask means only the low byte matters; 513 & 255 = 1, so byId receives 1.
        return GenderVariant.byId(getTypeVariant() & 255);
    }

    protected SoundEvent m_7515_() {
        // null while asleep, otherwise BARY_AMBIENT, the same as BaryonyxEntity.
        return  isAsleep() ? null : ModSoundEvents.BARY_AMBIENT.get();
    }

    protected SoundEvent m_5592_() {
        return ModSoundEvents.BARY_DEATH.get();
    }

    protected SoundEvent m_7975_( DamageSource damageSourceIn) {
        return ModSoundEvents.BARY_HURT.get();
    }

    @Override
    public String getAnimationName() {
        // Returns "baryg2", which keeps this class's animation name apart from BaryonyxEntity's
        // "bary".
        return "baryg2";
    }

    @Override
    protected Item getTamingItem() {
        // Uses the same Items.f_42383_ as BaryonyxEntity, not the f_42393_ passed to TemptGoal.
        return Items.f_42383_;
    }

    @Nullable
    public AgeableMob m_142606_( ServerLevel level,  AgeableMob otherParent) {
        // Returns null whatever level and otherParent are passed.
        return null;
    }
}
