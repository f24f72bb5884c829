/*
 * A client-to-server request that moves a backpack between a player's slots and the equipped slot
 * kept in PlayerStatsCapability. One boolean selects equipBackpack or unequipBackpack, which run
 * on the server thread through enqueueWork. Both do nothing when the player lacks the capability.
 */
package com.fenletro.network;

import com.fenletro.capability.PlayerStatsCapability;
import com.fenletro.container.BackpackMenu;
import com.fenletro.item.BackpackItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class BackpackActionPacket {
    private final boolean equip;

    public BackpackActionPacket(boolean equip) {
        this.equip = equip;
    }

    public static void encode(BackpackActionPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.equip);
    }

    public static BackpackActionPacket decode(FriendlyByteBuf buf) {
        return new BackpackActionPacket(buf.readBoolean());
    }

    /**
     * The work is queued, so the handled flag is set before the move runs, and a null sender makes
     * the queued task return without change.
     */
    public static void handle(BackpackActionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            if (msg.equip) {
                equipBackpack(player);
            } else {
                unequipBackpack(player);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    public static void equipBackpack(ServerPlayer player) {
        player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
            // Only the first slot holding a BackpackItem is equipped, because the loop stops
            // there; with none found, nothing changes.
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack stack = player.m_150109_().m_8020_(i);
                if (stack.m_41720_() instanceof BackpackItem) {
                    // Transfer to slot; a backpack already worn takes the freed inventory slot.
                    ItemStack worn = stats.getEquippedBackpack();
                    stats.setEquippedBackpack(stack.m_41777_());
                    // An open menu of this backpack saves on close into the stack that now holds it.
                    if (player.f_36096_ instanceof BackpackMenu menu && menu.getBackpackStack() == stack) menu.setBackpackStack(stats.getEquippedBackpack());
                    // Remove from inventory
                    player.m_150109_().m_6836_(i, worn);
                    break;
                }
            }
        });
    }

    public static void unequipBackpack(ServerPlayer player) {
        player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
            ItemStack stack = stats.getEquippedBackpack();
            // An empty equipped stack means nothing is worn, so the request is ignored.
            if (!stack.m_41619_()) {
                // An open equipped-backpack menu saves first, as the inventory takes a copy.
                if (player.f_36096_ instanceof BackpackMenu menu && menu.isEquipped()) menu.saveToNBT();
                // When m_36054_ returns false, the stack goes to m_36176_ instead; both branches
                // then clear the equipped slot.
                if (player.m_150109_().m_36054_(stack)) {
                    // Successfully added back to hotbar/inventory
                    stats.setEquippedBackpack(ItemStack.f_41583_);
                } else {
                    // Inventory full -> drop physical entity
                    player.m_36176_(stack, false); 
                    stats.setEquippedBackpack(ItemStack.f_41583_);
                }
            }
        });
    }
}
