/*
 * Injected item that, after a 40 use under the BOW animation, grants VACCINE_IMMUNITY and removes
 * COLD and FLU. It then plays a sound and shrinks the stack unless f_35937_ is set. It does not
 * touch the player stats capability, so it works whether or not the player has it.
 */
package com.fenletro.item;

import com.fenletro.effect.ModEffects;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class VaccineItem extends Item {

    public VaccineItem(Item.Properties properties) {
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
            // Duration 12000 ticks at 20 ticks per second is 10 minutes; amplifier 0 is the lowest
            // level.
            player.m_7292_(new MobEffectInstance(ModEffects.VACCINE_IMMUNITY.get(), 12000, 0));
            // Removal runs whether or not either effect is active, so one injection both cures and
            // protects.
            player.m_21195_(ModEffects.COLD.get());
            player.m_21195_(ModEffects.FLU.get());

            // 0.5f and 2.0f replace the 1.0f, 1.0f the drinks use.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5f, 2.0f);

            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        return stack;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 40;
    }
}
