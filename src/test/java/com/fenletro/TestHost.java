package com.fenletro;

import com.fenletro.capability.PlayerStats;
import com.fenletro.capability.PlayerStatsCapability;

import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The host's part in the tests, as the start program plays it: the mod loaded once through the
 * loader (client side included), a flat overworld, and players joined to it.
 */
public final class TestHost {
    static {
        ModLoader.load(Dist.CLIENT);
    }

    private TestHost() {}

    /** A new overworld with a stone floor at Y 63 over x, z in -16..15. */
    public static ServerLevel level() {
        return Main.overworld();
    }

    /** A player standing on the floor at (0.5, 64, 0.5), the local client's player for the loopback. */
    public static ServerPlayer player(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, 0.5);
        level.m_7967_(player);
        SimpleChannel.setLocalPlayer(player);
        return player;
    }

    public static PlayerStats stats(Player player) {
        return player.getCapability(PlayerStatsCapability.PLAYER_STATS).resolve().orElseThrow();
    }

    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }
}
