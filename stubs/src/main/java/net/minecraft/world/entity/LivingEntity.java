// Stand-in for Minecraft's LivingEntity: only what the mod and its host part call.
package net.minecraft.world.entity;

import com.google.common.collect.ImmutableList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private float health;
    public boolean f_20890_;
    public int f_20919_;
    public float f_20883_;
    public float f_20885_;
    public float f_20924_;
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    private float speed;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        if (supplier == null) {
            throw new IllegalStateException("No attributes registered for entity type " + type);
        }
        this.attributes = new AttributeMap(supplier);
        this.health = m_21233_();
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Only "Health" is written in this stub, unlike Minecraft, which also saves effects,
        // attributes, hurt and death timers and more.
        tag.m_128350_("Health", health);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !m_21224_();
    }

    /** Takes the damage on the server side and remembers a living attacker. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No armor, resistance or invulnerability ticks apply in this stub, unlike Minecraft,
        // where a second hit during the invulnerable time is mostly ignored.
        if (f_19853_.f_46443_ || m_21224_()) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            m_6703_(attacker);
        }
        m_21153_(health - amount);
        if (m_21224_()) {
            m_6667_(source);
        } else {
            m_5496_(m_7975_(source), 1.0F, 1.0F);
        }
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (!f_20890_) {
            f_20890_ = true;
            m_5496_(m_5592_(), 1.0F, 1.0F);
            f_19853_.m_7605_(this, (byte) 3);
        }
    }

    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    public void m_6703_(LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public ItemStack m_21206_() {
        return offHand;
    }

    public float m_6113_() {
        return speed;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_6040_() {
        return false;
    }

    public ImmutableList<Pose> m_7431_() {
        return ImmutableList.of(Pose.STANDING);
    }

    /** The pose's box centred on the origin. */
    public AABB m_21270_(Pose pose) {
        return m_6972_(pose).m_20384_(0.0D, 0.0D, 0.0D);
    }

    protected SoundEvent m_7975_(DamageSource source) {
        // Null in this stub, unlike Minecraft, where the default hurt sound is the generic hurt
        // sound.
        return null;
    }

    protected SoundEvent m_5592_() {
        // Null in this stub, unlike Minecraft, where the default death sound is the generic death
        // sound.
        return null;
    }

    public boolean m_6142_() {
        return !f_19853_.f_46443_;
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) {
            lastHurtByMob = null;
        }
        if (m_21224_() && ++f_20919_ >= 20) {
            m_146870_();
        }
    }

    /** Runs the living step, then carries the passengers along. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_213877_()) {
            m_8107_();
        }
        for (Entity passenger : m_20197_()) {
            m_7332_(passenger);
        }
    }

    /** Server AI when the level is the server's, then travel by the mob's input. */
    public void m_8107_() {
        if (m_21224_()) {
            f_20900_ = 0.0F;
            f_20902_ = 0.0F;
        } else if (m_6142_()) {
            m_6140_();
        }
        f_20900_ *= 0.98F;
        f_20902_ *= 0.98F;
        double oldX = m_20185_();
        double oldZ = m_20189_();
        m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
        double dx = m_20185_() - oldX;
        double dz = m_20189_() - oldZ;
        float moved = (float) Math.min(Math.sqrt(dx * dx + dz * dz) * 4.0D, 1.0D);
        f_20924_ += (moved - f_20924_) * 0.4F;
    }

    protected void m_6140_() {
    }

    /** Plain travel: in water a slow push with drag, on land the mob's speed with ground friction. */
    public void m_7023_(Vec3 input) {
        // No gravity is applied on land or in water in this stub, unlike Minecraft, which lowers
        // the vertical motion each tick.
        if (m_20069_()) {
            m_19920_(0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            m_20256_(m_20184_().m_82490_(0.8D));
        } else {
            m_19920_(m_6113_(), input);
            m_6478_(MoverType.SELF, m_20184_());
            m_20256_(m_20184_().m_82542_(0.546D, 0.98D, 0.546D));
        }
    }
}
