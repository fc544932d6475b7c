// Stand-in for Minecraft's Level: only what the mod and its host part call.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld"));

    /** One entity event sent by {@link #m_7605_}, kept so a host or test can read it. */
    public record EntityEvent(Entity entity, byte id) {}

    public final boolean f_46443_;
    protected final ResourceKey<Level> dimension;
    protected final DimensionType dimensionType;
    private final List<Entity> entities = new ArrayList<>();
    private final List<EntityEvent> entityEvents = new ArrayList<>();
    private long dayTime;

    public Level(ResourceKey<Level> dimension, DimensionType dimensionType, boolean clientSide) {
        this.dimension = dimension;
        this.dimensionType = dimensionType;
        this.f_46443_ = clientSide;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void m_8615_(long time) {
        this.dayTime = time;
    }

    public boolean m_7967_(Entity entity) {
        if (entity.f_19853_ != this) {
            entity.f_19853_ = this;
        }
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
        return true;
    }

    /** The entities added to this level and not removed. */
    public List<Entity> m_8583_() {
        entities.removeIf(Entity::m_213877_);
        return new ArrayList<>(entities);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : m_8583_()) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public Player m_46003_(UUID uuid) {
        for (Entity e : m_8583_()) {
            if (e instanceof Player player && player.m_20148_().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public void m_7605_(Entity entity, byte id) {
        entityEvents.add(new EntityEvent(entity, id));
    }

    /** Every entity event broadcast in this level, oldest first. */
    public List<EntityEvent> getEntityEvents() {
        return entityEvents;
    }

    private final List<net.minecraft.sounds.SoundEvent> playedSounds = new ArrayList<>();

    /** Records a sound played by an entity in this level. */
    public void playSound(Entity source, net.minecraft.sounds.SoundEvent sound) {
        playedSounds.add(sound);
    }

    /** Every sound played in this level, oldest first. */
    public List<net.minecraft.sounds.SoundEvent> getPlayedSounds() {
        return playedSounds;
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    // ---- world: blocks, dimension and portal (world helper) ----
    /** Takes a travelling entity out of this level's list without removing it from the game. */
    public void removeTravellingEntity(Entity entity) {
        entities.remove(entity);
    }

    private final java.util.Map<BlockPos, net.minecraft.world.level.block.state.BlockState> blocks = new java.util.HashMap<>();
    private final net.minecraft.world.level.border.WorldBorder worldBorder = new net.minecraft.world.level.border.WorldBorder();

    /** The block at pos; air where nothing was set. */
    public net.minecraft.world.level.block.state.BlockState m_8055_(BlockPos pos) {
        net.minecraft.world.level.block.state.BlockState state = blocks.get(pos);
        return state == null ? net.minecraft.world.level.block.Blocks.f_50016_.m_49966_() : state;
    }

    public boolean m_46597_(BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /** Stores the state; the flags (neighbour updates, client sync) have nothing to act on here. */
    public boolean m_7731_(BlockPos pos, net.minecraft.world.level.block.state.BlockState state, int flags) {
        if (state.m_60734_() == net.minecraft.world.level.block.Blocks.f_50016_) {
            blocks.remove(pos);
        } else {
            blocks.put(pos.m_7949_(), state);
        }
        return true;
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60734_() == net.minecraft.world.level.block.Blocks.f_50016_;
    }

    /** Every block that is not air, by position (read by the stand-in's POI manager). */
    public java.util.Map<BlockPos, net.minecraft.world.level.block.state.BlockState> getBlocks() {
        return java.util.Collections.unmodifiableMap(blocks);
    }

    public int m_141928_() {
        return dimensionType.height();
    }

    /** One above the highest block of the column that the heightmap type counts; the lowest Y when none. */
    public int m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types type, int x, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int y = dimensionType.minY() + m_141928_() - 1; y >= dimensionType.minY(); y--) {
            if (type.m_64299_().test(m_8055_(pos.m_122178_(x, y, z)))) {
                return y + 1;
            }
        }
        return dimensionType.minY();
    }

    public net.minecraft.world.level.border.WorldBorder m_6857_() {
        return worldBorder;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public DimensionType m_6042_() {
        return dimensionType;
    }

    /** The floor's height above pos's Y: 1 inside a block that stops movement, 0 on top of one, else none. */
    public double m_45573_(BlockPos pos) {
        if (m_8055_(pos).m_60767_().m_76334_()) {
            return 1.0D;
        }
        return m_8055_(pos.m_7495_()).m_60767_().m_76334_() ? 0.0D : Double.NEGATIVE_INFINITY;
    }
}
