/*
 * Cuts a tapered vertical shaft down from the floor of a biome-tagged area to y = -282, fills it
 * by rewriting wall-type blocks, and lays a mixed floor with a thick base at the bottom. It then
 * places one to three spawner blocks just above that floor and rings the shaft wall with blocks
 * every 15 levels. All steps share the floor height, the two radii and the random source drawn at
 * the start, and the rings rely on the fill having already run.
 */
package com.fenletro.world;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class DeepOceanTrenchFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Fixed bottom height of every trench; the fill, floor, base layers and spawner heights are
     * all derived from it.
     */
    private static final int TRENCH_BOTTOM = -282;
    private static final int SEA_LEVEL = 63;

    public DeepOceanTrenchFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        // The biome at the origin must carry the tag, or nothing is placed and false is returned.
        if (!level.m_204166_(origin).m_203656_(BiomeTags.f_207603_)) return false;

        int floorY = findOceanFloor(level, origin.m_123341_(), origin.m_123343_());
        // findOceanFloor returns -64 when no floor is found, which this check rejects along with
        // floors below 0 or above 63.
        if (floorY < 0 || floorY > SEA_LEVEL) return false;

        // floorY is at least 0 here, so h is at least 282 and the division below never divides by
        // zero.
        int h = floorY - TRENCH_BOTTOM;
        int radius = 6 + random.m_188503_(5);
        int radiusBottom = 2 + random.m_188503_(2);

        // Radius narrows linearly from the top radius to the bottom radius
        for (int y = floorY; y >= TRENCH_BOTTOM; y--) {
            float t = (float)(floorY - y) / h;
            // With floorY 40, radius 8 and radiusBottom 3, h is 322; the top row gets r = 8, the
            // bottom row gets r = 3, and the middle row (y = -121, t = 0.5) gets (int)(4 + 1.5) =
            // 5.
            int r = (int)(radius * (1.0f - t) + radiusBottom * t);

            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (dx * dx + dz * dz <= r * r) {
                        BlockPos pos = new BlockPos(origin.m_123341_() + dx, y, origin.m_123343_() + dz);
                        if (level.m_151570_(pos) || !level.m_46805_(pos)) continue;
                        BlockState current = level.m_8055_(pos);
                        // Only states passing m_280296_ or one of three listed blocks are
                        // rewritten; anything else inside the cylinder stays.
                        if (current.m_280296_()
                                || current.m_60713_(Blocks.f_49994_)
                                || current.m_60713_(Blocks.f_49992_)
                                || current.m_60713_(Blocks.f_50129_)) {
                            level.m_7731_(pos, Blocks.f_49990_.m_49966_(), 2);
                        }
                    }
                }
            }
        }

        // The floor disc is one block wider than the bottom radius, so it reaches into the wall
        // below the last fill row.
        for (int dx = -radiusBottom - 1; dx <= radiusBottom + 1; dx++) {
            for (int dz = -radiusBottom - 1; dz <= radiusBottom + 1; dz++) {
                if (dx * dx + dz * dz <= (radiusBottom + 1) * (radiusBottom + 1)) {
                    BlockPos pos = new BlockPos(origin.m_123341_() + dx, TRENCH_BOTTOM, origin.m_123343_() + dz);
                    if (level.m_151570_(pos) || !level.m_46805_(pos)) continue;
                    // One roll per cell against thresholds 0.20, 0.35 and 0.50 gives bands of
                    // 0.20, 0.15, 0.15 and the remaining 0.50.
                    float roll = random.m_188501_();
                    if (roll < 0.20f) {
                        level.m_7731_(pos, Blocks.f_50450_.m_49966_(), 2);
                    } else if (roll < 0.35f) {
                        level.m_7731_(pos, Blocks.f_50135_.m_49966_(), 2);
                    } else if (roll < 0.50f) {
                        level.m_7731_(pos, Blocks.f_50080_.m_49966_(), 2);
                    } else {
                        level.m_7731_(pos, Blocks.f_152550_.m_49966_(), 2);
                    }
                    // Three rows under the floor disc, y = -283 to -285, all get the same block,
                    // whatever was there.
                    for (int wy = TRENCH_BOTTOM - 1; wy >= TRENCH_BOTTOM - 3; wy--) {
                        BlockPos wallPos = new BlockPos(origin.m_123341_() + dx, wy, origin.m_123343_() + dz);
                        if (level.m_151570_(wallPos) || !level.m_46805_(wallPos)) continue;
                        level.m_7731_(wallPos, Blocks.f_152550_.m_49966_(), 2);
                    }
                }
            }
        }

        int spawnerCount = 1 + random.m_188503_(3);
        for (int s = 0; s < spawnerCount; s++) {
            // Subtracting radiusBottom centres each offset on the trench axis; two spawners can
            // land on the same cell, and the later write replaces the earlier one.
            int dx = random.m_188503_(radiusBottom * 2 + 1) - radiusBottom;
            int dz = random.m_188503_(radiusBottom * 2 + 1) - radiusBottom;
            BlockPos spawnerPos = new BlockPos(origin.m_123341_() + dx, TRENCH_BOTTOM + 1, origin.m_123343_() + dz);
            if (level.m_151570_(spawnerPos) || !level.m_46805_(spawnerPos)) continue;
            level.m_7731_(spawnerPos, Blocks.f_50085_.m_49966_(), 2);
            // The entity type is set only when the placed block's entity is a SpawnerBlockEntity;
            // otherwise the block stays without it.
            if (level.m_7702_(spawnerPos) instanceof SpawnerBlockEntity spawner) {
                spawner.m_252803_(EntityType.f_20455_, random);
            }
        }

        // Ring levels start at the floor and step down by 15, so floor 40 gives rings at 40, 25,
        // 10 and so on, with the last one at or above -282.
        for (int y = floorY; y >= TRENCH_BOTTOM; y -= 15) {
            float t = (float)(floorY - y) / h;
            // The fill's r plus one, so the four axis points sit in the wall outside the water.
            int r = (int)(radius * (1.0f - t) + radiusBottom * t) + 1;
            for (int dir = 0; dir < 4; dir++) {
                int dx = 0, dz = 0;
                switch (dir) {
                    case 0: dx = r; break;
                    case 1: dx = -r; break;
                    case 2: dz = r; break;
                    case 3: dz = -r; break;
                }
                BlockPos lanternPos = new BlockPos(origin.m_123341_() + dx, y, origin.m_123343_() + dz);
                if (level.m_151570_(lanternPos) || !level.m_46805_(lanternPos)) continue;
                BlockState current = level.m_8055_(lanternPos);
                // The fill rewrote passing states inside the shaft, so a passing state at r+1 is
                // wall outside the water.
                if (current.m_280296_()) {
                    level.m_7731_(lanternPos, Blocks.f_50386_.m_49966_(), 2);
                }
            }
        }

        return true;
    }

    /**
     * Scans down from 63 to -63, skipping cells for which level.m_151570_ is true, and returns the
     * first y whose state is neither the listed fluid block nor m_60795_.
     */
    private int findOceanFloor(WorldGenLevel level, int x, int z) {
        for (int y = SEA_LEVEL; y > -64; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            if (level.m_151570_(pos)) continue;
            BlockState state = level.m_8055_(pos);
            if (!state.m_60713_(Blocks.f_49990_) && !state.m_60795_()) return y;
        }
        return -64;
    }
}
