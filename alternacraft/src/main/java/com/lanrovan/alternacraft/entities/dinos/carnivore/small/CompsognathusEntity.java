/*
 * Defines a small tamable carnivore built on SmallCarnivoreEntity, adding its own stats, goals,
 * spawn variant, sounds and taming item. m_8099_ registers the goals, including the sitting and
 * nocturnal sleep goals that set isNaturallySitting and isAsleep. m_8107_ reads those two flags on
 * each call to switch f_22279_ between 0.15 and 0.0. At spawn, m_6518_ stores a random
 * TripleVariant, which getVariant reads back from the low byte of getTypeVariant().
 */
package com.lanrovan.alternacraft.entities.dinos.carnivore.small;

import com.lanrovan.alternacraft.entities.attackgoal.CompyMeleeAttackGoal;
import com.lanrovan.alternacraft.entities.dinos.SmallCarnivoreEntity;
import com.lanrovan.alternacraft.entities.smalldinoai.SmallDinoNocturnalSleepGoal;
import com.lanrovan.alternacraft.entities.smalldinoai.SmallDinoSittingGoal;
import com.lanrovan.alternacraft.entities.smalldinoai.SmallDinoSleepingRandomLookAroundGoal;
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

public class CompsognathusEntity extends SmallCarnivoreEntity {
    public CompsognathusEntity(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
        // Passes false to m_7105_ once the superclass constructor has finished.
        this.m_7105_(false);
    }

    /**
     * The 0.15 given to f_22279_ here is the same value m_8107_ restores whenever the animal is
     * awake and not sitting, so the two numbers must be changed together.
     */
    public static AttributeSupplier.Builder attributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 12.0D)
                .m_22268_(Attributes.f_22279_, 0.15)
                .m_22268_(Attributes.f_22277_, 16.0D)
                .m_22268_(Attributes.f_22281_, 3.0D);
    }

    @Override
    protected void m_8099_() {
        // super runs first, so any goals SmallCarnivoreEntity adds come before these; several
        // goals below share the leading numbers 1, 2 and 4.
        super.m_8099_();
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(1, new CompyMeleeAttackGoal(this, 1.2, false));
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new SmallDinoSleepingRandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new SmallDinoSittingGoal(this));
        // With sleepingAi enabled this goal sleeps the animal while world time modulo 24000 is in
        // 0..12000; for example, 30000 gives 6000.
        this.f_21345_.m_25352_(4, new SmallDinoNocturnalSleepGoal(this));
        // Tempts with Items.f_42393_, while getTamingItem returns Items.f_42579_.
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2, Ingredient.m_43929_(new ItemLike[]{Items.f_42393_}), false));
        this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        // Chooses Animal targets filtered by getPreySelection(this), which the superclass
        // supplies.
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal(this, Animal.class, false, getPreySelection(this)));
    }

    public void m_8107_() {
        super.m_8107_();
        // The sleep and sitting goals set these flags, so while either holds f_22279_ gets 0.0.
        // Once both clear, the next call gives it 0.15 again.
        if (!this.isAsleep() && !this.isNaturallySitting()) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.15);
        } else {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.0);
        }

    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
        // Draws one TripleVariant from f_19796_ and stores it before the superclass spawn logic
        // runs.
        TripleVariant variant = Util.m_214670_(TripleVariant.values(), this.f_19796_);
        this.setVariant(variant);
        return super.m_6518_(level, difficulty, reason, spawnDataIn, dataTag);
    }

    public IVariant getVariant() {
        // Keeps only the low 8 bits; for example, a stored 257 gives 257 & 255 = 1, so byId(1) is
        // returned.
        return TripleVariant.byId(this.getTypeVariant() & 255);
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageable) {
        // Always returns null.
        return null;
    }

    @Nullable
    protected SoundEvent m_7515_() {
        // While asleep this returns null, so a sleeping animal supplies no ambient sound.
        return this.isAsleep() ? null : ModSoundEvents.COMPY_AMBIENT.get();
    }

    protected SoundEvent m_5592_() {
        return ModSoundEvents.COMPY_DEATH.get();
    }

    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return ModSoundEvents.COMPY_HURT.get();
    }

    public String getAnimationName() {
        return "compsognathus";
    }

    @Override
    protected Item getTamingItem() {
        return Items.f_42579_;
    }
}
