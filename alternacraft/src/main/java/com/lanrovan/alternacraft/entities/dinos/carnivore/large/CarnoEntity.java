/*
 * Defines a large carnivore dinosaur that builds its own attribute set, picks a random gender
 * variant when it spawns, and supplies its sounds and animation name. The spawn hook stores the
 * variant before handing control to the parent spawn logic. getVariant later reads that variant
 * back from the low byte of the stored type variant. Goal setup keeps the parent's goals and adds
 * movement, owner-following, sitting, sleeping, tempting, retaliation and prey-hunting goals.
 */
package com.lanrovan.alternacraft.entities.dinos.carnivore.large;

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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Relies on LargeCarnivoreEntity for sleep state, the stored variant and prey selection, and fills
 * in species-specific values.
 */
public class CarnoEntity extends LargeCarnivoreEntity {

	public CarnoEntity(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	@Override
	public AttributeSupplier attributeSupplier() {
		// Builds a fresh supplier from the static builder on each call, so the attribute values
		// are defined in one place.
		return attributes().m_22265_();
	}

	@Override
	protected SoundEvent m_7515_() {
		// Returns null while asleep, so this sound is silent during sleep. When awake it is the
		// growl.
		return this.isAsleep() ? null : ModSoundEvents.ACRO_GROWL.get();
	}

	@Override
	protected SoundEvent m_5592_() {
		return ModSoundEvents.ACRO_ROAR2.get();
	}

	@Override
	protected SoundEvent m_7975_(final DamageSource damageSourceIn) {
		return ModSoundEvents.ACRO_ROAR1.get();
	}

	@Override
	public SpawnGroupData m_6518_(@NotNull final ServerLevelAccessor level, @NotNull final DifficultyInstance difficulty, @NotNull final MobSpawnType spawnType, @Nullable final SpawnGroupData spawnData, @Nullable final CompoundTag dataTag) {
		// Chooses one of all gender values using the entity's random source and stores it before
		// the parent spawn logic runs. The mob therefore already has a gender when the spawn data
		// is returned.
		final GenderVariant variant = Util.m_214670_(GenderVariant.values(), this.f_19796_);
		this.setVariant(variant);
		return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
	}

	//variants/genders
	@Override
	public IVariant getVariant() {
		// Only the low 8 bits choose the gender, so higher bits are ignored here. For example, a
		// stored value of 0x103 masks to 3.
		return GenderVariant.byId(this.getTypeVariant() & 255);
	}

	//animation
	@Override
	public String getAnimationName() {
		return "carno";
	}

	//mob attributes
	public static AttributeSupplier.Builder attributes() {
		// Starts from the tamable animal base set and overrides four attribute values.
		// attributeSupplier builds from this builder, so changes here apply to every new entity.
		return TamableAnimal.m_21552_().m_22268_(Attributes.f_22276_, 80D)
				.m_22268_(Attributes.f_22279_, 0.33D)
				.m_22268_(Attributes.f_22277_, 20D)
				.m_22268_(Attributes.f_22281_, 12D);
	}

	//predator AI
	@Override
	protected void m_8099_() {
		// Calling super first keeps the parent's goals. The goals added below go into the same
		// selectors, where the lower number wins when goals compete, and several of them share
		// priority 4.
		super.m_8099_();
		this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
		this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
		this.f_21345_.m_25352_(1, new SpinosaurusMeleeAttackGoal(this, 1.2D, false));
		this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0D));
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
		//Sleeping AI
		this.f_21345_.m_25352_(4, new SleepingRandomLookAroundGoal(this));
		this.f_21345_.m_25352_(4, new DinoSittingGoal(this));
		this.f_21345_.m_25352_(4, new DiurnalSleepGoal(this));
		//tempt item
		this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(Items.f_42393_), false));
		// Priority 0 makes swimming outrank every other goal added in this method.
		this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
		this.f_21345_.m_25352_(2, new FloatGoal(this));
		//prey targets
		this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, Animal.class, false, getPreySelection(this)));
	}

	@Nullable
	@Override
	public AgeableMob m_142606_(final ServerLevel level, final AgeableMob mate) {
		return null;
	}
}
