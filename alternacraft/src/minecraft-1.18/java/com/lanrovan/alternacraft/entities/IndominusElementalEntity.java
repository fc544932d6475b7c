/*
 * Defines a tamable, rideable creature with GeckoLib animation. The interaction handler tames it
 * with a one-in-three chance per consumed TOTEM_OF_ELEMENT, and afterwards lets the owner sit it,
 * heal it or mount it. While it is ridden, travel goes through ItemSteerable using an
 * ItemBasedSteering that shares two synched values with the entity: a saddle flag and a boost
 * time. A single animation controller polls predicate to pick one of four looping clips. When a
 * passenger gets off, the code searches nearby blocks for a spot that fits one of the passenger's
 * poses.
 */
package com.lanrovan.alternacraft.entities;

import com.google.common.collect.UnmodifiableIterator;
import com.lanrovan.alternacraft.item.ModItems;
import com.lanrovan.alternacraft.util.ModSoundEvents;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.ItemSteerable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class IndominusElementalEntity extends TamableAnimal implements IAnimatable, ItemSteerable {
    /**
     * Per-instance GeckoLib animation state, handed to the library through getFactory.
     */
    private AnimationFactory factory = new AnimationFactory(this);
    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(IndominusElementalEntity.class, EntityDataSerializers.f_135035_);


    /**
     * Static finals are set when the class initializes, before any instance field, so
     * DATA_BOOST_TIME already exists here even though it is declared below.
     */
    private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);
    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(IndominusElementalEntity.class, EntityDataSerializers.f_135028_);

    protected IndominusElementalEntity(EntityType<? extends TamableAnimal> type, Level world) {
        super(type, world);
        m_7105_(false);
    }

    @Override
    protected void m_8097_() {
        // Super runs first so the base synched entries exist; then both steering values get
        // defaults (false and 0), which must be registered before the steering object reads them.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_SADDLE_ID, false);
        this.f_19804_.m_135372_(DATA_BOOST_TIME, 0);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        Item item = stack.m_41720_();
        // The second check is reached only when m_41472_() is true, so m_41473_() is never called
        // on an item that fails the first.
        return item.m_41472_() && item.m_41473_().m_38746_();
    }

    protected SoundEvent m_7515_() {
        return ModSoundEvents.INDOMINUS_REX_GROWL.get();
    }

    protected SoundEvent m_5592_() {
        return ModSoundEvents.INDOMINUS_REX_ROAR1.get();
    }

    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return ModSoundEvents.INDOMINUS_REX_ROAR2.get();
    }

    @Override
    public boolean m_7327_(Entity target) {
        // m_19970_ runs only when the superclass reports that the hit landed; a missed attack
        // returns false with no extra effect.
        boolean hurt = super.m_7327_(target);
        if (hurt) {
            this.m_19970_(this, target);
        }

        return hurt;
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {

        // An f_20924_ strictly between -0.1 and 0.05, or m_5912_() being true, picks a standing
        // clip; anything else walks. Example: f_20924_ = 0.2 with m_5912_() false plays walk,
        // while 0.0 with m_5912_(), m_21827_() and m_21224_() all false and m_21223_() = 10 plays
        // idle.
        if (((this.f_20924_ > -0.1F) && (this.f_20924_ < 0.05F)) || this.m_5912_()) {
            if (this.m_5912_() && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.indom.attack", true));
                return PlayState.CONTINUE;
            } else if (!this.m_21827_() && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.indom.idle", true));
                return PlayState.CONTINUE;
            }
            // Sit is the fallback for both standing branches, so it also plays when m_21223_() is
            // below 0.01 or m_21224_() is true.
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.indom.sit", true));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.indom.walk", true));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Uses a zero transition length, so a new clip starts without blending from the previous
        // one.
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }

    public static AttributeSupplier.Builder attributes() {
        // Sets four base attributes: f_22276_ 145, f_22279_ 0.2, f_22277_ 25 and f_22281_ 25. The
        // 0.2 also feeds m_6748_.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 145.0D).m_22268_(Attributes.f_22279_, 0.2D).m_22268_(Attributes.f_22277_, 25.0D).m_22268_(Attributes.f_22281_, 25D);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        if (this.f_19853_.f_46443_) {
            // On this side the outcome only signals whether the click is handled: CONSUME for
            // m_21830_(player), for m_21824_(), or for an untamed entity clicked with the totem;
            // otherwise PASS.
            return (this.m_21830_(player) || this.m_21824_() || (item == ModItems.TOTEM_OF_ELEMENT.get() && !this.m_21824_())) ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            if (this.m_21824_()) {
                // The owner's sneak-use with the main hand toggles the sit order and ends the click.
                if (player.m_6047_() && hand == InteractionHand.MAIN_HAND && this.m_21830_(player)) {
                    this.m_21839_(!this.m_21827_());
                    return InteractionResult.SUCCESS;
                }
                // Healing needs both a matching item and missing health; at full health, or with
                // any other item, the owner is mounted instead.
                if (this.m_6898_(itemstack) && this.m_21223_() < this.m_21233_()) {
                    if (!player.m_150110_().f_35937_) {
                        // One item is used up unless the player's m_150110_().f_35937_ flag is
                        // set.
                        itemstack.m_41774_(1);
                    }

                    this.m_5634_(item.m_41473_().m_38744_());
                    return InteractionResult.SUCCESS;
                } else if (this.m_21830_(player)) {
                    // After mounting there is no return, so control falls through to the
                    // superclass result at the end.
                    player.m_20329_(this);
                }
            } else if (item == ModItems.TOTEM_OF_ELEMENT.get() && !this.m_6060_()) {
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                // nextInt(3) == 0 gives a one-in-three chance, and taming also needs the Forge
                // tame event not to be cancelled. Success sets the owner, stops navigation, clears
                // the target, orders sitting and broadcasts event 7; failure broadcasts event 6.
                // The totem is spent either way.
                if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                    this.m_21828_(player);
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    this.m_21839_(true);
                    this.f_19853_.m_7605_(this, (byte) 7);
                } else {
                    this.f_19853_.m_7605_(this, (byte) 6);
                }

                return InteractionResult.SUCCESS;
            }
            // Reached by untamed clicks without the totem and by the mount path above.
            return super.m_6071_(player, hand);
        }
    }

    public boolean m_6040_() {
        return false;
    }

    public Vec3 m_7688_(LivingEntity passenger) {
        // A vertical m_6374_() axis has no horizontal offsets to try, so the superclass chooses
        // the spot.
        Direction direction = this.m_6374_();
        if (direction.m_122434_() == Direction.Axis.Y) {
            return super.m_7688_(passenger);
        } else {
            int[][] offsets = DismountHelper.m_38467_(direction);
            BlockPos blockpos = this.m_142538_();
            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
            // Poses form the outer loop, so an earlier pose is preferred over any offset tried
            // later for another pose; the first pose and offset whose box fits wins and is applied
            // to the passenger.
            UnmodifiableIterator unmodifiableiterator = passenger.m_7431_().iterator();

            while(unmodifiableiterator.hasNext()) {
                Pose pose = (Pose)unmodifiableiterator.next();
                AABB aabb = passenger.m_21270_(pose);

                for(int[] offset : offsets) {
                    // Only x and z move by the offset; y stays at the entity's block, and the
                    // spot's height comes from the floor value measured there.
                    mutablePos.m_122178_(blockpos.m_123341_() + offset[0], blockpos.m_123342_(), blockpos.m_123343_() + offset[1]);
                    double floor = this.f_19853_.m_45573_(mutablePos);
                    if (DismountHelper.m_38439_(floor)) {
                        Vec3 vec3 = Vec3.m_82514_(mutablePos, floor);
                        if (DismountHelper.m_38456_(this.f_19853_, passenger, aabb.m_82383_(vec3))) {
                            passenger.m_20124_(pose);
                            return vec3;
                        }
                    }
                }
            }

            // If no candidate passes, placement falls back to the superclass.
            return super.m_7688_(passenger);
        }
    }

    protected SoundEvent m_5501_() {
        return SoundEvents.f_11938_;
    }

    // No step sound.
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @Nullable
    public Entity m_6688_() {
        // The first passenger controls the entity; with no passengers, it is null.
        return this.m_20197_().isEmpty() ? null : this.m_20197_().get(0);
    }

    public boolean m_5807_() {
        Entity entity = this.m_6688_();
        if (!(entity instanceof Player)) {
            return false;
        } else {
            Player player = (Player) entity;
            // True only when the controlling passenger is a Player holding Items.f_42393_ in
            // either of the two hand slots checked, the same item TemptGoal follows.
            return player.m_21205_().m_41720_() == Items.f_42393_ || player.m_21206_().m_41720_() == Items.f_42393_;
        }
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // Movement always goes through the steering helper, which combines the synched boost time
        // with the rider's input.
        this.m_20854_(this, this.steering, travelVector);
    }

    @Override
    public float m_6748_() {
        // With the 0.2 base f_22279_, the result is 0.2 × 0.425 = 0.085.
        return (float) this.m_21133_(Attributes.f_22279_) * (0.425F);
    }

    @Override
    public boolean m_20854_(Mob entity, ItemBasedSteering itemBasedSteering, Vec3 pTravelVector) {
        return ItemSteerable.super.m_20854_(entity, itemBasedSteering, pTravelVector);
    }

    public boolean m_6746_() {
        return false;
    }

    public void m_7760_(Vec3 travelVector) {
        // Calls super so this step skips the class's own m_7023_ override, which would send the
        // vector back through the steering helper.
        super.m_7023_(travelVector);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Lower numbers get precedence in the goal selector. RandomSwimmingGoal at 0 outranks
        // everything, and MeleeAttackGoal and RandomStrollGoal share 1. HurtByTargetGoal goes to
        // the separate f_21346_ selector.
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0D));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(
                Items.f_42393_
        ), false));
        this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
    }
    @org.jetbrains.annotations.Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Returns null for every partner, so this method never creates offspring.
        return null;
    }
}
