package com.fenletro.disaster;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Intensity is static, so one setting applies to every level that calls tick.
 */
public class Meteor {

    // Number of meteors spawned per player on each wave (at least 1).
    private static int intensity = 2;

    public static void setIntensity(int intensity) {
        // Clamped so that zero or negative input still gives one meteor per player.
        Meteor.intensity = Math.max(1, intensity);
    }

    public static int getIntensity() {
        return intensity;
    }

    /**
     * Spawns fireball entities at random locations above each player
     * every 5 ticks, {@code intensity} per player.
     */
    public static void tick(ServerLevel level, int ticksLeft) {
        // Spawn meteors every 5 ticks per player
        if (ticksLeft % 5 != 0) return;

        for (ServerPlayer player : level.m_6907_()) {
            // Commands per wave are players times intensity, for example 4 players at intensity 2
            // gives 8 summons every 5 ticks.
            for (int i = 0; i < intensity; i++) {
                spawnMeteor(level, player);
            }
        }
    }

    private static void spawnMeteor(ServerLevel level, ServerPlayer nearPlayer) {
        // Random offset near the player
        double x = nearPlayer.m_20185_() + level.f_46441_.m_216332_(-50, 50);
        double z = nearPlayer.m_20189_() + level.f_46441_.m_216332_(-50, 50);
        double y = nearPlayer.m_20186_() + 100; // Spawn high above the player

        // Small random horizontal drift, spawned as a vanilla fireball via command
        double vx = (level.f_46441_.m_188583_() * 0.02);
        double vz = (level.f_46441_.m_188583_() * 0.02);

        // Locale.US keeps the decimal separator a period; locales using commas would produce a
        // command that fails to parse.
        String cmd = String.format(Locale.US,
            "summon minecraft:fireball %.1f %.1f %.1f {power:[%.4f,-0.5,%.4f],ExplosionPower:1}",
            x, y, z, vx, vz
        );

        // Execute silently as server
        CommandSourceStack source = level.m_7654_().m_129893_()
                .m_81324_()
                .m_81327_(level);

        level.m_7654_().m_129892_().m_230957_(source, cmd);
    }
}
