/*
 * Runs a timed use: m_7203_ starts it with m_6672_, and after an m_8105_ of 50 m_5922_ clears the
 * bleeding stats and ModEffects.BLEEDING, calls m_5634_(10.0F), plays f_12275_ at volume 0.5 and
 * takes one pack.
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

public class BloodPackItem extends Item {
    
    public BloodPackItem(Properties pProperties) {
        super(pProperties);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        pPlayer.m_6672_(pHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pHand));
    }
    
    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
        // The whole treatment happens only for a Player with f_46443_ false; otherwise the stack
        // is returned as it came in.
        if (pEntityLiving instanceof Player player && !pLevel.f_46443_) {
            // Both the flag and its timer go to false and 0; a player without the capability keeps
            // them but still gets the steps below.
            player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
                stats.setBleeding(false);
                stats.setBleedingTimer(0);
            });
            
            player.m_21195_(ModEffects.BLEEDING.get());
            // This is the largest value passed to m_5634_ among the items here: 10.0F, against
            // 6.0F in MedicalKitItem and no call in BandageItem.
            player.m_5634_(10.0F);
            
            pLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.0F);
            
            // One pack is used per treatment unless f_35937_ is set.
            if (!player.m_150110_().f_35937_) {
                pStack.m_41774_(1);
            }
        }
        
        return pStack;
    }
    
    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BOW;
    }
    
    @Override
    public int m_8105_(ItemStack pStack) {
        return 50;
    }
}
