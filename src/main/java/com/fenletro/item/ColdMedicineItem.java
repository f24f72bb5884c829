/*
 * Runs a timed, drink-style use: m_7203_ starts it with m_6672_, and when it ends m_5922_ resets a
 * low infection level, removes ModEffects.COLD and ModEffects.FLU, plays a sound and takes one
 * dose.
 */
package com.fenletro.item;

import com.fenletro.capability.PlayerStatsCapability;
import com.fenletro.effect.ModEffects;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class ColdMedicineItem extends Item {
    
    public ColdMedicineItem(Properties pProperties) {
        super(pProperties);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        pPlayer.m_6672_(pHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pHand));
    }
    
    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
        // Nothing happens unless the user is a Player and f_46443_ is false.
        if (pEntityLiving instanceof Player player && !pLevel.f_46443_) {
            player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
                // Only levels of 2 or less are reset. A level of 2 goes to 0 with its timer at 0,
                // while a level of 3 keeps both level and timer.
                if (stats.getInfectionLevel() <= 2) {
                    stats.setInfectionLevel(0);
                    stats.setInfectionTimer(0);
                }
            });
            
            // These removals ignore the infection level, so a player at level 3 loses COLD and FLU
            // yet stays infected.
            player.m_21195_(ModEffects.COLD.get());
            player.m_21195_(ModEffects.FLU.get());
            
            pLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0F, 1.0F);
            
            // The dose is consumed except when f_35937_ is set.
            if (!player.m_150110_().f_35937_) {
                pStack.m_41774_(1);
            }
        }
        
        return pStack;
    }
    
    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.DRINK;
    }
    
    @Override
    public int m_8105_(ItemStack pStack) {
        // 32 is shorter than the BOW-style items in this package, which use 40 to 60.
        return 32;
    }
}
