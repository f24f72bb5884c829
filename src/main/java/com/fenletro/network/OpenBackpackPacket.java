/*
 * On the server the handler looks up the sender's stats and passes the equipped stack to
 * BackpackItem.openBackpack.
 */
package com.fenletro.network;

import com.fenletro.capability.PlayerStatsCapability;
import com.fenletro.item.BackpackItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * This is a client-to-server request, sent for each press of the backpack key, to open the
 * equipped backpack. It carries no data.
 */
public class OpenBackpackPacket {

    public static void encode(OpenBackpackPacket msg, FriendlyByteBuf buf) {
    }

    public static OpenBackpackPacket decode(FriendlyByteBuf buf) {
        return new OpenBackpackPacket();
    }

    public static void handle(OpenBackpackPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued onto the server thread, while the packet is marked handled at once
        // below; a missing sender, as for a packet that no player sent, ends it silently.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
                // With no backpack equipped nothing opens; the true argument makes the menu report
                // itself as equipped.
                if (!stats.getEquippedBackpack().m_41619_()) {
                    BackpackItem.openBackpack(player, stats.getEquippedBackpack(), true);
                }
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
