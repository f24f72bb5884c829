/*
 * Adjusts combat and enchanting for silver and gem items. The hurt handler does two things. It
 * sets damage from a player holding SILVER_SWORD to a fixed 19 against entities of MobType
 * f_21641_. It also cuts damage that such entities deal to a player by the number of SILVER armor
 * pieces the player wears. The enchanting handler doubles the offered level, capped at 30, when a
 * nearby player's enchanting menu holds RUBY or SAPPHIRE in slot 1.
 */
package com.fenletro.event;

import com.fenletro.ModItems;
import com.fenletro.item.ModArmorMaterials;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.enchanting.EnchantmentLevelSetEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SilverCombatEvent {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getSource().m_7640_() instanceof Player player) {
            ItemStack weapon = player.m_21205_();
            if (weapon.m_41720_() == ModItems.SILVER_SWORD.get()) {
                if (event.getEntity().m_6336_() == MobType.f_21641_) {
                    // The amount is replaced, not scaled, so any amount computed earlier becomes
                    // 19.
                    event.setAmount(19.0f);
                }
            }
        }

        if (event.getEntity() instanceof Player victim) {
            if (event.getSource().m_7640_() instanceof LivingEntity attacker) {
                if (attacker.m_6336_() == MobType.f_21641_) {
                    int silverPieces = 0;
                    for (ItemStack armor : victim.m_6168_()) {
                        if (armor.m_41720_() instanceof ArmorItem ai
                                && ai.m_40401_() == ModArmorMaterials.SILVER) {
                            silverPieces++;
                        }
                    }
                    if (silverPieces > 0) {
                        // Each piece takes about one sixth off: 2 pieces leave 0.6666 of the
                        // damage and 4 pieces leave 0.3332. The 0.1 floor applies only from 6
                        // pieces on, where 1 - 1.0002 would go negative.
                        float reduction = 1.0f - (silverPieces * 0.1667f);
                        event.setAmount(event.getAmount() * Math.max(0.1f, reduction));
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEnchantmentLevelSet(EnchantmentLevelSetEvent event) {
        // Starting from the event's table position, every player within 8 blocks whose open menu
        // is an EnchantmentMenu is checked.
        List<Player> players = event.getLevel().m_45976_(
                Player.class,
                new AABB(event.getPos()).m_82400_(8.0)
        );

        for (Player player : players) {
            if (!(player.f_36096_ instanceof EnchantmentMenu ench)) continue;

            ItemStack lapisStack = ench.m_38853_(1).m_7993_();
            if (lapisStack.m_41720_() == ModItems.RUBY.get() || lapisStack.m_41720_() == ModItems.SAPPHIRE.get()) {
                if (event.getEnchantLevel() > 0) {
                    // The first matching player decides. A level of 20 doubles to 40 and is
                    // clamped to 30, and a level of 0 is left unchanged.
                    event.setEnchantLevel(Math.min(30, event.getEnchantLevel() * 2));
                    return;
                }
            }
        }
    }
}
