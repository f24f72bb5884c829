package com.fenletro.item;

import com.fenletro.capability.PlayerStatsCapability;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * DOUBLE JUMP Potion - grants double jump ability
 */
public class DoubleJumpPotionItem extends Item {
    
    public DoubleJumpPotionItem(Properties pProperties) {
        super(pProperties);
    }
    
    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
        // Non-players become null, and every later step checks for null before using the player.
        Player player = pEntityLiving instanceof Player ? (Player) pEntityLiving : null;
        
        // The trigger, the stat and the double jump flag are set only for a ServerPlayer while
        // f_46443_ is false.
        if (!pLevel.f_46443_ && player instanceof ServerPlayer) {
            ServerPlayer serverPlayer = (ServerPlayer) player;
            CriteriaTriggers.f_10592_.m_23682_(serverPlayer, pStack);
            serverPlayer.m_36246_(Stats.f_12982_.m_12902_(this));
            
            // Grant double jump ability
            serverPlayer.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
                // The flag is only ever set to true here, so drinking a second potion changes
                // nothing further.
                stats.setDoubleJump(true);
            });
            
            // Play sound
            pLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }
        
        // Unlike the block above, this consumption runs whatever the value of f_46443_ is.
        if (player != null && !player.m_150110_().f_35937_) {
            pStack.m_41774_(1);
        }
        
        // This is the same check again, so it covers the stack just shrunk. For example, a stack
        // of 1 ends empty and a fresh Items.f_42590_ stack is returned instead. A stack of 3 keeps
        // 2, and the f_42590_ item goes into the inventory, or drops when it is full.
        if (player != null && !player.m_150110_().f_35937_) {
            if (pStack.m_41619_()) {
                return new ItemStack(Items.f_42590_);
            }
            ItemStack bottle = new ItemStack(Items.f_42590_);
            if (!player.m_150109_().m_36054_(bottle)) player.m_36176_(bottle, false);
        }
        
        return pStack;
    }
    
    @Override
    public int m_8105_(ItemStack pStack) {
        return 32;
    }
    
    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.DRINK;
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        // Starting the use is left entirely to ItemUtils.m_150959_.
        return ItemUtils.m_150959_(pLevel, pPlayer, pHand);
    }
}
