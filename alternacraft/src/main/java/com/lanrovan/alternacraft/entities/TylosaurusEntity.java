/*
 * A water creature that hunts a fixed list of entity types, swims using its own steering and
 * sleeps during part of each 24000-long time cycle. Two synced values, a variant id and an ASLEEP
 * flag, are saved to and loaded from NBT under "Variant" and "IsAsleep". NocturnalSleepGoal is the
 * only code that sets and clears ASLEEP. FishSwimGoal, SleepingRandomLookAroundGoal and the
 * ambient sound read it, so a sleeper stops wandering, looking around and calling. Pathing goes
 * through WaterBoundPathNavigation and FishMoveControl, and m_7023_ applies and damps the
 * resulting motion. A GeckoLib controller picks the idle, swim or attack animation on each frame.
 */
package com.lanrovan.alternacraft.entities;

import com.lanrovan.alternacraft.config.AlternacraftConfig;
import com.lanrovan.alternacraft.entities.variant.GenderVariant;
import com.lanrovan.alternacraft.util.ModSoundEvents;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class TylosaurusEntity extends WaterAnimal implements IAnimatable {

    /**
     * Holds the GenderVariant id. setVariant masks it to its low 8 bits, but m_7378_ writes the
     * saved number back unmasked, so getVariant masks it again on read.
     */
    private static final  EntityDataAccessor<Integer> DATA_ID_TYPE_VARIANT = SynchedEntityData.m_135353_(TylosaurusEntity.class, EntityDataSerializers.f_135028_);

    /**
     * ASLEEP is written only through setVariant, setAsleep and m_7378_. While it is true, random
     * swimming, random looking and ambient sound are all suppressed.
     */
    private static final EntityDataAccessor<Boolean> ASLEEP = SynchedEntityData.m_135353_(TylosaurusEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Each entity owns one factory, and getFactory returns that same instance every time.
     */
    private AnimationFactory factory = new AnimationFactory(this);

   /**
    * NearestAttackableTargetGoal uses this filter to pick prey by exact entity type, comparing
    * against fixed vanilla types and mod registry entries. Each test calls .get() on every mod
    * entry it reaches, so the registry objects must already be registered when targeting runs.
    */
   public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        EntityType<?> entitytype = entity.m_6095_();

        return entitytype == EntityType.f_20520_ || entitytype == EntityType.f_20517_ || entitytype == EntityType.f_20557_ ||
                entitytype == EntityType.f_20555_ || entitytype == EntityType.f_20510_ || entitytype == EntityType.f_20519_ ||
                entitytype == EntityType.f_20489_ || entitytype == EntityType.f_20490_ ||
                entitytype == EntityType.f_20562_ || entitytype == EntityType.f_20559_ ||
                entitytype == ModEntityTypes.JPSPINO.get()  ||  entitytype == ModEntityTypes.OXALAIA.get()
                || entitytype == ModEntityTypes.TYRANNOSAURUS.get() || entitytype == ModEntityTypes.YUTYRANNUS.get() ||
                entitytype == ModEntityTypes.CARCHA.get() || entitytype == ModEntityTypes.GIGA.get()  ||
                entitytype == ModEntityTypes.BARYONYX.get() || entitytype == ModEntityTypes.BARYONYX_GEN2.get()
                || entitytype == ModEntityTypes.CERATOSUCHOPS.get() || entitytype == ModEntityTypes.INDOMINUS.get()
                || entitytype == ModEntityTypes.INDORAPTOR_GEN2.get() || entitytype == ModEntityTypes.ALLOSAURUS.get() ||
                entitytype == ModEntityTypes.SCORPIUS.get();
    };

    protected TylosaurusEntity(EntityType<? extends WaterAnimal> type, Level worldIn) {
        super(type, worldIn);
        // FishMoveControl replaces the default move control, so any path followed by this entity
        // is steered by FishMoveControl.m_8126_.
        this.f_21342_ = new TylosaurusEntity.FishMoveControl(this);
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    /**
     * Returns true only when both m_41472_() on the item and m_38746_() on the result of
     * m_41473_() hold.
     */
    public boolean isFood(ItemStack stack) {
        Item item = stack.m_41720_();
        return item.m_41472_() && item.m_41473_().m_38746_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both synced values must be registered here with defaults (variant 0, not asleep) before
        // setVariant, m_7378_ or any getter can read or write them.
        this.f_19804_.m_135372_(DATA_ID_TYPE_VARIANT, 0);
        this.f_19804_.m_135372_(ASLEEP, false);
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // The variant is drawn at spawn from all GenderVariant values using the entity's own
        // random source. setVariant also forces ASLEEP to false, so a new spawn never starts
        // asleep.
        GenderVariant variant = Util.m_214670_(GenderVariant.values(),this.f_19796_);
        this.setVariant(variant);
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    private void setVariant(GenderVariant variant) {
        this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, variant.getId() & 255);
        this.f_19804_.m_135381_(ASLEEP, false);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("Variant", this.getTypeVariant());
        compound.m_128379_("IsAsleep", this.isAsleep());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.f_19804_.m_135381_(DATA_ID_TYPE_VARIANT, compound.m_128451_("Variant"));
        this.f_19804_.m_135381_(ASLEEP, compound.m_128471_("IsAsleep"));
    }


    public GenderVariant getVariant() {

        return GenderVariant.byId(this.getTypeVariant() & 255);
    }

    private int getTypeVariant() {
        return this.f_19804_.m_135370_(DATA_ID_TYPE_VARIANT);
    }

    public boolean isAsleep() {
        return this.f_19804_.m_135370_(ASLEEP);
    }

    private void setAsleep(boolean isAsleep) {
        this.f_19804_.m_135381_(ASLEEP, isAsleep);
    }

    /**
     * Returns null while asleep, so a sleeping entity makes no ambient sound. Otherwise it returns
     * the mod ambient sound.
     */
    protected SoundEvent m_7515_() {
        if (this.isAsleep()){
            return null;
        } else {
            return  ModSoundEvents.TYLO_AMBIENT.get();
        }
    }

    protected SoundEvent m_5592_() {
        return ModSoundEvents.TYLO_DEATH.get();
    }

    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return ModSoundEvents.TYLO_HURT.get();
    }

    @Override
    public boolean m_7327_(Entity entityIn) {
        // m_19970_ runs with this entity and the target only when the super call reports a hit. A
        // missed attack skips it.
        boolean hurt = super.m_7327_(entityIn);
        if (hurt) {
            this.m_19970_(this, entityIn);
        }
        return hurt;
    }

    /**
     * The attack loop plays only when m_5912_() is true and the entity is not dying: f_20890_
     * false, m_21223_() at least 0.01 and m_21224_() false. Otherwise, if f_20924_ lies strictly
     * between -0.1 and 0.05 or m_5912_() holds, idle plays, and any other f_20924_ plays swim. For
     * example, f_20924_ of 0.02 with m_5912_() false gives idle, and 0.3 gives swim.
     */
    private <E extends IAnimatable>PlayState predicate(AnimationEvent<E> event){
        if((this.f_20924_>-0.1f && this.f_20924_<0.05f || this.m_5912_())){
            if(this.m_5912_() && !this.f_20890_ && !(m_21223_()<0.01) && !m_21224_()){
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.tylo.attack",true));

                return PlayState.CONTINUE;
            }
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.tylo.idle", true));
            return PlayState.CONTINUE;
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.tylo.swim", true));

            return PlayState.CONTINUE;
        }
    }

    public void m_7023_(Vec3 travelVector) {
        // The custom motion applies only when both m_6142_() and m_20069_() hold. Otherwise the
        // super travel handles movement.
        if (this.m_6142_() && this.m_20069_()) {
            this.m_19920_(0.01F, travelVector);
            this.m_6478_(net.minecraft.world.entity.MoverType.SELF, this.m_20184_());
            // Motion is scaled by 0.9 after each move, and with no m_5448_() target a further
            // 0.005 is taken off the y component. For example, a y motion of 0.1 becomes 0.09 and
            // then 0.085.
            this.m_20256_(this.m_20184_().m_82490_(0.9D));
            if (this.m_5448_() == null) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.005D, 0.0D));
            }
        } else {
            super.m_7023_(travelVector);
        }

    }

    public void registerControllers(AnimationData data) {
        // There is one controller named "controller" with a transition length of 0, so animation
        // switches chosen by predicate are not blended.
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }

    public static AttributeSupplier.Builder attributes() {
        // The 0.7 given to f_22279_ is read back by FishMoveControl, which multiplies it by
        // f_24978_. With f_24978_ at 1.0, the target speed passed on is 0.7.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 180).m_22268_(Attributes.f_22279_, 0.7D).m_22268_(Attributes.f_22277_, 30.0D).m_22268_(Attributes.f_22281_, 30.0D);
    }

    public boolean m_6040_() {
        return true;
    }

    protected SoundEvent m_5501_() {
        return SoundEvents.f_11938_;
    }

    /**
     * This override is left empty, so nothing happens on this call for this entity.
     */
    protected void m_7355_(BlockPos pPos, BlockState pState) {
    }
    protected boolean canRandomSwim() {
        return !this.isAsleep();
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21644_;
    }

    static class FishSwimGoal extends RandomSwimmingGoal {
        private final TylosaurusEntity fish;

        public FishSwimGoal(TylosaurusEntity localFish) {
            // Uses speed 1.0 and interval 40. m_8036_ adds the canRandomSwim check, so this goal
            // cannot start while ASLEEP is set.
            super(localFish, 1.0D, 40);
            this.fish = localFish;
        }

        public boolean m_8036_() {
            return this.fish.canRandomSwim() && super.m_8036_();
        }
    }

    protected PathNavigation m_6037_(Level worldIn) {
        return new WaterBoundPathNavigation(this, worldIn);
    }

    static class FishMoveControl extends MoveControl {
        private final TylosaurusEntity fish;

        FishMoveControl(TylosaurusEntity fish) {
            super(fish);
            this.fish = fish;
        }

        public void m_8126_() {
            // While m_204029_ matches the f_13131_ fluid tag, every tick adds 0.005 to the y
            // motion before any steering. This counters the 0.005 downward pull that m_7023_
            // applies when there is no target.
            if (this.fish.m_204029_(FluidTags.f_13131_)) {
                this.fish.m_20256_(this.fish.m_20184_().m_82520_(0.0D, 0.005D, 0.0D));
            }

            if (this.f_24981_ == Operation.MOVE_TO && !this.fish.m_21573_().m_26571_()) {
                // The new speed comes from Mth.m_14179_ with 0.125, the current m_6113_() and the
                // target speed, so the change is spread over several ticks instead of jumping
                // straight to the target.
                float speed = (float)(this.f_24978_ * this.fish.m_21133_(Attributes.f_22279_));
                this.fish.m_7910_(Mth.m_14179_(0.125F, this.fish.m_6113_(), speed));
                double dx = this.f_24975_ - this.fish.m_20185_();
                double dy = this.f_24976_ - this.fish.m_20186_();
                double dz = this.f_24977_ - this.fish.m_20189_();
                // Because dy is non-zero, distance is never zero, so the division below is defined.
                if (dy != 0.0D) {
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    // dy / distance is the vertical share of the distance, in [-1, 1]. For dx=3, dy=4,
                    // dz=0, distance is 5, so the factor is 0.8 × m_6113_() × 0.1.
                    this.fish.m_20256_(this.fish.m_20184_().m_82520_(0.0D, this.fish.m_6113_() * (dy / distance) * 0.1D, 0.0D));
                }

                // Turning is skipped when the goal is straight above or below. The angle from
                // m_14136_(dz, dx) is turned into degrees, offset by -90 and handed to m_24991_
                // along with the current m_146908_() and 90.
                if (dx != 0.0D || dz != 0.0D) {
                    float yaw = (float)(Mth.m_14136_(dz, dx) * (180F / (float)Math.PI)) - 90.0F;
                    this.fish.m_146922_(this.m_24991_(this.fish.m_146908_(), yaw, 90.0F));
                    // Copies the value just set by m_146922_ into f_20883_ so that both hold the
                    // same angle after the turn.
                    this.fish.f_20883_ = this.fish.m_146908_();
                }

            } else {
                // Without a MOVE_TO operation, or once navigation reports m_26571_(), speed is set
                // to 0 so the entity drifts only under m_7023_ damping.
                this.fish.m_7910_(0.0F);
            }
        }
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // HurtByTargetGoal and NearestAttackableTargetGoal go to f_21346_, and all others to
        // f_21345_. FishSwimGoal (3) and a plain RandomSwimmingGoal with interval 2 (5) are both
        // added, and only FishSwimGoal checks the sleep flag.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, new Class[0]));
        this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<>(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21345_.m_25352_(4, new TylosaurusEntity.SleepingRandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new TylosaurusEntity.NocturnalSleepGoal(this));
        this.f_21345_.m_25352_(5, new RandomSwimmingGoal(this, 1.0D,2));
        this.f_21345_.m_25352_(3, new TylosaurusEntity.FishSwimGoal(this));
    }

    // Sleeps during the day (time 0-12000) while in water and not in combat
    public class NocturnalSleepGoal extends Goal {
        /**
         * This is the entity whose ASLEEP flag the goal sets in m_8056_ and clears in m_8041_.
         */
        public TylosaurusEntity entity;

        public NocturnalSleepGoal(TylosaurusEntity sleeper){
            this.entity  = sleeper;
            // Holding MOVE keeps the swim goals from moving a sleeper.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            Level world = entity.f_19853_;

            // Starts only if the config flag is on, time modulo 24000 lies in 0..12000, m_21188_()
            // and m_5448_() are both null, f_146808_ is false and the entity is in water. For
            // example, time 30000 gives 6000 and may start, while 37000 gives 13000 and cannot.
            return AlternacraftConfig.sleepingAi && ((world.m_46468_() % 24000 >= 0) && (world.m_46468_() % 24000 <= 12000)) && (entity.m_21188_() == null) && (entity.m_5448_() == null) && !entity.f_146808_ && entity.m_20069_();
        }

        @Override
        public boolean m_8045_() {
            Level world = entity.f_19853_;

            // This check reuses the start conditions except sleepingAi, so switching the config
            // off does not end a sleep that is already running. Each failure calls m_8041_ first,
            // so ASLEEP is cleared before false is returned.
            if ((world.m_46468_() % 24000 >= 12000 && world.m_46468_() % 24000 < 24000) || entity.m_21188_() != null || entity.m_5448_() != null || entity.f_146808_ || !entity.m_20069_())  {
                this.m_8041_();
                return false;
            } else {
                return true;
            }
        }

        @Override
        public void m_8056_() {
            // m_26573_ is called on navigation when sleep begins, so a path in progress does not
            // keep the sleeper moving.
            this.entity.setAsleep(true);
            this.entity.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            Level world = entity.f_19853_;

            // The wake conditions are rechecked every tick, so ASLEEP can clear within the same
            // tick a target or attacker appears, even before m_8045_ runs.
            if ((world.m_46468_() % 24000 >= 12000 && world.m_46468_() % 24000 < 24000) || entity.m_21188_() != null || entity.m_5448_() != null || entity.f_146808_ || !entity.m_20069_())  {
                this.m_8041_();
            }
        }

        @Override
        public void m_8041_() {
            this.entity.setAsleep(false);
        }
    }

    public class SleepingRandomLookAroundGoal extends RandomLookAroundGoal {

        TylosaurusEntity entity;

        public SleepingRandomLookAroundGoal(TylosaurusEntity entity){
            super(entity);
            this.entity = entity;
        }

        @Override
        public boolean m_8036_() {
            // Both start and continue require that the entity is not asleep, so looking around
            // stops on the next check after NocturnalSleepGoal sets ASLEEP.
            return super.m_8036_() && !this.entity.isAsleep();
        }

        public boolean m_8045_() {
            return super.m_8045_() && !this.entity.isAsleep();
        }

    }
}
