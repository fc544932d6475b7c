/*
 * Defines a mob that a player wins over with Items.f_42393_, then rides and steers through an
 * ItemBasedSteering, while a GeckoLib controller picks its animation from the mob's own state.
 * Four synced data keys hold the variant, the sit flag and the two values handed to the steering
 * object, and m_8097_ must define them before any getter or setter touches them. A variant is
 * picked at random in m_6518_ and saved and loaded under the "Variant" tag. The interaction method
 * m_6071_ routes each click by the m_21824_ state, and setSitting keeps the SITTING key and
 * m_21839_ in step for predicate to read.
 */
package com.lanrovan.alternacraft.entities;

import com.lanrovan.alternacraft.entities.variant.GenderVariant;
import com.lanrovan.alternacraft.util.ModSoundEvents;

import java.util.Iterator;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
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
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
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
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class IndominusEntity extends TamableAnimal implements IAnimatable, ItemSteerable {

    /**
     * Synced int for the variant id. setVariant masks it to 0–255, but loading from the tag writes
     * it unmasked, so readers must mask again, as getVariant does.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_TYPE_VARIANT = SynchedEntityData.m_135353_(IndominusEntity.class, EntityDataSerializers.f_135028_);
    /**
     * One factory per instance, created with this mob and returned unchanged by getFactory.
     */
    private AnimationFactory factory = new AnimationFactory(this);

    // pig stuff

    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(IndominusEntity.class, EntityDataSerializers.f_135035_);
    /**
     * This is an instance field, so it is built after class loading has set every static accessor.
     * DATA_BOOST_TIME is therefore non-null here even though it is declared below.
     */
    private final ItemBasedSteering steering = new ItemBasedSteering(f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);
    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(IndominusEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Written only through setSitting, which also passes the same value to m_21839_. The predicate
     * reads it to choose the sit animation.
     */
    private static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.m_135353_(IndominusEntity.class, EntityDataSerializers.f_135035_);

    protected IndominusEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        m_7105_(false);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        Item item = stack.m_41720_();
        // Both checks are on the item, not the stack, so the count and any other stack data are
        // ignored. The heal in m_6071_ relies on this test having passed before it reads m_41473_
        // again.
        return item.m_41472_() && item.m_41473_().m_38746_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Every key gets its default value here, before anything reads or writes it.
        this.f_19804_.m_135372_(DATA_ID_TYPE_VARIANT, 0);
        this.f_19804_.m_135372_(SITTING, Boolean.valueOf(false));
        this.f_19804_.m_135372_(DATA_SADDLE_ID, false);
        this.f_19804_.m_135372_(DATA_BOOST_TIME, 0);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficulty,
                                 MobSpawnType spawnType, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // The parent's m_6518_ still runs and supplies the returned group data. The variant is
        // already stored by the time it runs.
        GenderVariant variant = Util.m_214670_(GenderVariant.values(), this.f_19796_);
        this.setVariant(variant);
        return super.m_6518_(levelAccessor, difficulty, spawnType, data, tag);
    }

    private void setVariant(GenderVariant variant) {
        // Masking keeps the stored value within 0–255. An id of 3 stays 3, and an id of 257 would
        // be stored as 1.
        this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, variant.getId() & 255);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The key must match the one read in m_7378_. Otherwise the variant resets to whatever the
        // load reads for a missing key.
        tag.m_128405_("Variant", this.getTypeVariant());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, tag.m_128451_("Variant"));
        // The parent restores the sit order; SITTING follows it.
        this.setSitting(this.m_21827_());
    }

    public GenderVariant getVariant() {
        return GenderVariant.byId(this.getTypeVariant() & 255);
    }

    private int getTypeVariant() {
        return this.f_19804_.m_135370_(DATA_ID_TYPE_VARIANT);
    }

    @Override
    protected SoundEvent m_7515_() {
        return ModSoundEvents.INDOMINUS_REX_GROWL.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSoundEvents.INDOMINUS_REX_ROAR1.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return ModSoundEvents.INDOMINUS_REX_ROAR2.get();
    }

    public boolean m_7327_(Entity entityIn) {
        boolean hurt = super.m_7327_(entityIn);
        if (hurt) {
            this.m_19970_(this, entityIn);
        }

        return hurt;
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // The non-walk branch is taken when f_20924_ lies strictly between -0.1 and 0.05, when
        // m_5912_ is true, or when the event reports no movement. For example, f_20924_ = 0.2
        // while moving with m_5912_ false gives walk, while f_20924_ = 0.0 while moving gives sit
        // or idle.
        if ((this.f_20924_ > -0.1F && this.f_20924_ < 0.05F) || this.m_5912_() || !event.isMoving()) {
            // Attack outranks sitting, and sitting outranks idle. Attack needs m_5912_ true,
            // f_20890_ false, m_21223_ at least 0.01 and m_21224_ false. Every branch returns
            // CONTINUE, so the controller never stops.
            if (this.m_5912_() && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.indom.attack", true));
                return PlayState.CONTINUE;
            } else if (isSitting()) {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.indom.sit", true));
                    return PlayState.CONTINUE;

            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.indom.idle", true));
                return PlayState.CONTINUE;
            }
        } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.indom.walk", true));
            return PlayState.CONTINUE;
        }
    }

    public void setSitting(boolean sit) {
        this.f_19804_.m_135381_(SITTING, sit);
        this.m_21839_(sit);
    }

    public boolean isSitting() {
        return this.f_19804_.m_135370_(SITTING);
    }

    public void registerControllers(AnimationData animationData) {
        // There is a single controller with a transition length of 0, so each switch between the
        // four animations is immediate.
        animationData.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }

    public static AttributeSupplier.Builder attributes() {
        // The value 0.2 given to f_22279_ is also what m_6748_ scales for riding speed.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 115.0D).m_22268_(Attributes.f_22279_, 0.2D).m_22268_(Attributes.f_22277_, 18.0D)
                .m_22268_(Attributes.f_22281_, 15.0D);

    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        // This branch changes no state and only picks the result. The test reduces to m_21830_, or
        // m_21824_, or holding the taming item.
        if (this.f_19853_.f_46443_) {
            return (this.m_21830_(player) || (this.m_21824_()  || (item == Items.f_42393_ && !m_21824_()))) ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            if (this.m_21824_()) {
                // Only the owner toggles, and the toggle ends the click.
                if (player.m_6047_() && hand == InteractionHand.MAIN_HAND && this.m_21830_(player)) {
                    setSitting(!isSitting());
                    return InteractionResult.SUCCESS;
                }

                // The heal only happens while m_21223_ is below m_21233_. At or above it, the
                // click goes on to mounting. A player whose m_150110_().f_35937_ is set keeps the
                // item.
                if (this.m_6898_(itemstack) && this.m_21223_() < this.m_21233_()) {
                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }

                    this.m_5634_(item.m_41473_().m_38744_());
                    return InteractionResult.SUCCESS;
                }

                // Reached when no heal happened: the owner mounts. The method then falls through to
                // the super call as well.
                if (this.m_21830_(player)) {
                    player.m_20329_(this);
                }
            } else if (item == Items.f_42393_ && !this.m_6060_()) {
                // The item is spent on every attempt, successful or not, unless f_35937_ is set.
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                // Success needs nextInt(3) to return 0, which is one chance in three, and
                // ForgeEventFactory.onAnimalTame to return false. On success the mob stops its
                // navigation, clears its target and sits. The two outcomes broadcast different
                // event bytes, 7 and 6.
                if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                    this.m_21828_(player);
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    this.setSitting(true);
                    this.f_19853_.m_7605_(this, (byte) 7);
                } else {
                    this.f_19853_.m_7605_(this, (byte) 6);
                }

                return InteractionResult.SUCCESS;
            }

            // This is reached for m_21824_ mobs after mounting or when no branch acted. It is also
            // reached for others when the held item is not Items.f_42393_ or m_6060_ is true.
            return super.m_6071_(player, hand);
        }
    }

    public boolean m_6040_() {
        return false;
    }

    public Vec3 m_7688_(LivingEntity entity) {
        Direction direction = this.m_6374_();

        // A vertical facing has no horizontal ring of offsets, so the parent's placement is used.
        if (direction.m_122434_() == Direction.Axis.Y) {
            return super.m_7688_(entity);
        } else {
            int[][] offsets = DismountHelper.m_38467_(direction);
            BlockPos blockpos = this.m_142538_();
            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
            // Poses form the outer loop, so the first pose is tried at every offset before the
            // next pose is tried. One MutableBlockPos is reused for all tries.
            Iterator<Pose> iterator = entity.m_7431_().iterator();

            while (iterator.hasNext()) {
                Pose pose = iterator.next();
                AABB aabb = entity.m_21270_(pose);

                for (int j = 0; j < offsets.length; ++j) {
                    int[] offset = offsets[j];

                    // The offset moves only X and Z, and Y stays at the mob's block. For example,
                    // a block at (10, 64, -3) with offset {1, -1} gives (11, 64, -4).
                    mutablePos.m_122178_(blockpos.m_123341_() + offset[0], blockpos.m_123342_(), blockpos.m_123343_() + offset[1]);
                    double floor = this.f_19853_.m_45573_(mutablePos);

                    if (DismountHelper.m_38439_(floor)) {
                        Vec3 vec3 = Vec3.m_82514_(mutablePos, floor);

                        // The pose's box is moved to the candidate spot. The first spot that
                        // passes sets that pose on the entity and is returned, and if none passes
                        // the parent decides.
                        if (DismountHelper.m_38456_(this.f_19853_, entity, aabb.m_82383_(vec3))) {
                            entity.m_20124_(pose);
                            return vec3;
                        }
                    }
                }
            }

            return super.m_7688_(entity);
        }
    }

    @Override
    protected SoundEvent m_5501_() {
        return SoundEvents.f_11938_;
    }

    /**
     * The empty body means the parent's version never runs for any pos or state.
     */
    @Override
    protected void m_7355_(BlockPos pos, BlockState state){
    }

    @javax.annotation.Nullable
    public Entity m_6688_() {
        // Only the first entry of m_20197_ counts. The result is null when the list is empty.
        return this.m_20197_().isEmpty() ? null : this.m_20197_().get(0);
    }

    public boolean m_5807_() {
        Entity entity = this.m_6688_();

        if (!(entity instanceof Player)) {
            return false;
        } else {
            Player player = (Player) entity;

            // Either hand holding Items.f_42393_ is enough. A null or non-player m_6688_ fails the
            // instanceof check and gives false.
            return player.m_21205_().m_41720_() == Items.f_42393_ || player.m_21206_().m_41720_() == Items.f_42393_;
        }
    }

    public void m_7023_(Vec3 movementInput) {
        // Input goes through m_20854_ with this class's steering object, so its boost and saddle
        // keys are the ones defined in m_8097_.
        this.m_20854_(this, this.steering, movementInput);
    }


    public float m_6748_() {
        // If m_21133_ yields the 0.2 set in attributes(), the result is 0.2 × 0.425 = 0.085.
        return (float) this.m_21133_(Attributes.f_22279_) * 0.425F;
    }



    public boolean m_20854_(Mob mob, ItemBasedSteering steering, Vec3 movementInput) {
        return ItemSteerable.super.m_20854_(mob, steering, movementInput);
    }

    public boolean m_6746_() {
        return false;
    }

    public void m_7760_(Vec3 direction) {
        // Calling the parent's m_7023_ skips the override above, which would hand the input to
        // m_20854_ again.
        super.m_7023_(direction);
    }

    protected void m_8099_() {
        super.m_8099_();
        // Goals are added out of order, and the priority numbers rank them, not the call order.
        // FloatGoal at 1 ranks first and FollowOwnerGoal at 6 ranks last. Three goals share
        // priority 4 and two share priority 3 in f_21345_.
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0D));
        // This one goes to f_21346_, not f_21345_, so its priority 3 is ranked separately. The
        // empty Class array is passed as is.
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, new Class[0]));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        // This is the same item that m_6071_ uses and that m_5807_ checks, so one item tempts,
        // wins over and steers this mob.
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(new ItemLike[]{Items.f_42393_}), false));
        this.f_21345_.m_25352_(3, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(1, new FloatGoal(this));
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // No offspring object is ever produced.
        return null;
    }
}
