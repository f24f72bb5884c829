// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Answers each query from the owning block's properties, and with(...) looks up the state for
 * changed property values in the block's table.
 */
public class BlockState extends StateHolder<Block, BlockState> {
    private final Block block;

    public BlockState(Block block, Map<Property<?>, Object> values) { super(values); this.block = block; }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(block); }
    public boolean m_60795_() { return block.properties.isAir; }
    public boolean m_247087_() { return block.properties.replaceable; }
    public boolean m_278721_() { return block.properties.liquid; }
    public boolean m_280296_() { return block.properties.hasCollision && !block.properties.solidOff; }
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.properties.destroyTime; }
    public int getLightEmission() { return block.properties.lightEmission.applyAsInt(this); }

    BlockState with(Map<Property<?>, Object> m) { return block.f_49792_.get(m); }

    public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
