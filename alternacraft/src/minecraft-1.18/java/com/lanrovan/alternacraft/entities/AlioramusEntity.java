/*
 * Defines a tameable, rideable creature animated through GeckoLib. A variant is picked at random
 * when the creature spawns, kept in synced entity data and saved under the "Variant" tag. A saddle
 * flag and a boost counter in the same synced data back an ItemBasedSteering, and m_7023_ routes
 * movement through it. On the server, m_6071_ heals, toggles sitting, mounts the owner or tries
 * taming with Items.f_42393_. The animation predicate picks a looping attack, idle or walk clip
 * from movement and combat state.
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

public class AlioramusEntity extends TamableAnimal implements IAnimatable, ItemSteerable {

    /**
     * Holds the variant id as an int. It is written masked to the 0 to 255 range by setVariant,
     * but m_7378_ writes the raw saved value, so readers mask again.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_TYPE_VARIANT =
            SynchedEntityData.m_135353_(AlioramusEntity.class, EntityDataSerializers.f_135028_);

    private AnimationFactory factory = new AnimationFactory(this);

    /**
     * After the parent constructor has set up the entity, m_7105_(false) is applied to every new
     * instance.
     */
    protected AlioramusEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        this.m_7105_(false);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {

        // Accepts a stack only when its item passes m_41472_ and its m_41473_ passes m_38746_.
        // m_6071_ uses this same test as the healing check.
        Item item = stack.m_41720_();
        return item.m_41472_() && item.m_41473_().m_38746_();
    }

    @Override
    protected void m_8097_() {
        // Calling super first keeps the parent's synced entries. The three entries added here give
        // the variant 0, the saddle flag false and the boost time 0 before any load or spawn data
        // replaces them.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ID_TYPE_VARIANT, 0);
        this.f_19804_.m_135372_(DATA_SADDLE_ID, false);
        this.f_19804_.m_135372_(DATA_BOOST_TIME, 0);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData spawnData,
                                  @Nullable CompoundTag dataTag) {

        // A random pick over every GenderVariant constant, using the entity's own random source.
        // Only this spawn path assigns a variant; loaded entities take theirs from the tag in
        // m_7378_.
        GenderVariant genderVariant = Util.m_137545_(GenderVariant.values(), this.f_19796_);
        this.setVariant(genderVariant);
        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }

    private void setVariant(GenderVariant variant) {

        // Masking with 255 keeps the stored id in 0 to 255; an id of 258 would be stored as 2.
        this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, variant.getId() & 255);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saves the raw synced int, so whatever m_7378_ restored is written back unchanged.
        tag.m_128405_("Variant", this.getTypeVariant());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing "Variant" key reads as 0 through m_128451_, the same default that m_8097_
        // sets.
        this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, tag.m_128451_("Variant"));
    }

    public GenderVariant getVariant() {
        // Masks again because m_7378_ stores the saved number without masking.
        return GenderVariant.byId(this.getTypeVariant() & 255);
    }

    private int getTypeVariant() {
        return this.f_19804_.m_135370_(DATA_ID_TYPE_VARIANT);
    }

    @Override
    protected SoundEvent m_7515_() {
        // Each sound comes from a registry holder through get(); the damage source is not used to
        // vary the hurt sound.
        return ModSoundEvents.ALIO_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSoundEvents.ALIO_DEATH.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return ModSoundEvents.ALIO_HURT.get();
    }

    @Override
    public boolean m_7327_(Entity entityIn) {
        // m_19970_ runs only when the parent attack reports a hit; a missed or blocked attack
        // returns false without it.
        boolean hurt = super.m_7327_(entityIn);
        if (hurt) {
            this.m_19970_(this, entityIn);
        }
        return hurt;
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {

        // Enters the standing branch when f_20924_ lies strictly between -0.1 and 0.05 or when
        // m_5912_() is true. For example, f_20924_ of 0.2 with m_5912_() false falls through to
        // the walk clip.
        if ((this.f_20924_ > -0.1F && this.f_20924_ < 0.05F) || this.m_5912_()) {

            // The attack clip needs m_5912_() true, f_20890_ false, m_21223_() at least 0.01 and
            // m_21224_() false. If any of these fails, idle plays, even while f_20924_ shows
            // movement.
            if (this.m_5912_() && !f_20890_ && !(m_21223_() < 0.01) && !m_21224_()) {

                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.alio.attack", true));
                return PlayState.CONTINUE;
            }

            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.alio.idle", true));
            return PlayState.CONTINUE;
        }

        event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.alio.walk", true));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // One controller, named "controller" with a transition length of 0, drives every clip
        // through predicate, so clips switch without blending.
        data.addAnimationController(new AnimationController(this, "controller", 0,this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    public static AttributeSupplier.Builder attributes() {
        // Starts from the Mob defaults and overrides four attributes with 72, 0.3, 15 and 8. The
        // 0.3 for f_22279_ is also what m_6748_ scales.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 72.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22277_, 15.0D)
                .m_22268_(Attributes.f_22281_, 8.0D);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {

        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        if (this.f_19853_.f_46443_) {

            // The client only predicts the result. It consumes the click for the owner, for an
            // m_21824_ entity, or for the taming item on one that is not m_21824_, and passes
            // otherwise.
            return (this.m_21830_(player) || this.m_21824_() || item == Items.f_42393_ && !this.m_21824_()) ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {

            if (this.m_21824_()) {

                // The owner's sneak-use with the main hand toggles the sit order and ends the click.
                if (player.m_6047_() && hand == InteractionHand.MAIN_HAND && this.m_21830_(player)) {
                    this.m_21839_(!this.m_21827_());
                    return InteractionResult.SUCCESS;
                }

                // Healing needs an acceptable stack and health below m_21233_(). A full-health
                // entity skips this, and the owner's click falls through to mounting.
                if (this.m_6898_(itemstack) && this.m_21223_() < this.m_21233_()) {
                    // When the player's abilities have f_35937_ set, the stack is left untouched.
                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }

                    // Heals by the m_38744_ value of the held item's m_41473_.
                    this.m_5634_(item.m_41473_().m_38744_());
                    return InteractionResult.SUCCESS;
                }

                // Only the owner mounts. This branch does not return, so super.m_6071_ still runs
                // after m_20329_.
                if (this.m_21830_(player)) {
                    player.m_20329_(this);
                }
            } else if (item == Items.f_42393_ && !this.m_6060_()) {

                // The item is used up before the roll, so a failed attempt still costs one.
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                // Succeeds about one time in three, and only when the Forge tame event is not
                // cancelled. On success, ownership goes to the player, navigation is stopped with
                // m_26573_, the target is cleared and the sit order is set.
                if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                    this.m_21828_(player);
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    this.m_21839_(true);
                    // Byte 7 is broadcast on success and byte 6 on failure, so clients can react
                    // differently. Both paths return SUCCESS.
                    this.f_19853_.m_7605_(this, (byte)7);
                } else {
                    this.f_19853_.m_7605_(this, (byte)6);
                }
                return InteractionResult.SUCCESS;
            }
            return super.m_6071_(player, hand);
        }
    }

    public boolean m_6040_() {
        return true;
    }

    // Looks for a free spot beside the mount where the rider fits in one of its poses.
    @Override
    public Vec3 m_7688_(LivingEntity entity) {

        // Vertical facing defers to the parent. Only horizontal facings have an offset table from
        // DismountHelper.m_38467_.
        Direction direction = this.m_6374_();
        if (direction.m_122434_() == Direction.Axis.Y) {
            return super.m_7688_(entity);
        }
        else {

            int[][] offsets = DismountHelper.m_38467_(direction);
            BlockPos blockpos = this.m_142538_();
            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
            // Poses are tried in the order m_7431_ gives them. For each pose, every offset is
            // tried before the next pose, so the first pose that fits anywhere wins.
            UnmodifiableIterator poseIterator = entity.m_7431_().iterator();

            while(poseIterator.hasNext()) {
                Pose pose = (Pose)poseIterator.next();
                AABB aabb = entity.m_21270_(pose);

                for(int i = 0; i < offsets.length; ++i) {
                    int[] offset = offsets[i];
                    // The one mutable position is reset on every pass. With the mount at block
                    // (10, 64, 5) and offset {1, 0}, the candidate is (11, 64, 5).
                    mutablePos.m_122178_(blockpos.m_123341_() + offset[0], blockpos.m_123342_(), blockpos.m_123343_() + offset[1]);
                    double floor = this.f_19853_.m_45573_(mutablePos);
                    if (DismountHelper.m_38439_(floor)) {
                        Vec3 vec3 = Vec3.m_82514_(mutablePos, floor);
                        // The rider's box for this pose, moved to the candidate floor, must pass
                        // m_38456_. Only then is the pose applied and the position returned.
                        if (DismountHelper.m_38456_(this.f_19853_, entity, aabb.m_82383_(vec3))) {
                            entity.m_20124_(pose);
                            return vec3;
                        }
                    }
                }
            }

            // Reached when no pose fits at any offset.
            return super.m_7688_(entity);
        }
    }

    protected SoundEvent m_5501_() {
        return SoundEvents.f_11938_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState blockIn) {
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Entity m_6688_() {
        // The first passenger, if any, counts as the controller; an empty passenger list gives
        // null.
        return this.m_20197_().isEmpty() ? null : this.m_20197_().get(0);
    }

    public boolean m_5807_() {
        Entity entity = this.m_6688_();
        if (!(entity instanceof Player)) {
            return false;
        } else {
            Player player = (Player)entity;
            // Either the m_21205_ or the m_21206_ stack may hold Items.f_42393_.
            return player.m_21205_().m_41720_() == Items.f_42393_ || player.m_21206_().m_41720_() == Items.f_42393_;
        }
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // Movement goes through the shared steering object. The steering logic comes back through
        // m_7760_ to move the entity.
        this.m_20854_(this, this.steering, travelVector);
    }

    @Override
    public float m_6748_() {
        // With the base value of 0.3 from attributes, the result is 0.3 × 0.75 = 0.225.
        return (float)this.m_21133_(Attributes.f_22279_) * 0.75F;
    }

    @Override
    public boolean m_20854_(Mob mob, ItemBasedSteering steering, Vec3 travelVector) {
        return ItemSteerable.super.m_20854_(mob, steering, travelVector);
    }

    @Override
    public boolean m_6746_() {
        return false;
    }

    @Override
    public void m_7760_(Vec3 travelVector) {
        // Calls the parent's m_7023_ directly. Calling this.m_7023_ here would re-enter the
        // steering path and recurse without end.
        super.m_7023_(travelVector);
    }

    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID =
            SynchedEntityData.m_135353_(AlioramusEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Static accessors are initialized when the class loads, before any instance exists. So this
     * instance field sees DATA_BOOST_TIME even though it is declared below. The steering reads and
     * writes the same synced entries that m_8097_ defaults.
     */
    private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);
    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME =
            SynchedEntityData.m_135353_(AlioramusEntity.class, EntityDataSerializers.f_135028_);


    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Lower numbers run first. RandomSwimmingGoal at 0 outranks everything, MeleeAttackGoal
        // and RandomStrollGoal share 1, and FollowOwnerGoal at 6 comes last. HurtByTargetGoal sits
        // in the separate f_21346_ selector.
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.0D));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(Items.f_42393_), false));
        this.f_21345_.m_25352_(0, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
    }

    public @Nullable AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Always null, so no offspring entity is created.
        return null;
    }
}
