// Stand-in for Minecraft's BlockState: only what the mod and the stand-in call.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;

public class BlockState {
    private final Block block;
    private final Material material;
    private final StateDefinition<Block, BlockState> definition;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Material material, StateDefinition<Block, BlockState> definition, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.material = material;
        this.definition = definition;
        this.values = values;
    }

    public Block m_60734_() {
        return block;
    }

    public Material m_60767_() {
        return material;
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return property.m_61709_().cast(values.get(property));
    }

    public <T extends Comparable<T>> Optional<T> m_61145_(Property<T> property) {
        return m_61138_(property) ? Optional.of(m_61143_(property)) : Optional.empty();
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
        }
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return definition.get(changed);
    }

    /** The host's call while an entity's box overlaps this block; a collision box keeps it out. */
    public void m_60682_(Level level, BlockPos pos, Entity entity) {
        // Blocks with a collision box never get the call here, while the game's state passes it on
        // to its block whatever the collision.
        if (!block.hasCollision) {
            block.m_7892_(this, level, pos, entity);
        }
    }

    @Override
    public String toString() {
        return "BlockState" + values;
    }
}
