/*
 * Furnace-style block paired with SteelBlastFurnaceBlockEntity: it creates that entity at its
 * position and returns a ticker built from the STEEL_BLAST_FURNACE block entity type. When m_7137_
 * runs, it passes the entity at that position to player.m_5893_.
 * ModBlockEntities.STEEL_BLAST_FURNACE must be registered before m_142354_ calls get().
 */
package com.fenletro.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SteelBlastFurnaceBlock extends AbstractFurnaceBlock {
    public SteelBlastFurnaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each call builds a new entity, and the block itself stores nothing.
        return new SteelBlastFurnaceBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return m_151987_(level, type, ModBlockEntities.STEEL_BLAST_FURNACE.get());
    }

    @Override
    protected void m_7137_(Level level, BlockPos pos, Player player) {
        BlockEntity blockEntity = level.m_7702_(pos);
        // When the position holds no entity, or one of another class, the player is given nothing.
        if (blockEntity instanceof SteelBlastFurnaceBlockEntity furnace) {
            player.m_5893_(furnace);
        }
    }
}
