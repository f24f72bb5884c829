/*
 * Item that, when m_7203_ runs with f_46443_ false, reads the temperature from the player stats
 * capability. It sends the reading to the player through m_5661_ with true, as a one-decimal value
 * coloured by band.
 */
package com.fenletro.item;

import com.fenletro.capability.PlayerStatsCapability;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThermometerItem extends Item {

    public ThermometerItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (!level.f_46443_) {
            player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
                float temp = stats.getTemperature();
                ChatFormatting color;

                // Bands: below 34 BLUE, 34 to under 36 AQUA, 36 to 37.5 inclusive GREEN, above
                // 37.5 up to 39 inclusive YELLOW, above 39 RED. The colour uses the unrounded
                // value, so 37.54 prints as 37.5 yet shows YELLOW.
                if (temp < 34) {
                    color = ChatFormatting.BLUE;
                } else if (temp < 36) {
                    color = ChatFormatting.AQUA;
                } else if (temp <= 37.5f) {
                    color = ChatFormatting.GREEN;
                } else if (temp <= 39) {
                    color = ChatFormatting.YELLOW;
                } else {
                    color = ChatFormatting.RED;
                }

                player.m_5661_(Component.m_237113_(String.format("Body Temperature: %.1f°C", temp))
                    .m_130940_(color), true);
            });
        }

        // The held stack is returned unchanged; f_46443_ is passed as the flag to m_19092_, so the
        // result differs between the two sides.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}
