/*
 * Drives the earthquake's effects from DisasterManager's countdown. Every 5 ticks it sends a
 * ScreenShakePacket to each player. Every 20 ticks it tests five random positions near each player
 * and breaks any that isFragileBlock matches. Every 100 ticks each player has a 30% chance of a
 * crevasse being cut from their position along the x or z axis. All randomness comes from the
 * level's random source.
 */
package com.fenletro.disaster;

import com.fenletro.network.ModNetwork;
import com.fenletro.network.ScreenShakePacket;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.PacketDistributor;

public class Earthquake {
    public static void tick(ServerLevel level, int remaining) {
        if (remaining % 5 == 0) {
            // Screen shake via packet
            for (ServerPlayer player : level.m_6907_()) {
                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new ScreenShakePacket(0.5f, 10));
            }
        }

        // Block breaking (every 1 second)
        if (remaining % 20 == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                BlockPos center = player.m_20183_();
                int radius = 16;

                for (int i = 0; i < 5; i++) {
                    int x = center.m_123341_() + level.f_46441_.m_216332_(-radius, radius);
                    // The vertical spread is ±5 against ±16 horizontally, so breaks stay near the
                    // player's height, above or below ground.
                    int y = center.m_123342_() + level.f_46441_.m_216332_(-5, 5);
                    int z = center.m_123343_() + level.f_46441_.m_216332_(-radius, radius);
                    BlockPos pos = new BlockPos(x, y, z);

                    // Break fragile blocks
                    if (isFragileBlock(level.m_8055_(pos))) {
                        // Unlike the acid rain block pass, this passes true to m_46961_.
                        level.m_46961_(pos, true);
                    }
                }
            }
        }

        // Chasm formation (every 5 seconds)
        if (remaining % 100 == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                if (level.f_46441_.m_188501_() < 0.3f) {
                    createCrevasse(level, player.m_20183_());
                }
            }
        }
    }

    private static boolean isFragileBlock(BlockState state) {
        // Matches three tags and five specific blocks. Anything else is left intact.
        return state.m_204336_(BlockTags.f_13029_) ||
               state.m_60713_(Blocks.f_50058_) ||
               state.m_60713_(Blocks.f_50185_) ||
               state.m_60713_(Blocks.f_49994_) ||
               state.m_204336_(BlockTags.f_144265_) ||
               state.m_204336_(BlockTags.f_13045_) ||
               state.m_60713_(Blocks.f_50081_) ||
               state.m_60713_(Blocks.f_50082_);
    }

    private static void createCrevasse(ServerLevel level, BlockPos center) {
        // The length is 5 plus the result of m_188503_(10), and the direction is a coin flip
        // between +x and +z, never negative or diagonal.
        int length = 5 + level.f_46441_.m_188503_(10);
        int dirX = level.f_46441_.m_188499_() ? 1 : 0;
        int dirZ = dirX == 1 ? 0 : 1;

        for (int i = 0; i < length; i++) {
            // Each step adds random jitter on both axes, so the crevasse wanders slightly off its
            // straight line.
            int x = center.m_123341_() + i * dirX + level.f_46441_.m_216332_(-1, 1);
            int z = center.m_123343_() + i * dirZ + level.f_46441_.m_216332_(-1, 1);
            int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);

            // The bound 4 + m_188503_(3) is rolled again on every loop test, so the depth is not
            // fixed per column and can stop early or run deeper.
            for (int depth = 0; depth < 4 + level.f_46441_.m_188503_(3); depth++) {
                BlockPos pos = new BlockPos(x, surfaceY - depth, z);
                // Positions where m_60795_ holds are skipped, and everything else in the column is
                // set to Blocks.f_50016_.
                if (!level.m_8055_(pos).m_60795_()) {
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                }
            }
        }
    }
}
