/*
 * Builds a semiaquatic carnivore on top of SemiAquaticEntity: a static attribute builder, goal
 * lists, a per-call value for attribute f_22279_, QuadrupleVariant decoding, sounds and a taming
 * item. m_8099_ adds goals after the superclass's goals, and m_8107_ reads isAsleep and
 * isNaturallySitting on each call. This class declares no m_6518_ and never calls setVariant, so
 * getVariant only decodes whatever getTypeVariant holds through QuadrupleVariant.
 */
package com.lanrovan.alternacraft.entities.dinos.carnivore.semiaquatic;

import com.lanrovan.alternacraft.entities.ai.DinoSittingGoal;
import com.lanrovan.alternacraft.entities.ai.DiurnalSleepGoal;
import com.lanrovan.alternacraft.entities.ai.SleepingRandomLookAroundGoal;
import com.lanrovan.alternacraft.entities.attackgoal.BaryMeleeAttackGoal;
import com.lanrovan.alternacraft.entities.dinos.SemiAquaticEntity;
import com.lanrovan.alternacraft.entities.variant.IVariant;
import com.lanrovan.alternacraft.entities.variant.QuadrupleVariant;
import com.lanrovan.alternacraft.util.ModSoundEvents;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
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

import org.jetbrains.annotations.Nullable;

public class BaryonyxEntity extends SemiAquaticEntity {

    public BaryonyxEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        // m_7105_(false) follows the superclass constructor, as in every entity class here.
        this.m_7105_(false);
    }

    public static AttributeSupplier.Builder attributes() {
        // The chain gives f_22276_ 84, f_22279_ 0.3, f_22277_ 16 and f_22281_ 7;
        // BaryonyxGen2Entity differs only in giving 78 and 8 for the first and last.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 84.0D)
                .m_22268_(Attributes.f_22279_, 0.3D).m_22268_(Attributes.f_22277_, 16.0D).m_22268_(Attributes.f_22281_, 7.0D);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // On f_21345_, RandomSwimmingGoal has 0, BaryMeleeAttackGoal and RandomStrollGoal share 1,
        // SitWhenOrderedToGoal and FloatGoal share 2, four goals have 4 and FollowOwnerGoal has 6;
        // the raptors instead give swimming 3, strolling 3 and FloatGoal 1.
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));

        this.f_21345_.m_25352_(1, new BaryMeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));

        this.f_21345_.m_25352_(4, new SleepingRandomLookAroundGoal(this));
        // DiurnalSleepGoal takes the place of the raptors' CathemeralSleepGoal at the same number,
        // 4.
        this.f_21345_.m_25352_(4, new DiurnalSleepGoal(this));
        this.f_21345_.m_25352_(4, new DinoSittingGoal(this));

        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(Items.f_42393_), false));

        this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        // Targets Animal instances accepted by getPreySelection(this), and only while untamed, as
        // NonTameRandomTargetGoal does.
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, Animal.class, false, getPreySelection(this)));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Awake and not naturally sitting gives 0.3, matching the f_22279_ value in attributes();
        // asleep or naturally sitting gives 0.0.
        if(!isAsleep() && !isNaturallySitting()) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.3D);
        } else {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
        }
    }

    @Override
    public IVariant getVariant() {
        // getTypeVariant() & 255 limits byId to 0 to 255; for example 260 & 255 = 4.
        return QuadrupleVariant.byId(getTypeVariant() & 255);
    }

    protected SoundEvent m_7515_() {
        // Returns null while asleep, where the raptors return a snore event, and BARY_AMBIENT
        // otherwise.
        return  isAsleep() ? null : ModSoundEvents.BARY_AMBIENT.get();
    }

    protected SoundEvent m_5592_() {
        return ModSoundEvents.BARY_DEATH.get();
    }

    protected SoundEvent m_7975_( DamageSource damageSourceIn) {
        // damageSourceIn is ignored, so each hit yields BARY_HURT.
        return ModSoundEvents.BARY_HURT.get();
    }

    @Override
    public String getAnimationName() {
        return "bary";
    }

    @Override
    protected Item getTamingItem() {
        // Items.f_42383_ is a different field from the Items.f_42393_ given to TemptGoal above.
        return Items.f_42383_;
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Returns null for any level and otherParent.
        return null;
    }
}
