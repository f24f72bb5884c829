/*
 * Glass block that adds no behaviour; all of it comes from GlassBlock and the given properties.
 */
package com.fenletro.block;

import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ReinforcedGlassBlock extends GlassBlock {
    public ReinforcedGlassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
