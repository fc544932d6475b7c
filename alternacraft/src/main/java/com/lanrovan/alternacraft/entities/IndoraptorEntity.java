/*
 * A tamable, rideable mob animated through GeckoLib. Synced entity data holds a gender variant, a
 * SITTING flag, and the saddle and boost fields read by an ItemBasedSteering helper. m_6518_ picks
 * the variant at random, it is saved and loaded under the "Variant" key, and getVariant reads it
 * back. Player clicks handle taming with Items.f_42393_, sit toggling, feeding and mounting. A
 * mounted player steers only while holding that same item, and the animation predicate picks the
 * attack, sit, idle or walk loop from the mob's current state.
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

public class IndoraptorEntity extends TamableAnimal implements IAnimatable, ItemSteerable {


    /**
     * Holds the variant id as a plain int. Writes and reads both mask it with 255, so only the low
     * eight bits matter.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_TYPE_VARIANT = SynchedEntityData.m_135353_(IndoraptorEntity.class, EntityDataSerializers.f_135028_);
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType type, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Chooses one GenderVariant with f_19796_, the same generator used for the one-in-three
        // taming roll further down.
        GenderVariant variant = Util.m_214670_(GenderVariant.values(), this.f_19796_);
        this.setVariant(variant);
        // The variant is set before the parent call, and whatever group data the parent returns is
        // passed through unchanged.
        return super.m_6518_(level, difficulty, type, spawnData, dataTag);
    }

    private void setVariant(GenderVariant variant){
        // The mask keeps the stored id in 0..255; an id of 256 would be stored as 0.
        this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, variant.getId() & 255);
    }

    public void m_7380_(CompoundTag nbt){
        super.m_7380_(nbt);
        // Writes the raw synced int, which is already masked because setVariant is its only writer
        // besides loading.
        nbt.m_128405_("Variant", this.getTypeVariant());
    }
    public void m_7378_(CompoundTag nbt){
        super.m_7378_(nbt);
        // Stored without masking; getVariant masks on every read instead.
        this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, nbt.m_128451_("Variant"));
        // The parent restores the sit order; SITTING follows it.
        this.setSitting(this.m_21827_());
    }
    public GenderVariant getVariant(){
        // A loaded value of 257 reaches byId as 1.
        return GenderVariant.byId(this.getTypeVariant() & 255);
    }
    private int getTypeVariant(){
        return this.f_19804_.m_135370_(DATA_ID_TYPE_VARIANT);
    }

    protected IndoraptorEntity(EntityType<? extends TamableAnimal> entityType, Level world) {
        super(entityType, world);
        this.m_7105_(false);
    }
    /**
     * Accepts any item whose m_41472_ is true and whose m_41473_ result reports m_38746_. The
     * feeding branch of m_6071_ uses this same check.
     */
    public boolean m_6898_(ItemStack stack) {
        Item item = stack.m_41720_();
        return item.m_41472_() && item.m_41473_().m_38746_();
    }



    @Override
    protected void m_8097_(){
        super.m_8097_();
        // Every accessor needs a default here before any get or set; a mob that never goes through
        // m_6518_ keeps variant 0.
        this.f_19804_.m_135372_(SITTING, false);
        this.f_19804_.m_135372_(DATA_ID_TYPE_VARIANT, 0);
        // These two defaults back the ItemBasedSteering built from the same accessors.
        this.f_19804_.m_135372_(DATA_SADDLE_ID, false);
        this.f_19804_.m_135372_(DATA_BOOST_TIME, 0);
    }

    /**
     * Each of the three sound hooks returns a different roar from ModSoundEvents; the damage hook
     * ignores its DamageSource.
     */
    protected SoundEvent m_7515_() {
        return ModSoundEvents.INDORAPTOR_ROAR_1.get();
    }

    protected SoundEvent m_5592_() {
        return ModSoundEvents.INDORAPTOR_ROAR_3.get();
    }

    protected SoundEvent m_7975_(DamageSource damageSource) {
        return ModSoundEvents.INDORAPTOR_ROAR_2.get();
    }

    @Override
    public boolean m_7327_(Entity entityIn) {
        // m_19970_ runs only when the parent reports a hit, and the parent's result is returned
        // unchanged.
        boolean hurt = super.m_7327_(entityIn);
        if (hurt) {
            this.m_19970_(this, entityIn);
        }
        return hurt;
    }
    /**
     * One factory per instance, bound to this mob and handed to GeckoLib through getFactory.
     */
    private AnimationFactory factory = new AnimationFactory(this);


    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Takes the standing branch when f_20924_ lies strictly between -0.10 and 0.05, when
        // m_5912_ is true, or when the event reports no movement. For example, f_20924_ = 0.03
        // stands even while moving.
        if ((f_20924_ > -0.10F && f_20924_ < 0.05F) || m_5912_() || !event.isMoving()) {

            // Attack wins over sit and idle only while m_5912_ holds, f_20890_ is false, m_21223_
            // is at least 0.01, and m_21224_ is false.
            if(m_5912_() && !f_20890_ && !(m_21223_() < 0.01) && !m_21224_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.indoraptor.attack", true));
                return PlayState.CONTINUE;
            }
            if(isSitting()){
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.indoraptor.sit", true));
                return PlayState.CONTINUE;
            }
            else
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.indoraptor.idle", true));
            return PlayState.CONTINUE;
        }

        // Walk is reached only when none of the standing conditions hold.
        event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.indoraptor.walk", true));
        return PlayState.CONTINUE;
    }


    /**
     * A separate synced flag from the parent's sit order. The animation predicate reads this flag,
     * so the sit loop follows it.
     */
    private static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.m_135353_(IndoraptorEntity.class, EntityDataSerializers.f_135035_);


    /**
     * Writes both flags so the animation and the parent's sit order stay in step.
     */
    public void setSitting(boolean sit) {
        this.f_19804_.m_135381_(SITTING, sit);
        super.m_21839_(sit);
    }

    public boolean isSitting() {
        return this.f_19804_.m_135370_(SITTING);
    }

    @Override
    public void registerControllers(AnimationData data) {
        // One controller named "controller" with a transition length of 0, driven by predicate.
        data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
    }
    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    /**
     * Builds from m_21552_ with four base values. The 0.2 given to f_22279_ also feeds m_6748_.
     */
    public static AttributeSupplier.Builder attributes() {
        return m_21552_()
                .m_22268_(Attributes.f_22276_, 135.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22277_, 25.0D)
                .m_22268_(Attributes.f_22281_, 24.0D);
    }
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();

        // On the f_46443_ side nothing changes. The method returns CONSUME for the owner, for any
        // mob where m_21824_ is true, or for Items.f_42393_ held while m_21824_ is false;
        // otherwise it returns PASS.
        if (this.f_19853_.f_46443_) {
            return (this.m_21830_(player) || this.m_21824_() || item == Items.f_42393_ && !this.m_21824_()) ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            if (this.m_21824_()) {
                // Limited to MAIN_HAND so a second call for the other hand does not flip it
                // straight back, and to the owner. It ends the click.
                if(player.m_6047_() && hand == InteractionHand.MAIN_HAND && this.m_21830_(player)){
                    setSitting(!isSitting());
                    return InteractionResult.SUCCESS;
                }

                // Feeding needs an accepted item and m_21223_ below m_21233_. One item is used up
                // unless the player's f_35937_ ability is set, and m_5634_ receives the item's
                // m_38744_ value.
                if (this.m_6898_(itemstack) && this.m_21223_() < this.m_21233_()) {
                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }

                    this.m_5634_(item.m_41473_().m_38744_());
                    return InteractionResult.SUCCESS;
                }
                // Reached when not feeding: the owner mounts. Afterwards control still falls
                // through to the parent handler below.
                if (this.m_21830_(player)) {
                    player.m_20329_(this);
                }
            } else if (item == Items.f_42393_ && !m_6060_()) {
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                // nextInt(3) yields 0, 1 or 2, so taming is tried one time in three. It also needs
                // ForgeEventFactory.onAnimalTame to return false, meaning the event was not
                // cancelled.
                if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                    // After m_21828_ the mob stops navigating, drops its target and is set
                    // sitting, so it stays by the new owner.
                    this.m_21828_(player);
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    setSitting(true);
                    this.f_19853_.m_7605_(this, (byte)7);

                }
                else {
                    this.f_19853_.m_7605_(this, (byte)6);
                }

                // The click counts as handled whether or not the roll succeeded.
                return InteractionResult.SUCCESS;
            }

            // Reached for tamed clicks that neither toggle sitting nor feed, and for untamed
            // clicks with any other item or while m_6060_ is true.
            return super.m_6071_(player, hand);
        }
    }
    public boolean m_6040_() {
        return false;
    }


    /**
     * Facing up or down defers to the parent. Otherwise each passenger pose from m_7431_ is tried
     * in order against each offset from DismountHelper.m_38467_, and the first floor that passes
     * m_38439_ and fits the pose's box is used.
     */
    public Vec3 m_7688_(LivingEntity livingBase) {
        Direction direction = this.m_6374_();
        if (direction.m_122434_() == Direction.Axis.Y) {
            return super.m_7688_(livingBase);
        } else {
            int[][] offsets = DismountHelper.m_38467_(direction);
            BlockPos blockpos = this.m_142538_();
            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
            UnmodifiableIterator<Pose> iterator = livingBase.m_7431_().iterator();

            while(iterator.hasNext()) {
                Pose pose = iterator.next();
                AABB aabb = livingBase.m_21270_(pose);

                for(int i = 0; i < offsets.length; ++i) {
                    int[] offset = offsets[i];
                    // Each offset is an x,z pair added to the mob's block; y stays at the mob's
                    // own block.
                    mutablePos.m_122178_(blockpos.m_123341_() + offset[0], blockpos.m_123342_(), blockpos.m_123343_() + offset[1]);
                    double floor = this.f_19853_.m_45573_(mutablePos);
                    if (DismountHelper.m_38439_(floor)) {
                        Vec3 vec3 = Vec3.m_82514_(mutablePos, floor);
                        if (DismountHelper.m_38456_(this.f_19853_, livingBase, aabb.m_82383_(vec3))) {
                            // The passenger takes the pose that fit before the spot is returned.
                            livingBase.m_20124_(pose);
                            return vec3;
                        }
                    }
                }
            }

            return super.m_7688_(livingBase);
        }
    }
    protected SoundEvent m_5501_() {
        return SoundEvents.f_11938_;
    }
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @javax.annotation.Nullable
    public Entity m_6688_() {
        // The first passenger, or null when there are none.
        return this.m_20197_().isEmpty() ? null : this.m_20197_().get(0);
    }


    /**
     * Only a player holding Items.f_42393_ in either hand qualifies. The same item tames and
     * tempts this mob.
     */
    public boolean m_5807_() {
        Entity entity = this.m_6688_();
        if (!(entity instanceof Player)) {
            return false;
        } else {
            Player player = (Player)entity;
            return player.m_21205_().m_41720_() == Items.f_42393_ || player.m_21206_().m_41720_() == Items.f_42393_;
        }
    }
    /**
     * Movement goes through the ItemSteerable default with this mob's steering helper.
     */
    public void m_7023_(Vec3 movementInput) {
        m_20854_(this, this.steering, movementInput);
    }

    /**
     * With the base 0.2 for f_22279_, this gives 0.2 × 0.55 = 0.11.
     */
    public float m_6748_() {
        return (float)m_21133_(Attributes.f_22279_) * 0.55f;
    }

    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(IndoraptorEntity.class, EntityDataSerializers.f_135035_);

    /**
     * steering is an instance field, so both static accessors already exist when it is built,
     * despite the declaration order.
     */
    private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);
    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(IndoraptorEntity.class, EntityDataSerializers.f_135028_);

    public boolean m_20854_(Mob mob, ItemBasedSteering steering, Vec3 movementInput) {
        return ItemSteerable.super.m_20854_(mob, steering, movementInput);
    }

    public boolean m_6746_() {
        return false;
    }

    /**
     * Calls the parent's m_7023_ directly, so this path does not re-enter the override above.
     */
    public void m_7760_(Vec3 direction) {
        super.m_7023_(direction);
    }
    @Override
    protected void m_8099_() {

        // Lower numbers are tried first. FloatGoal at 1 comes before the sit order at 2, and
        // following the owner at 6 comes last. The tempt goal uses Items.f_42393_ at speed 1.2.
        super.m_8099_();
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0D));
        // The target selector holds only HurtByTargetGoal, given an empty class array.
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, new Class[0]));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(new ItemLike[]{Items.f_42393_}), false));
        this.f_21345_.m_25352_(3, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(1, new FloatGoal(this));

    }
    @Nullable
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Returns null for any partner, so no offspring is produced.
        return null;
    }

}
