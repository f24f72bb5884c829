// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block, Map<Property<?>, Object> values) { this.block = block; this.values = values; }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(block); }
    public boolean m_60795_() { return block.properties.isAir; }
    public boolean m_247087_() { return block.properties.replaceable; }
    public boolean m_278721_() { return block.properties.liquid; }
    public boolean m_280296_() { return block.properties.hasCollision && !block.properties.solidOff; }
    public float m_60800_(Level level, BlockPos pos) { return block.properties.destroyTime; }
    public int getLightEmission() { return block.properties.lightEmission.applyAsInt(this); }

    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> p) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + this);
        return (T) values.get(p);
    }

    public <T, V extends T> BlockState m_61124_(Property<T> p, V v) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + this);
        if (!p.values.contains(v)) throw new IllegalArgumentException("Cannot set property " + p + " to " + v + " on " + this);
        Map<Property<?>, Object> m = new HashMap<>(values);
        m.put(p, v);
        return block.f_49792_.get(m);
    }

    public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
