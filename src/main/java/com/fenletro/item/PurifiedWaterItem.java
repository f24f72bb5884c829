/*
 * Drinkable item like the purification bottle: after 32 under the DRINK animation it adds 10
 * thirst through the player stats capability and plays a sound. Unlike that item, it only shrinks
 * the stack and hands nothing back. m_7203_ begins the use, and m_5922_ does the work only for a
 * Player while f_46443_ is false.
 */
package com.fenletro.item;

import com.fenletro.capability.PlayerStatsCapability;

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

public class PurifiedWaterItem extends Item {

    public PurifiedWaterItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof Player player && !level.f_46443_) {
            // If the player lacks the capability, ifPresent skips the thirst gain while the sound
            // and the shrink below still run.
            player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
                stats.addThirst(10);
            });

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0f, 1.0f);

            // With f_35937_ set the count never drops, so a single item can be drunk any number of
            // times.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        return stack;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }
}
