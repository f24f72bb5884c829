package com.fenletro.disaster;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

public class VolcanicEruption {

    /**
     * Both effects are keyed off the countdown; at multiples of 30 the particle pass runs too,
     * since 30 is a multiple of 5.
     */
    public static void tick(ServerLevel level, int ticksLeft) {
        // Spawn particle clouds above players every 5 ticks
        if (ticksLeft % 5 == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                // Spawn particles above the player
                level.m_8767_(ParticleTypes.f_123755_,
                        player.m_20185_() + level.f_46441_.m_188583_() * 15,
                        player.m_20186_() + 10 + level.f_46441_.m_188583_() * 5,
                        player.m_20189_() + level.f_46441_.m_188583_() * 15,
                        5, 3.0, 2.0, 3.0, 0.01);
            }
        }

        // Drop lava explosions every 30 ticks near players
        if (ticksLeft % 30 == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                // Each player gets an independent 40% roll every 30 ticks, so several nearby
                // players can cause overlapping impacts.
                if (level.f_46441_.m_188501_() < 0.4f) {
                    // Drop lava at a random offset near the player
                    double lx = player.m_20185_() + level.f_46441_.m_216332_(-30, 30);
                    double lz = player.m_20189_() + level.f_46441_.m_216332_(-30, 30);
                    int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int)lx, (int)lz);

                    // Visual particle column above the impact
                    for (int i = 0; i < 10; i++) {
                        // Ten bursts from 20 down to 2 blocks above the surface, 2 blocks apart.
                        level.m_8767_(ParticleTypes.f_123756_,
                                lx, surfaceY + 20 - i * 2.0, lz,
                                5, 0.5, 0.5, 0.5, 0.1);
                    }

                    // Explosion on impact
                    level.m_254849_(null, lx, surfaceY, lz,
                            1.5f, Level.ExplosionInteraction.BLOCK);

                    // Place lava at the impact
                    BlockPos impactPos = new BlockPos((int)lx, surfaceY, (int)lz);
                    level.m_7731_(impactPos, Blocks.f_49991_.m_49966_(), 3);
                    // Scatter fire around the impact
                    for (int dx = -2; dx <= 2; dx++) {
                        for (int dz = -2; dz <= 2; dz++) {
                            // A 5 x 5 area on the impact's layer, 25 positions each with a
                            // 50% roll once the state check passes.
                            BlockPos fillPos = impactPos.m_7918_(dx, 0, dz);
                            if (level.m_8055_(fillPos).m_60795_()
                                    && level.f_46441_.m_188501_() < 0.5f) {
                                level.m_7731_(fillPos, Blocks.f_50083_.m_49966_(), 3);
                            }
                        }
                    }
                }
            }
        }
    }
}
