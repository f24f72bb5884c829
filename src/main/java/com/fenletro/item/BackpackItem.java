package com.fenletro.item;

import com.fenletro.container.BackpackMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class BackpackItem extends Item {
    
    public BackpackItem(Properties pProperties) {
        super(pProperties);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        ItemStack stack = pPlayer.m_21120_(pHand);
        
        // NetworkHooks.openScreen needs a ServerPlayer, so the menu opens only on this branch.
        // isEquipped is false because the backpack is held in a hand.
        if (!pLevel.f_46443_ && pPlayer instanceof ServerPlayer serverPlayer) {
            openBackpack(serverPlayer, stack, false);
        }
        
        return InteractionResultHolder.m_19092_(stack, pLevel.f_46443_);
    }
    
    public static void openBackpack(ServerPlayer player, ItemStack backpackStack, boolean isEquipped) {
        // The menu gets the very stack passed in here; no copy is made at this point.
        NetworkHooks.openScreen(player, new MenuProvider() {
            @Override
            public Component m_5446_() {
                return Component.m_237113_("リュック"); // Backpack
            }
            
            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
                return new BackpackMenu(id, inv, backpackStack, isEquipped);
            }
        }, buf -> {
            // Only the isEquipped flag goes into the extra data. The backpack stack itself is not
            // written, so whatever reads this buffer gets exactly one boolean.
            buf.writeBoolean(isEquipped);
        });
    }
}
