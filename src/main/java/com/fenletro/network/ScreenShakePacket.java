/*
 * The handler passes both values unchanged to ScreenShakeHandler.start on the client thread.
 */
package com.fenletro.network;

import com.fenletro.client.ScreenShakeHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * This is a server-to-client request to shake the camera with an intensity for some ticks.
 */
public class ScreenShakePacket {
    private final float intensity;
    private final int ticks;

    public ScreenShakePacket(float intensity, int ticks) {
        this.intensity = intensity;
        this.ticks = ticks;
    }

    /**
     * Writes the float before the int; decode reads them in the same order, so the two must change
     * together or the values come out wrong.
     */
    public static void encode(ScreenShakePacket msg, FriendlyByteBuf buf) {
        buf.writeFloat(msg.intensity);
        buf.writeInt(msg.ticks);
    }

    public static ScreenShakePacket decode(FriendlyByteBuf buf) {
        return new ScreenShakePacket(buf.readFloat(), buf.readInt());
    }

    public static void handle(ScreenShakePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the start call on the client's main thread rather than on the network
        // thread.
        ctx.get().enqueueWork(() -> ScreenShakeHandler.start(msg.intensity, msg.ticks));
        ctx.get().setPacketHandled(true);
    }
}
