/*
 * Drinkable item that adds 10 thirst through the player stats capability once use completes. It
 * also plays a sound and, unless f_35937_ is set, swaps one item for an Items.f_42590_ stack.
 * m_7203_ starts the use through m_6672_, m_5922_ applies the result, and m_6164_ and m_8105_ give
 * a DRINK animation lasting 32.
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
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class PurificationBottleItem extends Item {

    public PurificationBottleItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Nothing happens unless the user is a Player and f_46443_ is false; otherwise the stack
        // comes back unchanged. Without the capability, ifPresent skips the thirst gain, but the
        // sound and consumption still happen.
        if (entity instanceof Player player && !level.f_46443_) {
            player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
                stats.addThirst(10);
            });

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0f, 1.0f);

            // When f_35937_ is set, nothing is taken and nothing is given, so no extra item
            // appears. A bottle the inventory cannot take drops at the player's feet.
            if (!player.m_150110_().f_35937_) {
                // Shrinking first means a stack of 1 is already empty by the time the bottle is
                // offered.
                stack.m_41774_(1);
                ItemStack bottle = new ItemStack(Items.f_42590_);
                if (!player.m_150109_().m_36054_(bottle)) player.m_36176_(bottle, false);
            }
        }
        // After the shrink this stack may be empty; the bottle reaches the player by the inventory
        // or a drop, not through this return value.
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
