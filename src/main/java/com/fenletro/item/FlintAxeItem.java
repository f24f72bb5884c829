package com.fenletro.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Flint Axe - Axe made with flint heads and wooden handles
 * Can turn logs into planks by right clicking
 */
public class FlintAxeItem extends Item {
    
    public FlintAxeItem(Properties pProperties) {
        super(pProperties);
    }
    
    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        BlockPos pos = pContext.m_8083_();
        BlockState state = level.m_8055_(pos);
        
        // Check if it's a log
        if (!state.m_204336_(BlockTags.f_13106_)) {
            // Blocks outside BlockTags.f_13106_ pass through with no change and no damage to the
            // axe.
            return InteractionResult.PASS;
        }
        
        // Try to get the corresponding planks block
        Block planksBlock = getPlanksBlockForLog(state.m_60734_());
        // A log with no matching minecraft planks block also passes, and the axe is left unharmed.
        if (planksBlock == null) {
            return InteractionResult.PASS;
        }
        
        // The block swap, sound and damage run only while f_46443_ is false. The return value
        // below still differs by side.
        if (!level.f_46443_) {
            // Convert log to planks
            level.m_7731_(pos, planksBlock.m_49966_(), 11);
            
            // Play sound
            level.m_5594_(null, pos, SoundEvents.f_11688_, SoundSource.BLOCKS, 1.0F, 1.0F);
            
            // Damage the axe
            pContext.m_43722_().m_41622_(1, pContext.m_43723_(), 
                (player) -> player.m_21190_(pContext.m_43724_()));
        }
        
        return InteractionResult.m_19078_(level.f_46443_);
    }
    
    /**
     * Get the corresponding planks block for a log block
     * Looks up planks in the minecraft namespace only
     */
    private static Block getPlanksBlockForLog(Block logBlock) {
        // Try to get the registry name of the log
        net.minecraft.resources.ResourceLocation logName = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(logBlock);
        // A block with no registry key yields null, so no conversion happens.
        if (logName == null) return null;
        
        // For example, "stripped_oak_log" becomes "oak", which maps to minecraft:oak_planks, and
        // "crimson_stem" becomes "crimson", which maps to minecraft:crimson_planks.
        String logPath = logName.m_135815_();
        
        // Remove stripped_ prefix if present
        logPath = logPath.replace("stripped_", "");
        
        // Remove common suffixes
        logPath = logPath.replace("_log", "");
        // replace removes every occurrence anywhere in the path, not only a suffix. For example,
        // "bamboo_block" becomes "bamboo".
        logPath = logPath.replace("_wood", "");
        logPath = logPath.replace("_stem", "");
        logPath = logPath.replace("_hyphae", "");
        logPath = logPath.replace("_block", "");
        
        // Try to construct planks name
        net.minecraft.resources.ResourceLocation planksName = new net.minecraft.resources.ResourceLocation(
            "minecraft", logPath + "_planks"
        );
        
        // Check if planks block exists
        Block planksBlock = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getValue(planksName);
        // A name that matches nothing is rejected whether getValue returns null or
        // Blocks.f_50016_. The namespace is always minecraft, so a log from another namespace
        // converts only if a minecraft planks block with the same base name exists.
        if (planksBlock != null && planksBlock != net.minecraft.world.level.block.Blocks.f_50016_) {
            return planksBlock;
        }
        
        return null;
    }
}
