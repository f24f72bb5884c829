/*
 * Runs the blizzard's effects from DisasterManager's countdown, keeping the weather going the same
 * way the acid rain does. Every 10 ticks it sends particles over each player. Where the test on
 * the position above a player holds, it also lowers that player's temperature stat and applies two
 * short mob effects. Every 40 ticks it places or thickens Blocks.f_50125_ layers in random columns
 * near each player.
 */
package com.fenletro.disaster;

import com.fenletro.capability.PlayerStatsCapability;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class Blizzard {
    public static void tick(ServerLevel level, int remaining) {
        if (!level.m_46471_()) {
            level.m_8606_(0, 6000, true, false);
        }

        if (remaining % 10 == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                // Skipped players get no particles or chill, but the 40-tick pass still places
                // layers around them.
                if (player.m_7500_() || player.m_5833_()) continue;

                // 50 particles with spreads of 10, 3 and 10, centred 5 blocks above the player.
                level.m_8767_(ParticleTypes.f_175821_,
                        player.m_20185_(),
                        player.m_20186_() + 5,
                        player.m_20189_(),
                        50, 10, 3, 10, 0.05);

                if (level.m_45527_(player.m_20183_().m_7494_())) {
                    // At 0.3 per 10-tick pass, a player who stays exposed loses 120 × 0.3 = 36 per
                    // minute.
                    player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(s -> {
                        s.addTemperature(-0.3f);
                    });

                    // The effects last 40 ticks and are reapplied every 10, so they do not lapse
                    // while the player stays exposed.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, false));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false));
                }
            }
        }

        if (remaining % 40 == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                for (int i = 0; i < 5; i++) {
                    int x = player.m_20183_().m_123341_() + level.f_46441_.m_216332_(-20, 20);
                    int z = player.m_20183_().m_123343_() + level.f_46441_.m_216332_(-20, 20);
                    int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);
                    BlockPos pos = new BlockPos(x, y, z);

                    BlockState below = level.m_8055_(pos.m_7495_());
                    // A layer is placed only when the block below is not m_60795_ and the m_45527_
                    // test on pos itself holds.
                    if (level.m_45527_(pos) && !below.m_60795_()) {
                        BlockState current = level.m_8055_(pos);
                        if (current.m_60795_()) {
                            level.m_7731_(pos, Blocks.f_50125_.m_49966_(), 3);
                        } else if (current.m_60713_(Blocks.f_50125_)) {
                            int layers = current.m_61143_(SnowLayerBlock.f_56581_);
                            // Growth stops at 8 layers, so a full column is left unchanged.
                            if (layers < 8) {
                                level.m_7731_(pos,
                                        current.m_61124_(SnowLayerBlock.f_56581_, layers + 1),
                                        3);
                            }
                        }
                    }
                }
            }
        }
    }
}
