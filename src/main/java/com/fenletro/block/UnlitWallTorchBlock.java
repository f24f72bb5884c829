/*
 * Wall torch block that shows no particles. When it is used with an item matching Items.f_42409_,
 * it becomes Blocks.f_50082_ with the same f_58119_ direction, plays a sound and calls m_41622_
 * with 1 on the held stack. Any other item returns PASS, so the use goes on to other handling.
 */
package com.fenletro.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class UnlitWallTorchBlock extends WallTorchBlock {
    public UnlitWallTorchBlock(BlockBehaviour.Properties properties) {
        // WallTorchBlock needs a particle type in its constructor, even though this class displays
        // none.
        super(properties, ParticleTypes.f_123762_);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Do nothing - no particles
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The stack comes from whichever hand triggered the use, so either hand can carry the
        // item.
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_150930_(Items.f_42409_)) {
            if (!level.f_46443_) {
                // The direction is read before the swap because the default state of
                // Blocks.f_50082_ has its own direction. Without copying it, the new block would
                // face that default rather than the wall this one was on.
                Direction facing = state.m_61143_(WallTorchBlock.f_58119_);
                level.m_7731_(pos, Blocks.f_50082_.m_49966_()
                        .m_61124_(WallTorchBlock.f_58119_, facing), 3);
                level.m_5594_(null, pos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, 1.0F);
                // The lambda gets the player and points at the same hand as the stack; m_41622_
                // receives it with the amount 1.
                stack.m_41622_(1, player, p -> p.m_21190_(hand));
            }
            // Both sides return a result from the same flag, but only the branch above changes the
            // world.
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }
}
