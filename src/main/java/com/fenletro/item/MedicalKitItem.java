/*
 * Runs a timed use: m_7203_ starts it with m_6672_, and after an m_8105_ of 60 m_5922_ clears the
 * bleeding stats and ModEffects.BLEEDING, calls m_5634_(6.0F), plays a sound and takes one kit.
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

public class MedicalKitItem extends Item {
    
    public MedicalKitItem(Properties pProperties) {
        super(pProperties);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        pPlayer.m_6672_(pHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pHand));
    }
    
    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
        // All effects need a Player with f_46443_ false; other callers get the stack back
        // unchanged.
        if (pEntityLiving instanceof Player player && !pLevel.f_46443_) {
            // If the capability is missing, the bleeding flag and timer stay as they are, but the
            // effect removal and the m_5634_ call still happen.
            player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
                stats.setBleeding(false);
                stats.setBleedingTimer(0);
            });
            
            player.m_21195_(ModEffects.BLEEDING.get());
            player.m_5634_(6.0F);
            
            // It uses the same f_12275_ sound as BloodPackItem at volume 0.5, but at pitch 1.5
            // instead of 1.0.
            pLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.5F);
            
            // One kit is consumed unless f_35937_ is set.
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
        // 60 is the longest use duration among the items here; BandageItem takes 40 and
        // BloodPackItem 50.
        return 60;
    }
}
