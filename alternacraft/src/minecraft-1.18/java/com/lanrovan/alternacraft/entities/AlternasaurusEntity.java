/*
 * Defines a tamable, rideable creature whose synced entity data holds a variant id, a sit flag, a
 * saddle flag and a boost timer. m_8097_ registers those four entries, m_6518_ picks a
 * GenderVariant at spawn, and m_7380_ and m_7378_ carry the variant through the "Variant" tag.
 * m_6071_ tames an untamed one fed Items.f_42393_, and for a tamed one toggles sitting, heals with
 * accepted food or seats the owner. Riding runs through an ItemBasedSteering built on the same
 * synced store, and GeckoLib calls predicate to choose the attack, sit, idle or walk loop.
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

// TamablePets
public class AlternasaurusEntity extends TamableAnimal implements IAnimatable, ItemSteerable {

    //Animation
    private AnimationFactory factory = new AnimationFactory(this);
    /**
     * Holds the variant as a plain int; setVariant masks it on write and getVariant masks it again
     * on read.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_TYPE_VARIANT =
            SynchedEntityData.m_135353_(AlternasaurusEntity.class, EntityDataSerializers.f_135028_);

    //Mounted
    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(AlternasaurusEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Shares the entity's own synced store and the saddle and boost accessors, so steering and
     * m_8097_ work on the same entries. The static accessors are set before this instance field,
     * although DATA_BOOST_TIME is declared below it.
     */
    private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);

    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(AlternasaurusEntity.class, EntityDataSerializers.f_135028_);

    //Pet
    private static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.m_135353_(AlternasaurusEntity.class, EntityDataSerializers.f_135035_);



    protected AlternasaurusEntity(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);

        this.m_7105_(false);
    }

    /**
     * Accepts any meat as food.
     */
    public boolean m_6898_(ItemStack stack) {
        // Accepts a stack only when both checks on its item pass; m_6071_ uses this test to decide
        // whether a tamed creature is healed.
        Item item = stack.m_41720_();
        return item.m_41472_() && item.m_41473_().m_38746_();
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Chooses one of the GenderVariant constants through Util.m_137545_ using the entity's
        // f_19796_, then lets the parent finish spawn setup.
        GenderVariant variantT = Util.m_137545_(GenderVariant.values(), this.f_19796_ );
        this.setVariant(variantT);
        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }

    private void setVariant(GenderVariant variantT){
        // Keeps only the low eight bits of the id, so an id of 257 would be stored as 1.
        this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, variantT.getId() & 255);
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Writes the raw synced int; m_7378_ reads it back under the same "Variant" key, so the
        // two keys must match.
        tag.m_128405_("Variant", this.getTypeVariant());
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Restores the int unmasked; masking happens later in getVariant.
        this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, tag.m_128451_("Variant"));
        // The parent restores the sit order; SITTING follows it.
        this.setSitting(this.m_21827_());
    }

    public GenderVariant getVariant() {
        // Masks again before lookup, so a value loaded from a tag outside 0 to 255 is still
        // reduced to its low byte.
        return GenderVariant.byId(this.getTypeVariant() & 255);
    }

    private int getTypeVariant() {
        return this.f_19804_.m_135370_(DATA_ID_TYPE_VARIANT);
    }

    protected void m_8097_() {
        super.m_8097_();
        // Gives each accessor this class declares its starting value: variant 0, not sitting, no
        // saddle and a boost time of 0. ItemBasedSteering and the getters read these entries, so
        // they must exist before use.
        this.f_19804_.m_135372_(DATA_ID_TYPE_VARIANT, 0);
        this.f_19804_.m_135372_(SITTING, false);
        this.f_19804_.m_135372_(DATA_SADDLE_ID, false);
        this.f_19804_.m_135372_(DATA_BOOST_TIME, 0);
    }

    @Nullable
    protected SoundEvent m_7515_() {
        // Each sound comes from a ModSoundEvents holder resolved through get() at the moment it is
        // asked for.
        return ModSoundEvents.ALTERNASAURUS_IDLE.get();
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return ModSoundEvents.ALTERNASAURUS_DEATH.get();
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return ModSoundEvents.ALTERNASAURUS_HURT.get();
    }
    // ########## ANIMATION ##########

    public boolean m_7327_(Entity entityIn) {
        // Applies m_19970_ only when the parent reports that the hit landed.
        boolean hurt = super.m_7327_(entityIn);
        if (hurt) {
            m_19970_(this, entityIn);
        }

        return hurt;
    }
    /*
    - Método de animação
    */
    private <E extends IAnimatable>PlayState predicate(AnimationEvent<E> event) {

        // Any of three cases leads to a standing animation: f_20924_ between -0.10 and 0.05,
        // m_5912_() true, or the event not moving. Only when none holds does the walk loop play.
        if (this.f_20924_ > -0.10F && this.f_20924_ < 0.05F || this.m_5912_() || !event.isMoving()) {
            // The attack loop wins over sitting, but only while m_5912_() holds, f_20890_ is
            // false, m_21223_() is at least 0.01 and m_21224_() is false. Otherwise sit is
            // checked, then idle is the fallback.
            if (m_5912_() && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()){
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.alternasaurus.attack", true));
                return PlayState.CONTINUE;
            }
            if (isSitting()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.alternasaurus.sit", true));
                return PlayState.CONTINUE;
            }
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.alternasaurus.idle", true));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.alternasaurus.walk", true));

        return PlayState.CONTINUE;
    }

    public void setSitting(boolean sitting) {
        // Writes the synced SITTING flag and the parent's sit order together, so the animation
        // flag and the goal that reads the order stay in step.
        this.f_19804_.m_135381_(SITTING, sitting);
        super.m_21839_(sitting);
    }

    public boolean isSitting() {
        return this.f_19804_.m_135370_(SITTING);
    }

    public void registerControllers(AnimationData data) {
        // Registers one controller named "controller" with a transition length of 0, driven by
        // predicate.
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));

    }
    public AnimationFactory getFactory() {
        return this.factory;
    }

    public static AttributeSupplier.Builder attributes() {
        // Sets four base attribute values: 205, 0.4, 45 and 35. The 0.4 for f_22279_ is the figure
        // m_6748_ scales.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 205.0)
                .m_22268_(Attributes.f_22279_, 0.4D)
                .m_22268_(Attributes.f_22277_, 45)
                .m_22268_(Attributes.f_22281_, 35);

    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        if (this.f_19853_.f_46443_) {
            // The client only predicts whether the click is consumed: CONSUME for the owner, for
            // any tamed creature, or for an untamed one offered Items.f_42393_; otherwise PASS.
            return (this.m_21830_(player) || this.m_21824_() || item == Items.f_42393_ && !this.m_21824_()) ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            if (this.m_21824_()) {
                // Only the owner's main hand toggles, since interaction runs once per hand. Toggling
                // ends the click.
                if (player.m_6047_() && hand == InteractionHand.MAIN_HAND && this.m_21830_(player)) {
                    this.setSitting(!isSitting());
                    return InteractionResult.SUCCESS;
                }
                // Heals only while m_21223_() is below m_21233_(). One item is removed unless the
                // player's f_35937_ flag is set, and the heal amount is m_38744_() of the item's
                // m_41473_().
                if (this.m_6898_(itemstack) && this.m_21223_() < this.m_21233_()) {
                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }

                    this.m_5634_(item.m_41473_().m_38744_());
                    return InteractionResult.SUCCESS;
                }
                // Any other click by the owner seats them with m_20329_. A non-owner falls through
                // to the parent.
                if (this.m_21830_(player)) {
                    player.m_20329_(this);
                }
            } else if (item == Items.f_42393_ && !m_6060_()) {
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
                // Taming succeeds when nextInt(3) returns 0, one chance in three, and the Forge
                // tame hook returns false. On success the owner is set, navigation stopped, the
                // target cleared and the creature made to sit, then event byte 7 is broadcast.
                // Byte 6 is broadcast on failure.
                if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {

                    this.m_21828_(player);
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    this.setSitting(true);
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
        return false;
    }

    public Vec3 m_7688_(LivingEntity entity) {
        Direction direction = this.m_6374_();
        // A vertical facing skips the search and uses the parent's dismount point.
        if (direction.m_122434_() == Direction.Axis.Y) {
            return super.m_7688_(entity);
        } else {
            int[][] offsets = DismountHelper.m_38467_(direction);
            BlockPos blockpos = this.m_142538_();
            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
            // Tries each pose of the rider in turn and, for each, every horizontal offset from
            // DismountHelper at this block's height. The first floor that passes both checks and
            // fits the rider's box sets that pose and is returned. If none fits, the parent's
            // point is used.
            Iterator iterator = entity.m_7431_().iterator();

            while(iterator.hasNext()) {
                Pose pose = (Pose)iterator.next();
                AABB aabb = entity.m_21270_(pose);

                for(int[] offset : offsets) {
                    mutablePos.m_122178_(blockpos.m_123341_() + offset[0], blockpos.m_123342_(), blockpos.m_123343_() + offset[1]);
                    double floor = this.f_19853_.m_45573_(mutablePos);
                    if (DismountHelper.m_38439_(floor)) {
                        Vec3 vec3 = Vec3.m_82514_(mutablePos, floor);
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

    protected SoundEvent m_5501_() {
        return SoundEvents.f_11938_;
    }

    /**
     * Empty body, so the inherited behaviour for this call does not run.
     */
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @Nullable
    public Entity m_6688_() {
        // The first passenger in the list controls the creature; with no passengers it returns
        // null.
        return this.m_20197_().isEmpty() ? null : this.m_20197_().get(0);
    }

    public boolean m_5807_() {
        Entity entity = this.m_6688_();
        if (!(entity instanceof Player)) {
            return false;
        } else {
            Player player = (Player)entity;
            // True only when the controlling passenger is a Player holding Items.f_42393_ in
            // either hand stack. This is the same item that tempts and tames the creature.
            return player.m_21205_().m_41720_() == Items.f_42393_ || player.m_21206_().m_41720_() == Items.f_42393_;
        }
    }

    public void m_7023_(Vec3 travelVector) {
        // Every travel vector goes through the ItemSteerable default together with the shared
        // steering object.
        this.m_20854_(this, this.steering, travelVector);
    }

    public float m_6748_() {
        // Scales the movement attribute by 0.55; with the base of 0.4 set in attributes() this
        // gives 0.22.
        return (float)this.m_21133_(Attributes.f_22279_) * 0.55F;
    }

    public boolean m_20854_(Mob mob, ItemBasedSteering steering, Vec3 vec3) {
        return ItemSteerable.super.m_20854_(mob, steering, vec3);
    }

    public boolean m_6746_() {
        return false;
    }


    public void m_7760_(Vec3 travelVector) {
        // Calls the inherited m_7023_ directly, not the override above that hands every travel
        // vector to m_20854_.
        super.m_7023_(travelVector);
    }
    @Override
    protected void m_8099_() {
        super.m_8099_();
        //Follow
        this.f_21345_.m_25352_(6 , new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        //AI
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0D));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2D, Ingredient.m_43929_(Items.f_42393_), false));
        this.f_21345_.m_25352_(3, new RandomSwimmingGoal(this, 1.0D, 1));
        this.f_21345_.m_25352_(1, new FloatGoal(this));
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Returns null, so this method never produces an offspring.
        return null;
    }





}
