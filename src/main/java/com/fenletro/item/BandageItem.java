/*
 * Runs a timed use: m_7203_ starts using the held stack with m_6672_ and returns it through
 * m_19096_. When the use ends, m_5922_ clears the player's bleeding stats and ModEffects.BLEEDING,
 * plays a sound and takes one bandage.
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

public class BandageItem extends Item {
    
    public BandageItem(Properties pProperties) {
        super(pProperties);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        pPlayer.m_6672_(pHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pHand));
    }
    
    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
        // Only a Player, and only when f_46443_ is false, gets the treatment; any other entity or
        // side gets the stack back unchanged.
        if (pEntityLiving instanceof Player player && !pLevel.f_46443_) {
            // ifPresent skips players without the PLAYER_STATS capability, but the effect removal,
            // sound and stack cost below still run for them.
            player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
                stats.setBleeding(false);
                stats.setBleedingTimer(0);
            });
            
            player.m_21195_(ModEffects.BLEEDING.get());
            
            pLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11678_, SoundSource.PLAYERS, 1.0F, 1.0F);
            
            // With f_35937_ set the stack is not reduced, so one bandage can be used again and
            // again.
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
        return 40;
    }
}
