/*
 * Drinkable item that adds 6 thirst through the player stats capability and may start an
 * infection. It then plays a sound and shrinks the stack unless f_35937_ is set. m_7203_ begins
 * the use, and m_5922_ does the work only for a Player while f_46443_ is false.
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

public class WaterBottleItem extends Item {

    public WaterBottleItem(Item.Properties properties) {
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
            player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
                // Plain water gives 6 thirst, against 10 for the purified drinks.
                stats.addThirst(6);

                // A new infection starts only when the float from m_188501_ is below 0.3f and the
                // infection level is exactly 0, so an ongoing infection is neither restarted nor
                // has its timer reset. The random check comes first, so a value is drawn on every
                // drink.
                if (player.m_217043_().m_188501_() < 0.3f && stats.getInfectionLevel() == 0) {
                    stats.setInfectionLevel(1);
                    stats.setInfectionTimer(2400);
                }
            });

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0f, 1.0f);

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
