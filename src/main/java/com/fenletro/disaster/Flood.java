/*
 * Spreads fluid during a flood and keeps the weather going for the run. Every 20 ticks it picks
 * ten random columns within ±30 blocks of each player and takes the OCEAN_FLOOR heightmap position
 * in each. It places Blocks.f_49990_ there when that position is m_60795_ and Fluids.f_76193_ or
 * Fluids.f_76192_ lies in a 5×3×5 box around it.
 */
package com.fenletro.disaster;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluids;

public class Flood {
    public static void tick(ServerLevel level, int remaining) {
        if (!level.m_46471_()) {
            level.m_8606_(0, 6000, true, false);
        }

        if (remaining % 20 == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                BlockPos center = player.m_20183_();
                for (int i = 0; i < 10; i++) {
                    int x = center.m_123341_() + level.f_46441_.m_216332_(-30, 30);
                    int z = center.m_123343_() + level.f_46441_.m_216332_(-30, 30);
                    int y = level.m_6924_(Heightmap.Types.OCEAN_FLOOR, x, z);
                    BlockPos pos = new BlockPos(x, y, z);

                    boolean nearWater = false;
                    // The !nearWater test in all three loop conditions stops every loop at the
                    // first match, so at most 5 × 5 × 3 = 75 positions are read.
                    for (int dx = -2; dx <= 2 && !nearWater; dx++)
                        for (int dz = -2; dz <= 2 && !nearWater; dz++)
                            for (int dy = -1; dy <= 1 && !nearWater; dy++)
                                if (level.m_6425_(pos.m_7918_(dx, dy, dz)).m_192917_(Fluids.f_76193_) ||
                                    level.m_6425_(pos.m_7918_(dx, dy, dz)).m_192917_(Fluids.f_76192_))
                                    nearWater = true;

                    // Only an m_60795_ target is set, and blocks placed by earlier passes count as
                    // nearby fluid, so the flood can creep outward over time.
                    if (nearWater && level.m_8055_(pos).m_60795_()) {
                        level.m_7731_(pos,
                                Blocks.f_49990_.m_49966_(), 3);
                    }
                }
            }
        }
    }
}
