// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * Unlike the game's Block, its name and item are plain public fields that callers set, where the
 * game keeps the name in a registry and looks the item up by block.
 */
public class Block extends BlockBehaviour implements ItemLike {
    public final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;
    public String name;
    public Item item;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> b = new StateDefinition.Builder<>(this);
        m_7926_(b);
        f_49792_ = b.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}
    protected final void m_49959_(BlockState state) { defaultState = state; }
    public final BlockState m_49966_() { return defaultState; }
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {}
    public Item asItem() { return item != null ? item : Items.f_41852_; }
    public String toString() { return "Block{" + (name != null ? name : getClass().getSimpleName()) + "}"; }
}
