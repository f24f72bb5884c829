/*
 * Block that stores water in its block state and hands it out. WATER_LEVEL rises by one on a
 * random tick when both checks in m_213898_ pass. It falls by one each time a player uses the
 * block and receives a PURIFIED_WATER stack. The count lives only in the state, so no block entity
 * is involved.
 */
package com.fenletro.block;

import com.fenletro.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class RainCollectorBlock extends Block {
    public static final IntegerProperty WATER_LEVEL = IntegerProperty.m_61631_("water_level", 0, 3);

    public RainCollectorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The state given here sets WATER_LEVEL to 0, so a new collector holds no water, and using
        // it returns PASS until it fills.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(WATER_LEVEL, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // WATER_LEVEL must be added here, or the reads and writes of it elsewhere in this class
        // would have no property to act on.
        builder.m_61104_(WATER_LEVEL);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return true; // Allow random ticks
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // If raining and open to the sky
        if (level.m_46471_() && level.m_45527_(pos.m_7494_())) {
            int currentLevel = state.m_61143_(WATER_LEVEL);
            // The cap keeps the count at 3 at most. Once full, further ticks change nothing, so at
            // most three servings are stored.
            if (currentLevel < 3) {
                level.m_7731_(pos, state.m_61124_(WATER_LEVEL, currentLevel + 1), 3);
            }
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        int waterLevel = state.m_61143_(WATER_LEVEL);
        // Example: at level 2, one use gives one water and leaves 1, and a second use leaves 0.
        // The next use then falls through to PASS.
        if (waterLevel > 0) {
            if (!level.f_46443_) {
                // What the inventory cannot take drops at the player's feet.
                ItemStack water = new ItemStack(ModItems.PURIFIED_WATER.get());
                if (!player.m_150109_().m_36054_(water)) player.m_36176_(water, false);
                // The decrement runs whether the stack went into the inventory or was dropped, so
                // each use spends exactly one unit.
                level.m_7731_(pos, state.m_61124_(WATER_LEVEL, waterLevel - 1), 3);
                level.m_5594_(null, pos, SoundEvents.f_11781_, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            // The result comes from the same flag on both sides, while only the branch above
            // changes the world.
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }
}
