// Stand-in for Minecraft's Entity: only what the mod and its host part call.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    public Level f_19853_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public boolean f_146808_;
    public int f_19797_;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private Pose pose = Pose.STANDING;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private boolean removed;
    private boolean shiftKeyDown;
    private int remainingFireTicks;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() {
        return type;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    /** Saves UUID, position, rotation and then the subclass state of m_7380_. */
    public CompoundTag m_20240_(CompoundTag tag) {
        // The key names are this stub's own; Minecraft's stores position and rotation as Pos and
        // Rotation lists, along with motion and more.
        tag.m_128362_("UUID", uuid);
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        this.m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        yRot = tag.m_128457_("YRot");
        xRot = tag.m_128457_("XRot");
        this.m_7378_(tag);
    }

    public void m_8119_() {
        this.m_6075_();
    }

    public void m_6075_() {
        f_19797_++;
        f_146808_ = blockAt(m_20183_()) == Blocks.f_152499_;
        f_19853_.m_8055_(m_20183_()).m_60682_(f_19853_, m_20183_(), this);
        // Only counts the fire down; Minecraft's also deals fire damage every 20 ticks.
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
    }

    private Object blockAt(BlockPos pos) {
        return f_19853_.m_8055_(pos).m_60734_();
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public BlockPos m_142538_() {
        return m_20183_();
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20275_(double ox, double oy, double oz) {
        double dx = x - ox;
        double dy = y - oy;
        double dz = z - oz;
        return dx * dx + dy * dy + dz * dz;
    }

    public EntityDimensions m_6972_(Pose pose) {
        return type.m_20680_();
    }

    public Pose m_20089_() {
        return pose;
    }

    public void m_20124_(Pose pose) {
        this.pose = pose;
    }

    public AABB m_20191_() {
        return m_6972_(pose).m_20384_(x, y, z);
    }

    public float m_20192_() {
        return m_6972_(pose).f_20378_ * 0.85F;
    }

    public float m_20205_() {
        return m_6972_(pose).f_20377_;
    }

    /** Adds the input, turned by the entity's facing and scaled by speed, to the motion. */
    public void m_19920_(float speed, Vec3 input) {
        double len = input.m_82556_();
        if (len < 1.0E-7D) {
            return;
        }
        Vec3 v = (len > 1.0D ? input.m_82541_() : input).m_82490_(speed);
        float sin = Mth.m_14031_(yRot * ((float) Math.PI / 180F));
        float cos = Mth.m_14089_(yRot * ((float) Math.PI / 180F));
        m_20256_(deltaMovement.m_82520_(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin));
    }

    /** Moves by the given offset; the stand-in has no collisions. */
    public void m_6478_(MoverType type, Vec3 move) {
        m_6034_(x + move.f_82479_, y + move.f_82480_, z + move.f_82481_);
    }

    public boolean m_20069_() {
        // Tests the one block at the feet; Minecraft's tracks fluid across the whole bounding box.
        return blockAt(m_20183_()) == Blocks.f_49990_;
    }

    public boolean m_204029_(TagKey<Fluid> fluid) {
        // Any tag but the water one gives false here; Minecraft's checks the fluid at the eyes for
        // every tag.
        return fluid == FluidTags.f_13131_ && blockAt(new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y + m_20192_()), Mth.m_14107_(z))) == Blocks.f_49990_;
    }

    public Direction m_6374_() {
        return Direction.m_122364_(yRot);
    }

    public boolean m_6060_() {
        return remainingFireTicks > 0;
    }

    public void m_20254_(int seconds) {
        // There is no armor reduction for living entities, unlike Minecraft's.
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public boolean m_6047_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean down) {
        this.shiftKeyDown = down;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_213877_() {
        return removed;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /**
     * Empty here; Minecraft's runs the post-damage enchantment effects for attacker and target.
     */
    public void m_19970_(LivingEntity attacker, Entity target) {
    }

    public List<Entity> m_20197_() {
        return passengers;
    }

    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    public Entity m_20202_() {
        return vehicle;
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    public boolean m_20329_(Entity vehicle) {
        // Only riding itself or the same vehicle is refused; none of Minecraft's checks on whether
        // the vehicle accepts the passenger apply.
        if (vehicle == this || this.vehicle == vehicle) {
            return false;
        }
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void m_8127_() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.passengers.remove(this);
            Vec3 spot = this instanceof LivingEntity living ? old.m_7688_(living) : old.m_20182_();
            m_6034_(spot.f_82479_, spot.f_82480_, spot.f_82481_);
        }
    }

    protected SoundEvent m_5501_() {
        return SoundEvents.f_11938_;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    public Entity m_6688_() {
        return null;
    }

    /** Puts a passenger on top of this entity. */
    public void m_7332_(Entity passenger) {
        // Sets the passenger at the box top; Minecraft's places it by riding offsets, three
        // quarters of the height by default.
        passenger.m_6034_(x, m_20191_().f_82292_, z);
    }

    public Vec3 m_7688_(LivingEntity passenger) {
        return new Vec3(x, m_20191_().f_82292_, z);
    }

    /** Plays the sound at this entity; a null sound plays nothing. */
    public void m_5496_(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) {
        // Volume and pitch are dropped here; Minecraft's passes them on and skips silent entities.
        if (sound != null) {
            f_19853_.playSound(this, sound);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + x + ", " + y + ", " + z + "]";
    }

    // ---- world: blocks, dimension and portal (world helper) ----
    /** The portal block the entity entered by; public, as the mod's access transformer makes it. */
    public BlockPos f_19819_;
    private int portalCooldownEnd;

    /** Keeps the entity from using a portal for the next 300 ticks. */
    public void m_20091_() {
        portalCooldownEnd = f_19797_ + 300;
    }

    public boolean m_20092_() {
        return f_19797_ < portalCooldownEnd;
    }

    public boolean m_6072_() {
        return true;
    }

    /** Forge's dimension change: to the level and spot of the teleporter's PortalInfo; null and no move when it has none. */
    public Entity changeDimension(net.minecraft.server.level.ServerLevel destination, net.minecraftforge.common.util.ITeleporter teleporter) {
        if (!(f_19853_ instanceof net.minecraft.server.level.ServerLevel origin) || m_213877_()) {
            return null;
        }
        net.minecraft.world.level.portal.PortalInfo info = teleporter.getPortalInfo(this, destination, level -> null);
        if (info == null) {
            return null;
        }
        // This same object moves to the destination; Minecraft's copies it into a new entity there
        // and removes the original.
        return teleporter.placeEntity(this, origin, destination, m_146908_(), spawnPortal -> {
            origin.removeTravellingEntity(this);
            m_7678_(info.f_77676_.f_82479_, info.f_77676_.f_82480_, info.f_77676_.f_82481_, info.f_77678_, info.f_77679_);
            m_20256_(info.f_77677_);
            destination.m_7967_(this);
            return this;
        });
    }
}
