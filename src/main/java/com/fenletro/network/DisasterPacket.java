/*
 * A server-to-client message carrying a disaster name and an on/off flag, which the handler stores
 * in ClientDisasterData on the client's main thread.
 */
package com.fenletro.network;

import com.fenletro.client.ClientDisasterData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class DisasterPacket {
    private final String disasterType;
    private final boolean active;

    public DisasterPacket(String disasterType, boolean active) {
        this.disasterType = disasterType;
        this.active = active;
    }

    public static void encode(DisasterPacket msg, FriendlyByteBuf buf) {
        // The string is written before the boolean and decode reads them in that same order;
        // changing one side alone misreads the packet.
        buf.m_130070_(msg.disasterType);
        buf.writeBoolean(msg.active);
    }

    public static DisasterPacket decode(FriendlyByteBuf buf) {
        return new DisasterPacket(buf.m_130277_(), buf.readBoolean());
    }

    public static void handle(DisasterPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ClientDisasterData.setDisaster(msg.disasterType, msg.active);
        });
        ctx.get().setPacketHandled(true);
    }
}
