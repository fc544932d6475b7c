/*
 * Defines a large carnivore on LargeCarnivoreEntity with a GenderVariant chosen once in m_6518_,
 * its own sounds and animation name, and a taming item that overrides the superclass one. Each new
 * instance calls m_7105_ with false after construction. Its goals use the standard
 * MeleeAttackGoal. m_8107_ sets attribute f_22279_ to 0.0 while the entity is asleep or naturally
 * sitting and restores the builder's 0.2 otherwise.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class GigaEntity extends LargeCarnivoreEntity {
    public GigaEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        // Called once per construction, after the superclass constructor has finished.
        this.m_7105_(false);
    }

    public static AttributeSupplier.Builder attributes() {
        // The f_22279_ value 0.2 is the one m_8107_ writes back when the entity is awake and not
        // sitting; editing only one of them makes the speed jump after the first tick.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 93.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22277_, 16.0D)
                .m_22268_(Attributes.f_22281_, 11.0D);
    }

    @Override					
    protected void m_8099_() {
    	super.m_8099_();
    	this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0, 10.0F, 2.0F, false));
    	this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
    	// Moves in on targets at 1.2 times speed and, with the false flag, gives up pursuit once
    	// the target is out of sight.
    	this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false));
    	this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0D));
    	this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
    	this.f_21345_.m_25352_(4, new SleepingRandomLookAroundGoal(this));
    	this.f_21345_.m_25352_(4, new DiurnalSleepGoal(this));
    	this.f_21345_.m_25352_(4, new DinoSittingGoal(this));
    	// The tempt item is Items.f_42393_, while getTamingItem below returns Items.f_42388_, so
    	// luring and taming use different items.
    	this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(new ItemLike[]{Items.f_42393_}), false));
        this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, Animal.class, false, getPreySelection(this)));
    }
    
    @Override
    public void m_8107_() {
        super.m_8107_();
        // Re-evaluated after every superclass tick and rewriting the base value each time: falling
        // asleep drops it to 0.0, and waking or standing restores 0.2 on the next call.
        if (this.isAsleep() || this.isNaturallySitting()) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
        } else {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.2D);
        }
    }
	
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
		// Draws one GenderVariant from all values with f_19796_, stores it, then lets the
		// superclass finish and returns its result unchanged.
		GenderVariant variant = Util.m_214670_(GenderVariant.values(), this.f_19796_);
		this.setVariant(variant);
		return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
	}
    
    @Override
	public IVariant getVariant() {
		// The 255 mask passes only the low byte, so a stored 257 selects id 1.
		return GenderVariant.byId(this.getTypeVariant() & 255);
	}
    
	@Override
	protected SoundEvent m_7515_() {
		// Null while asleep, so this override gives no sound event in that state.
		return this.isAsleep() ? null : ModSoundEvents.GIGA_AMBIENT.get();
	}

	@Override
	protected SoundEvent m_5592_() {
		return ModSoundEvents.GIGA_DEATH.get();
	}

	@Override
	protected SoundEvent m_7975_(DamageSource damageSourceIn) {
		return ModSoundEvents.GIGA_HURT.get();
	}
    
    @Override
    public String getAnimationName() {
        return "giganotosaurus";
    }
    
    @Override
    protected Item getTamingItem() {
        // Replaces the superclass taming item with Items.f_42388_ for this entity.
        return Items.f_42388_;
    }

    @Nullable
	@Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Returns null for every partner, so no offspring entity comes from this override.
        return null;
    }
}
