package com.fenletro.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Adds no behaviour to Block; it differs only by the properties it is given.
 */
public class WaterPurifierBlock extends Block {
    public WaterPurifierBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
