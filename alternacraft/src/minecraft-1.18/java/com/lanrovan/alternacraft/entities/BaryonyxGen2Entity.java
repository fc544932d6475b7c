/*
 * Defines a tamable, rideable creature whose animations are driven by GeckoLib and whose gender
 * variant, saddle flag and boost timer live in synced entity data. A variant is picked at random
 * in m_6518_ and stored through setVariant. It is saved and loaded under the "Variant" tag, so
 * spawn, save and load all use one data slot. Right-clicks in m_6071_ handle taming, sit toggling,
 * feeding and mounting. Once ridden, m_7023_ sends movement through ItemBasedSteering and the
 * rider's held item, while the animation predicate picks attack, idle or walk whenever its
 * controller asks.
 */
package com.lanrovan.alternacraft.entities;

import com.google.common.collect.UnmodifiableIterator;
import com.lanrovan.alternacraft.entities.variant.GenderVariant;
import com.lanrovan.alternacraft.util.ModSoundEvents;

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

public class BaryonyxGen2Entity extends TamableAnimal implements IAnimatable, ItemSteerable {
    /** Synced gender variant id */
    private static final EntityDataAccessor<Integer> DATA_ID_TYPE_VARIANT = SynchedEntityData.m_135353_(BaryonyxGen2Entity.class, EntityDataSerializers.f_135028_);
    /**
     * Handed out by getFactory. Each entity creates its own, with itself as the owner.
     */
    private AnimationFactory factory = new AnimationFactory(this);
    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(BaryonyxGen2Entity.class, EntityDataSerializers.f_135035_);
    /**
     * Shares f_19804_ with DATA_SADDLE_ID and DATA_BOOST_TIME. DATA_BOOST_TIME is declared below
     * this line, but it is a static field, so it is set when the class is initialized, before any
     * instance field such as this one.
     */
    private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, BaryonyxGen2Entity.DATA_BOOST_TIME, BaryonyxGen2Entity.DATA_SADDLE_ID);
    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(BaryonyxGen2Entity.class, EntityDataSerializers.f_135028_);

    protected BaryonyxGen2Entity(EntityType<? extends TamableAnimal> type, Level worldIn) {
        super(type, worldIn);
        this.m_7105_(false);
    }

    /**
     * Accepts a stack only when its item passes m_41472_ and the value from m_41473_ passes
     * m_38746_. The && means m_41473_ is not called when m_41472_ fails. m_6071_ uses this check
     * to decide whether a tamed animal is fed.
     */
    public boolean m_6898_(ItemStack stack) {
        net.minecraft.world.item.Item item = stack.m_41720_();
        return item.m_41472_() && item.m_41473_().m_38746_();
    }

    @Override
    protected void m_8097_() {
        // super runs first so the inherited entries are defined before these three. Each new entry
        // starts at 0 or false, so until setVariant runs, getVariant asks GenderVariant.byId for
        // id 0.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ID_TYPE_VARIANT, 0);
        this.f_19804_.m_135372_(DATA_SADDLE_ID, false);
        this.f_19804_.m_135372_(DATA_BOOST_TIME, 0);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // Util.m_137545_ picks one constant from GenderVariant.values() using this entity's
        // f_19796_ random source, before super finishes the spawn setup.
        GenderVariant random = Util.m_137545_(GenderVariant.values(), this.f_19796_);
        this.setVariant(random);
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    private void setVariant(GenderVariant variant) {
        // Keeps only the low 8 bits of the id, so an id of 257 would be stored as 1. getVariant
        // applies the same mask when it reads the value.
        this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, variant.getId() & 255);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("Variant", this.getTypeVariant());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // The tag's int is written here without a mask. The & 255 in getVariant is what keeps the
        // lookup within 0 to 255.
        this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, compound.m_128451_("Variant"));
    }

    public GenderVariant getVariant() {
        return GenderVariant.byId(this.getTypeVariant() & 255);
    }

    private int getTypeVariant() {
        return this.f_19804_.m_135370_(DATA_ID_TYPE_VARIANT);
    }

    // Sounds

    @Override
    protected SoundEvent m_7515_() {
        return ModSoundEvents.BARY_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSoundEvents.BARY_DEATH.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return ModSoundEvents.BARY_HURT.get();
    }

    @Override
    public boolean m_7327_(Entity entityIn) {
        // m_19970_ runs only when the inherited attack reports a hit, and that result is returned
        // unchanged.
        boolean hurt = super.m_7327_(entityIn);
        if (hurt) {
            this.m_19970_(this, entityIn);
        }
        return hurt;
    }

    //Animation

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {

        // Values of f_20924_ strictly between -0.1 and 0.05, or m_5912_ being true, lead into the
        // state checks. Anything else plays the walk loop: for example, f_20924_ = 0.2 with
        // m_5912_ false gives walk. Every branch sets a looping animation and returns CONTINUE.
        if ((this.f_20924_ > -0.1F && this.f_20924_ < 0.05F) || this.m_5912_()) {
                // Attack needs m_5912_ true, f_20890_ false, m_21223_ at least 0.01 and m_21224_
                // false.
                if (this.m_5912_() && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baryg2.attack", true));
                    return PlayState.CONTINUE;

                } else {
                    // With m_21827_ true, m_21223_ under 0.01, or m_21224_ true, idle is chosen
                    // before any walk check.
                    if (this.m_21827_() || (this.m_21223_() < 0.01) || this.m_21224_()) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baryg2.idle", true));
                        return PlayState.CONTINUE;
                    }
                    else {
                        if (this.m_6069_() && !(this.f_20924_ > -0.1F && this.f_20924_ < 0.05F) && !this.m_5912_()) {
                            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baryg2.walk", true));
                            return PlayState.CONTINUE;
                        } else {
                            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baryg2.idle", true));
                            return PlayState.CONTINUE;
                        }
                    }
        }


        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.baryg2.walk", true));
            return PlayState.CONTINUE;
        }
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Registers a single controller named "controller" with a transition length of 0, which
        // takes its animation from predicate.
        data.addAnimationController(new AnimationController<BaryonyxGen2Entity>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    //Attributes

    public static AttributeSupplier.Builder attributes() {
        // Starts from Mob.m_21552_ and sets four attributes. The 0.3 given to f_22279_ is the
        // value m_6748_ later scales.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 78.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22277_, 16.0D)
                .m_22268_(Attributes.f_22281_, 8.0D);
    }


    //Animals

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        // On the client side this only answers and changes nothing. It returns CONSUME when
        // m_21830_ holds for the player, when m_21824_ is true, or when an untamed animal is
        // offered f_42383_; otherwise it returns PASS.
        if (this.f_19853_.f_46443_) {
            return (this.m_21830_(player) || this.m_21824_() || item == Items.f_42383_ && !this.m_21824_()) ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            if (this.m_21824_()) {
                // The owner's sneak-use with the main hand toggles the sit order and ends the click.
                if (player.m_6047_() && hand == InteractionHand.MAIN_HAND && this.m_21830_(player)) {
                    this.m_21839_(!this.m_21827_());
                    return InteractionResult.SUCCESS;
                }
                // Feeding needs an item accepted by m_6898_ and m_21223_ below m_21233_. One item
                // is used up unless the player's m_150110_().f_35937_ is set, and m_5634_ receives
                // m_38744_ from the item's m_41473_.
                if (this.m_6898_(itemstack) && this.m_21223_() < this.m_21233_()) {
                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }
                    this.m_5634_(item.m_41473_().m_38744_());
                    return InteractionResult.SUCCESS;
                }

                // Only the owner mounts. There is no return here, so super.m_6071_ still runs after
                // the player mounts.
                if (this.m_21830_(player)) {
                    player.m_20329_(this);
                }
            } else if (item == Items.f_42383_ && !this.m_6060_()) {
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                // nextInt(3) returns 0, 1 or 2, and only 0 passes, giving one chance in three;
                // ForgeEventFactory.onAnimalTame must also return false. On success the owner is
                // set, the navigation is stopped, the target is cleared and the animal is ordered
                // to sit.
                if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                    this.m_21828_(player);
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    this.m_21839_(true);
                    this.f_19853_.m_7605_(this, (byte)7);
                } else {
                    // Byte 6 is sent on failure and byte 7 on success, so receivers of m_7605_ can
                    // tell the two outcomes apart.
                    this.f_19853_.m_7605_(this, (byte)6);
                }

                return InteractionResult.SUCCESS;
            }

            // Reached by tamed animals after the owner mounts or when no branch above returned,
            // and by untamed animals that were not offered f_42383_.
            return super.m_6071_(player, hand);
        }
    }



    @Override
    protected void m_8099_() {
        super.m_8099_();
        // HurtByTargetGoal goes into f_21346_ and every other goal into f_21345_. In a
        // GoalSelector a lower number takes precedence, so RandomSwimmingGoal at 0 outranks
        // MeleeAttackGoal and RandomStrollGoal, which share priority 1.
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0D));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        // Tempts with f_42393_, the same item that m_5807_ looks for in a rider's hands.
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(Items.f_42393_), false));
        this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageable) {
        return null;
    }

    public boolean m_6040_() {
        return true;
    }

    public Vec3 m_7688_(LivingEntity entity) {
        // A vertical m_6374_ direction is handed to super. Otherwise the candidate offsets come
        // from DismountHelper.m_38467_ for that direction.
        Direction direction = this.m_6374_();
        if (direction.m_122434_() == Direction.Axis.Y) {
            return super.m_7688_(entity);
        } else {
            int[][] offsets = DismountHelper.m_38467_(direction);
            BlockPos blockpos = this.m_142538_();
            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
            UnmodifiableIterator poseIterator = entity.m_7431_().iterator();

            // Poses form the outer loop, so the first pose from m_7431_ is tried at every offset
            // before the next pose is tried. The first spot that passes both DismountHelper checks
            // wins, and the rider is switched to that pose.
            while(poseIterator.hasNext()) {
                Pose pose = (Pose)poseIterator.next();
                AABB aabb = entity.m_21270_(pose);

                for(int i = 0; i < offsets.length; ++i) {
                    int[] offset = offsets[i];
                    // Only x and z are offset. The height comes from floor, measured at that block.
                    mutablePos.m_122178_(blockpos.m_123341_() + offset[0], blockpos.m_123342_(), blockpos.m_123343_() + offset[1]);
                    double floor = this.f_19853_.m_45573_(mutablePos);
                    if (DismountHelper.m_38439_(floor)) {
                        // vec3 is built from the probed block and floor, and the rider's box for
                        // the current pose is moved there before the space check.
                        Vec3 vec3 = Vec3.m_82514_(mutablePos, floor);
                        if (DismountHelper.m_38456_(this.f_19853_, entity, aabb.m_82383_(vec3))) {
                            entity.m_20124_(pose);
                            return vec3;
                        }
                    }
                }
            }

            // If no pose fits at any offset, the inherited result is used.
            return super.m_7688_(entity);
        }
    }

    protected SoundEvent m_5501_() {
        return SoundEvents.f_11938_;
    }

    /**
     * Empty body, so stepping on a block does nothing here.
     */
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @Nullable
    public Entity m_6688_() {
        // The first passenger, or null when there are none. This is the rider that m_5807_
        // inspects.
        return this.m_20197_().isEmpty() ? null : this.m_20197_().get(0);
    }

    public boolean m_5807_() {
        Entity entity = this.m_6688_();
        if (!(entity instanceof Player player)) {
            return false;
        } else {
            // True only when that passenger is a Player holding f_42393_ in m_21205_ or m_21206_.
            // Any other passenger, or none, gives false.
            return player.m_21205_().m_41720_() == Items.f_42393_ || player.m_21206_().m_41720_() == Items.f_42393_;
        }
    }

    public void m_7023_(Vec3 travelVector) {
        // Movement goes through ItemSteerable's m_20854_ using this entity's own steering object,
        // which is built on DATA_BOOST_TIME and DATA_SADDLE_ID.
        this.m_20854_(this, this.steering, travelVector);
    }

    public float m_6748_() {
        // Scales attribute f_22279_ by 0.425. With the 0.3 base set in attributes(), that gives
        // 0.1275.
        return (float)this.m_21133_(Attributes.f_22279_) * 0.425F;
    }

    public boolean m_20854_(Mob mob, ItemBasedSteering steering, Vec3 travelVector) {
        return ItemSteerable.super.m_20854_(mob, steering, travelVector);
    }

    public boolean m_6746_() {
        return false;
    }

    public void m_7760_(Vec3 travelVector) {
        // Calls super.m_7023_ directly, so a call here gets the inherited movement and does not
        // loop back through this class's m_7023_ into the steering path.
        super.m_7023_(travelVector);
    }
}
