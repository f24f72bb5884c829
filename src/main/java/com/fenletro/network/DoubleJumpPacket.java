package com.fenletro.network;

import com.fenletro.capability.PlayerStatsCapability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * This is a client-to-server request for the second jump in the air. The server performs it only
 * when the sender's stats grant double jump.
 */
public class DoubleJumpPacket {

    public static void encode(DoubleJumpPacket msg, FriendlyByteBuf buf) {
    }

    public static DoubleJumpPacket decode(FriendlyByteBuf buf) {
        return new DoubleJumpPacket();
    }

    public static void handle(DoubleJumpPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
                if (stats.hasDoubleJump()) {
                    Vec3 motion = player.m_20184_();
                    player.m_20334_(motion.f_82479_, 0.42, motion.f_82481_);
                    // The motion is marked so it reaches the client; the new jump starts a new fall.
                    player.f_19864_ = true;
                    player.f_19789_ = 0;
                }
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
