/*
 * A server-to-client snapshot of a player's survival values: temperature, thirst, infection level,
 * bleeding and whether a double jump is available. The handler passes them unchanged to
 * ClientStatsData.set on the client's main thread.
 */
package com.fenletro.network;

import com.fenletro.client.ClientStatsData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class StatsPacket {
    private final float temperature;
    private final float thirst;
    private final int infectionLevel;
    private final boolean bleeding;
    private final boolean hasDoubleJump;

    public StatsPacket(float temperature, float thirst, int infectionLevel, boolean bleeding, boolean hasDoubleJump) {
        this.temperature = temperature;
        this.thirst = thirst;
        this.infectionLevel = infectionLevel;
        this.bleeding = bleeding;
        this.hasDoubleJump = hasDoubleJump;
    }

    /**
     * Fields go out as float, float, int, boolean, boolean, taking 4 + 4 + 4 + 1 + 1 = 14 bytes.
     * Decode reads them in the same order, and swapping the two floats on one side alone would go
     * unnoticed because both have the same width.
     */
    public static void encode(StatsPacket msg, FriendlyByteBuf buf) {
        buf.writeFloat(msg.temperature);
        buf.writeFloat(msg.thirst);
        buf.writeInt(msg.infectionLevel);
        buf.writeBoolean(msg.bleeding);
        buf.writeBoolean(msg.hasDoubleJump);
    }

    public static StatsPacket decode(FriendlyByteBuf buf) {
        return new StatsPacket(
            buf.readFloat(),
            buf.readFloat(),
            buf.readInt(),
            buf.readBoolean(),
            buf.readBoolean()
        );
    }

    public static void handle(StatsPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ClientStatsData.set(msg.temperature, msg.thirst, msg.infectionLevel, msg.bleeding, msg.hasDoubleJump);
        });
        ctx.get().setPacketHandled(true);
    }
}
