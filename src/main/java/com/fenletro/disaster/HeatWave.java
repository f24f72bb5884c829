package com.fenletro.disaster;

import com.fenletro.capability.PlayerStatsCapability;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Static-only; every effect is keyed off the countdown, so the same ticksLeft value always fires
 * the same set of effects.
 */
public class HeatWave {

    /**
     * Periods are 10, 60 and 80 ticks, so all three effects land together only when ticksLeft is a
     * multiple of 240 (including 0).
     */
    public static void tick(ServerLevel level, int ticksLeft) {
        // Every 10 ticks: check surface and apply heat + thirst
        if (ticksLeft % 10 == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                // Players matching either check get neither particles nor stat changes.
                if (player.m_7500_() || player.m_5833_()) continue;

                // Spawn heat particles around player
                level.m_8767_(ParticleTypes.f_123744_,
                        player.m_20185_() + level.f_46441_.m_188583_() * 5,
                        player.m_20186_() + 0.5,
                        player.m_20189_() + level.f_46441_.m_188583_() * 5,
                        2, 0.5, 0.1, 0.5, 0.01);

                // Check if player is exposed to sky (surface check)
                boolean isExposed = level.m_45527_(player.m_20183_().m_7494_());

                if (isExposed) {
                    // Increase heat and thirst from exposure
                    player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
                        // An exposed player gains 0.2 every 10 ticks, for example 1.2 over one
                        // 60-tick fire cycle, while thirst moves by 0.3.
                        stats.addTemperature(0.2f); // Gains heat
                        stats.addThirst(-0.05f);    // Dehydrates faster
                    });
                }
            }
        }

        // Every 60 ticks: chance to start a ground fire
        if (ticksLeft % 60 == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                // Each player gets an independent 20% roll every 60 ticks, so four players average
                // about 0.8 fire attempts per cycle.
                if (level.f_46441_.m_188501_() < 0.2f) {
                    int x = player.m_20183_().m_123341_() + level.f_46441_.m_216332_(-30, 30);
                    int z = player.m_20183_().m_123343_() + level.f_46441_.m_216332_(-30, 30);
                    int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);
                    BlockPos firePos = new BlockPos(x, y, z);

                    // Fire is placed only when the heightmap position passes the state check and
                    // the block below it fails it; otherwise the roll does nothing.
                    if (level.m_8055_(firePos).m_60795_() && !level.m_8055_(firePos.m_7495_()).m_60795_()) {
                        level.m_7731_(firePos, Blocks.f_50083_.m_49966_(), 3);
                    }
                }
            }
        }

        // Every 80 ticks: dry out nearby crops
        if (ticksLeft % 80 == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                // Three random column samples per player every 80 ticks. A sample that does not
                // hit a CropBlock is simply skipped.
                for (int i = 0; i < 3; i++) {
                    int x = player.m_20183_().m_123341_() + level.f_46441_.m_216332_(-20, 20);
                    int z = player.m_20183_().m_123343_() + level.f_46441_.m_216332_(-20, 20);
                    // Crops do not block motion, so they stand at the heightmap Y itself.
                    int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);
                    BlockPos cropPos = new BlockPos(x, y, z);

                    if (level.m_8055_(cropPos).m_60734_() instanceof CropBlock) {
                        level.m_46961_(cropPos, false); // Dries out crops
                    }
                }
            }
        }
    }
}
