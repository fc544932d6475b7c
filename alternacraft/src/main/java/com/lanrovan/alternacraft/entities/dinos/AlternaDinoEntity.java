/*
 * Shared base for the tamable dinos: it keeps a variant id, a sleep flag, an idle-sit flag, a
 * saddle flag and a boost time in synced entity data. Subclasses supply getVariant and
 * getAnimationName. The animation predicate joins that name with a state worked out from movement,
 * attacking, sleep and sit flags to build the GeckoLib animation key. m_7380_ and m_7378_ carry
 * variant, sleep and sitting through the tag. m_6071_ handles taming with getTamingItem, healing
 * with food, the m_21827_ toggle and mounting, and the riding methods choose the driver and where
 * a rider gets off.
 */
package com.lanrovan.alternacraft.entities.dinos;

import com.lanrovan.alternacraft.entities.variant.IVariant;

import java.util.Iterator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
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

/**
 * Base of the 1.19 dinosaurs: synced variant, sleep and idle-sit state, taming, care, riding and the
 * GeckoLib animation that each older entity class carried for itself.
 */
public abstract class AlternaDinoEntity extends TamableAnimal implements IAnimatable {
    /**
     * Holds the variant id. setVariant stores only the low 8 bits, but m_7378_ writes the tag
     * value unmasked, which is why the subclasses mask again with & 255 when they read it.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_TYPE_VARIANT = SynchedEntityData.m_135353_(AlternaDinoEntity.class, EntityDataSerializers.f_135028_);
    /**
     * ASLEEP and NATURALLY_SITTING feed the sleep and sit states in predicate and are saved by
     * m_7380_. The subclasses' m_8107_ reads both on each call to set f_22279_.
     */
    private static final EntityDataAccessor<Boolean> ASLEEP = SynchedEntityData.m_135353_(AlternaDinoEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> NATURALLY_SITTING = SynchedEntityData.m_135353_(AlternaDinoEntity.class, EntityDataSerializers.f_135035_);
    /**
     * DATA_SADDLE_ID and DATA_BOOST_TIME are passed only to steering below. They get defaults in
     * m_8097_ but are not written to the tag here.
     */
    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(AlternaDinoEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(AlternaDinoEntity.class, EntityDataSerializers.f_135028_);

    /**
     * f_19804_ is read in a field initializer, which runs after the superclass constructor
     * returns, so whatever that constructor assigned is already there.
     */
    protected final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);
    /**
     * One factory per instance, and getFactory returns this same object on every call.
     */
    private final AnimationFactory factory = new AnimationFactory(this);

    protected AlternaDinoEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Super runs first, then each of the five accessors gets its starting value: variant 0, all
     * three flags false and boost 0. CarnivoreEntity overrides this again and chains here before
     * adding ATTACKING.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ID_TYPE_VARIANT, 0);
        this.f_19804_.m_135372_(ASLEEP, false);
        this.f_19804_.m_135372_(NATURALLY_SITTING, false);
        this.f_19804_.m_135372_(DATA_SADDLE_ID, false);
        this.f_19804_.m_135372_(DATA_BOOST_TIME, 0);
    }

    /**
     * Writes three keys on top of what super wrote. m_7378_ reads the same three names back, so
     * renaming one here breaks loading unless it is renamed there too.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Variant", this.getTypeVariant());
        tag.m_128379_("IsAsleep", this.isAsleep());
        tag.m_128379_("NaturallySitting", this.isNaturallySitting());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, tag.m_128451_("Variant"));
        this.setAsleep(tag.m_128471_("IsAsleep"));
        this.setNaturallySitting(tag.m_128471_("NaturallySitting"));
    }

    public abstract IVariant getVariant();

    public abstract String getAnimationName();

    /**
     * Masks the id to its low byte before storing, so an id of 300 would be stored as 44.
     */
    public void setVariant(IVariant variant) {
        this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, variant.getId() & 255);
    }

    public int getTypeVariant() {
        return this.f_19804_.m_135370_(DATA_ID_TYPE_VARIANT);
    }

    public boolean isAsleep() {
        return this.f_19804_.m_135370_(ASLEEP);
    }

    public void setAsleep(boolean asleep) {
        this.f_19804_.m_135381_(ASLEEP, asleep);
    }

    public boolean isNaturallySitting() {
        return this.f_19804_.m_135370_(NATURALLY_SITTING);
    }

    public void setNaturallySitting(boolean sitting) {
        this.f_19804_.m_135381_(NATURALLY_SITTING, sitting);
    }

    /**
     * The item that tames this dino one time in three.
     */
    protected Item getTamingItem() {
        // m_6071_ compares the held item to this by identity, in both the client and server
        // branches. Overriding it does not change the steering item in m_5807_.
        return Items.f_42393_;
    }

    /**
     * The attributes this dino's type was registered with.
     */
    public AttributeSupplier attributeSupplier() {
        return DefaultAttributes.m_22297_((EntityType<? extends LivingEntity>) this.m_6095_());
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Only items that pass m_41472_ and whose m_41473_ result passes m_38746_ count. m_6071_
        // uses this test to pick which items can heal a dino when m_21824_ is true.
        Item item = stack.m_41720_();
        return item.m_41472_() && item.m_41473_().m_38746_();
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        // The client returns only a guess of the outcome: CONSUME when m_21830_ passes for this
        // player, when m_21824_ is true, or when the player holds the taming item, and PASS
        // otherwise.
        if (this.f_19853_.f_46443_) {
            return (this.m_21830_(player) || this.m_21824_() || (item == this.getTamingItem() && !this.m_21824_())) ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            // When m_21824_ is true, the checks run in order and the first that fits returns:
            // first the m_21827_ toggle, then healing. An owner who reaches the mount step is
            // seated, and the method then still falls through to super.
            if (this.m_21824_()) {
                // Limiting this to MAIN_HAND means a call for the off hand never reaches the
                // toggle.
                if (player.m_6047_() && hand == InteractionHand.MAIN_HAND && this.m_21830_(player)) {
                    this.m_21839_(!this.m_21827_());
                    return InteractionResult.SUCCESS;
                }

                // Heals by the item's m_38744_ amount, and only while m_21223_ is below m_21233_.
                // At full health this step is skipped and the stack is left untouched.
                if (this.m_6898_(itemstack) && this.m_21223_() < this.m_21233_()) {
                    // When the abilities flag f_35937_ is set, the stack is not shrunk.
                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }

                    this.m_5634_(item.m_41473_().m_38744_());
                    return InteractionResult.SUCCESS;
                }

                if (this.m_21830_(player)) {
                    player.m_20329_(this);
                }
            } else if (item == this.getTamingItem() && !this.m_6060_()) {
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                // nextInt(3) == 0 gives a 1-in-3 roll. A true from ForgeEventFactory.onAnimalTame
                // cancels even a winning roll, and then event byte 6 is sent instead of 7.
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

            return super.m_6071_(player, hand);
        }
    }

    /**
     * When m_6374_ gives a horizontal facing, this tries each of the rider's poses in turn, and
     * for each pose each offset from m_38467_. It returns the first spot whose floor passes
     * m_38439_ and where the rider's box for that pose passes m_38456_, and it switches the rider
     * to that pose. A vertical facing, or no spot found, falls back to super.
     */
    @Override
    public Vec3 m_7688_(LivingEntity entity) {
        Direction direction = this.m_6374_();
        if (direction.m_122434_() == Direction.Axis.Y) {
            return super.m_7688_(entity);
        }
        int[][] offsets = DismountHelper.m_38467_(direction);
        BlockPos blockpos = this.m_142538_();
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        Iterator<Pose> iterator = entity.m_7431_().iterator();
        while (iterator.hasNext()) {
            Pose pose = iterator.next();
            AABB aabb = entity.m_21270_(pose);
            for (int[] offset : offsets) {
                // Offsets move only x and z. y stays at this dino's block y, and the height comes
                // from the floor lookup on the next line.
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

    /**
     * The first passenger steers.
     */
    @Override
    public Entity m_6688_() {
        // Returns null when there are no passengers, so m_5807_ and other callers get null in that
        // case.
        return this.m_20197_().isEmpty() ? null : this.m_20197_().get(0);
    }

    /**
     * The rider steers while holding the steering item in either hand.
     */
    public boolean m_5807_() {
        return this.m_6688_() instanceof Player player
                && (player.m_21205_().m_41720_() == Items.f_42393_ || player.m_21206_().m_41720_() == Items.f_42393_);
    }

    /**
     * Picks one state each time GeckoLib asks. The dino counts as still when f_20924_ lies
     * strictly between -0.1 and 0.05, when m_5912_ is true, or when the event is not moving. Only
     * then are attack, sleep, sit and idle tried, in that priority, and anything else plays walk.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        String state;
        if ((this.f_20924_ > -0.1F && this.f_20924_ < 0.05F) || this.m_5912_() || !event.isMoving()) {
            // For a CarnivoreEntity the synced ATTACKING flag also counts, so attack goals can
            // show the attack animation without m_5912_.
            boolean attacking = this.m_5912_() || (this instanceof CarnivoreEntity carnivore && carnivore.isAttacking());
            // Attack is withheld when f_20890_ is set, health is under 0.01 or m_21224_ is true.
            // The state then falls to sleep, sit or idle.
            if (attacking && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
                state = "attack";
            } else if (this.isAsleep()) {
                state = "sleep";
            } else if (this.isNaturallySitting() || this.m_21827_()) {
                state = "sit";
            } else {
                state = "idle";
            }
        } else {
            state = "walk";
        }
        // For example, AcroEntity asleep gives the looping key animation.acrocanthosaurus.sleep.
        event.getController().setAnimation(new AnimationBuilder().addAnimation("animation." + this.getAnimationName() + "." + state, true));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData animationData) {
        // One controller named "controller", with 0 as its transition length, driven by predicate.
        animationData.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
}
