/*
 * Carves one or two winding tunnels around a deep origin, with larger hollows at two points along
 * each, and stops each from spreading more than MAX_RANGE blocks sideways from the origin. The
 * place method checks the origin height, then calls generateTunnel for each tunnel. Each tunnel
 * step carves a ball or a chamber and then runs cleanupFloatingFluids and replaceExposedOres over
 * the same region, in that order, so both scans see the freshly carved cells. Every write passes
 * the isInRange limit and the level.m_151570_ / m_46805_ guards.
 */
package com.fenletro.world;

import com.fenletro.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class DeepCaveFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Horizontal half-width of the allowed box: any write must lie within 14 blocks of the origin
     * on both x and z, a 29 by 29 column, while y is not limited by it.
     */
    private static final int MAX_RANGE = 14;

    public DeepCaveFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        // Only origins with y from -380 to -64 inclusive are used; any other height places nothing
        // and reports false.
        if (origin.m_123342_() > -64 || origin.m_123342_() < -380) return false;

        int tunnelCount = 1 + random.m_188503_(2);

        // All tunnels start from the same origin and draw their shape from the one shared random
        // source, so each tunnel's draws shift the values the next one gets.
        for (int t = 0; t < tunnelCount; t++) {
            generateTunnel(level, random, origin);
        }

        return true;
    }

    /**
     * Walks a point from the origin for length steps, carving at the cell under the point on each
     * step and nudging its heading now and then. The point's position is held in doubles so
     * fractional moves add up and are only truncated to a block position when used.
     */
    private void generateTunnel(WorldGenLevel level, RandomSource random, BlockPos origin) {
        int length = 20 + random.m_188503_(30);
        int baseRadius = 2 + random.m_188503_(2);

        float yaw = random.m_188501_() * 360;
        float pitch = (random.m_188501_() - 0.5f) * 16;

        double x = origin.m_123341_();
        double y = origin.m_123342_();
        double z = origin.m_123343_();

        // Step indices of the two chambers as fractions of the length, the first in the 0.3 to
        // 0.45 band and the second in the 0.65 to 0.8 band. With length 40 and a draw of 0.5,
        // chamber1At is (int)(40 * 0.375) = 15.
        int chamber1At = (int)(length * (0.3 + random.m_188501_() * 0.15));
        int chamber2At = (int)(length * (0.65 + random.m_188501_() * 0.15));

        for (int i = 0; i < length; i++) {
            // Steer back toward the origin once the tunnel drifts outside the allowed range
            if (Math.abs(x - origin.m_123341_()) > MAX_RANGE || Math.abs(z - origin.m_123343_()) > MAX_RANGE) {
                // atan2 of the z and x offsets back to the origin, in degrees, matches the cos/sin
                // use of yaw in the step below, so the next moves head toward the origin, with
                // some jitter added so the turn is not exact.
                yaw = (float) Math.toDegrees(Math.atan2(origin.m_123343_() - z, origin.m_123341_() - x));
                yaw += (random.m_188501_() - 0.5f) * 40;
            }

            int radius = baseRadius;
            if (random.m_188501_() < 0.25f) {
                // baseRadius plus -1, 0 or +1, then clamped, so the radius for this step is always
                // 2 or 3; with baseRadius 3 and a +1 draw it stays 3.
                radius = Math.max(2, Math.min(3, baseRadius + random.m_188503_(2) - 1));
            }

            BlockPos center = new BlockPos((int)x, (int)y, (int)z);

            // A chamber step carves a sphere with its own radius in place of the ball, and chamber
            // steps get no tunnel light.
            if (i == chamber1At || i == chamber2At) {
                int chamberRadius = 4 + random.m_188503_(3);
                carveSphere(level, random, origin, center, chamberRadius);
                cleanupFloatingFluids(level, origin, center, chamberRadius);
                replaceExposedOres(level, origin, center, chamberRadius);
            } else {
                carveBall(level, origin, center, radius);
                cleanupFloatingFluids(level, origin, center, radius);
                replaceExposedOres(level, origin, center, radius);
                // Lights are tried on steps 0, 6, 12 and so on, and only on non-chamber steps.
                if (i % 6 == 0) {
                    placeTunnelLight(level, random, origin, center, radius);
                }
            }

            if (random.m_188501_() < 0.08f) {
                yaw += (random.m_188501_() - 0.5f) * 50;
            }
            if (random.m_188501_() < 0.05f) {
                pitch += (random.m_188501_() - 0.5f) * 16;
                pitch = Mth.m_14036_(pitch, -25, 25);
            }

            float yawRad = yaw * ((float) Math.PI / 180f);
            float pitchRad = pitch * ((float) Math.PI / 180f);

            // The three increments have length one (cos²·cos² + sin²·cos² + sin² = 1), so each
            // step moves the point exactly one block in 3D whatever the heading.
            x += Math.cos(yawRad) * Math.cos(pitchRad);
            z += Math.sin(yawRad) * Math.cos(pitchRad);
            y += Math.sin(pitchRad);

            // Bounds y with -380 and -65, the same band the origin gate uses, so the tunnel keeps
            // to that band while it climbs or sinks.
            y = Mth.m_14008_(y, -380, -65);
        }
    }

    /**
     * Carves a full ball. It tests every offset in the (2r+1)^3 cube and
     * keeps those within radius, e.g. 125 offsets for radius 2.
     */
    private void carveBall(WorldGenLevel level, BlockPos origin, BlockPos center, int radius) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (dx * dx + dy * dy + dz * dz <= radius * radius) {
                        BlockPos pos = center.m_7918_(dx, dy, dz);
                        if (isInRange(origin, pos)) {
                            carveBlock(level, pos);
                        }
                    }
                }
            }
        }
    }

    /**
     * Hollows a chamber of the given radius, then decorates it in a fixed order: ceiling row, top
     * block, floor row, a disc at the lowest row when deep enough, and scattered floor cells. Each
     * decoration targets rows that the carve leaves in place or just inside them.
     */
    private void carveSphere(WorldGenLevel level, RandomSource random, BlockPos origin,
                              BlockPos center, int radius) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    float distSq = dx * dx + dy * dy + dz * dz;
                    if (distSq <= radius * radius) {
                        BlockPos pos = center.m_7918_(dx, dy, dz);
                        if (isInRange(origin, pos) && !level.m_151570_(pos) && level.m_46805_(pos)) {
                            // Only offsets strictly inside radius-1 are carved, so an outer shell
                            // stays. With radius 5, offsets with squared distance below 16 are
                            // cleared, and those from 16 to 25 are kept.
                            if (distSq < (radius - 1) * (radius - 1)) {
                                carveBlock(level, pos);
                            }
                        }
                    }
                }
            }
        }

        // Ceiling row at dy = radius-1, inset by two on x and z; each cell has a 5% chance, and a
        // block is written only where the cell above passes m_280296_.
        for (int dx = -radius + 2; dx <= radius - 2; dx++) {
            for (int dz = -radius + 2; dz <= radius - 2; dz++) {
                if (random.m_188501_() < 0.05f) {
                    BlockPos pos = center.m_7918_(dx, radius - 1, dz);
                    BlockPos above = pos.m_7494_();
                    if (isInRange(origin, pos) && level.m_46805_(pos) && !level.m_151570_(pos)
                            && !level.m_151570_(above) && level.m_8055_(above).m_280296_()) {
                        level.m_7731_(pos, Blocks.f_49990_.m_49966_(), 2);
                    }
                }
            }
        }

        // At dy = radius-2 the squared distance is below (radius-1)², so this cell was carved, and
        // the cell above it on the axis sits exactly at radius-1, so it was left uncarved.
        BlockPos lanternPos = center.m_7918_(0, radius - 2, 0);
        BlockPos lanternAbove = lanternPos.m_7494_();
        if (isInRange(origin, lanternPos) && !level.m_151570_(lanternPos) && level.m_46805_(lanternPos)
                && !level.m_151570_(lanternAbove) && level.m_8055_(lanternAbove).m_280296_()) {
            level.m_7731_(lanternPos, Blocks.f_50682_.m_49966_(), 2);
        }

        // Walks the centre row in steps of two from -radius+1, so at most every other cell is
        // tried, each at 20%, and only where the current state passes m_60795_.
        for (int dx = -radius + 1; dx <= radius - 1; dx += 2) {
            for (int dz = -radius + 1; dz <= radius - 1; dz += 2) {
                if (random.m_188501_() < 0.2f) {
                    BlockPos pos = center.m_7918_(dx, 0, dz);
                    if (isInRange(origin, pos) && level.m_46805_(pos) && !level.m_151570_(pos)
                            && level.m_8055_(pos).m_60795_()) {
                        level.m_7731_(pos, Blocks.f_152475_.m_49966_(), 2);
                    }
                }
            }
        }

        // Only chambers centred below y = -300 can get this disc, at a 25% chance; it sits in the
        // row dy = -radius+1 with a radius of one or two.
        if (center.m_123342_() < -300 && random.m_188501_() < 0.25f) {
            int lavaRadius = 1 + random.m_188503_(2);
            for (int dx = -lavaRadius; dx <= lavaRadius; dx++) {
                for (int dz = -lavaRadius; dz <= lavaRadius; dz++) {
                    if (dx * dx + dz * dz <= lavaRadius * lavaRadius) {
                        BlockPos pos = center.m_7918_(dx, -radius + 1, dz);
                        if (isInRange(origin, pos) && level.m_46805_(pos) && !level.m_151570_(pos)) {
                            level.m_7731_(pos, Blocks.f_49991_.m_49966_(), 2);
                        }
                    }
                }
            }
        }

        // This pass runs after the disc and writes only where isCarveTarget still matches, so it
        // replaces only cells that match isCarveTarget.
        for (int dx = -radius + 2; dx <= radius - 2; dx++) {
            for (int dz = -radius + 2; dz <= radius - 2; dz++) {
                if (random.m_188501_() < 0.12f) {
                    BlockPos pos = center.m_7918_(dx, -radius + 1, dz);
                    if (isInRange(origin, pos) && level.m_46805_(pos) && !level.m_151570_(pos)) {
                        if (isCarveTarget(level.m_8055_(pos))) {
                            level.m_7731_(pos, Blocks.f_49994_.m_49966_(), 2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Places either one lantern radius above center, under the uncarved block over the ball, or up
     * to four blocks in the wall at the axis points at distance radius+1 on the center row.
     */
    private void placeTunnelLight(WorldGenLevel level, RandomSource random, BlockPos origin,
                                  BlockPos center, int radius) {
        // Exactly one of the two layouts is tried on each call, chosen by one draw.
        if (random.m_188501_() < 0.5f) {
            BlockPos lanternPos = center.m_7918_(0, radius, 0);
            BlockPos above = lanternPos.m_7494_();
            if (isInRange(origin, lanternPos) && !level.m_151570_(lanternPos) && level.m_46805_(lanternPos)
                    && !level.m_151570_(above) && level.m_8055_(above).m_280296_()) {
                level.m_7731_(lanternPos, Blocks.f_50682_.m_49966_(), 2);
            }
        } else {
            // Offsets of radius+1 on x and z, one block past the ball's edge along each axis, so
            // these cells are in the wall; each is tried at 40% and written only if its state
            // passes m_280296_.
            int[][] dirs = {{radius + 1, 0}, {-radius - 1, 0}, {0, radius + 1}, {0, -radius - 1}};
            for (int[] dir : dirs) {
                if (random.m_188501_() < 0.4f) {
                    BlockPos pos = center.m_7918_(dir[0], 0, dir[1]);
                    if (isInRange(origin, pos) && !level.m_151570_(pos) && level.m_46805_(pos)
                            && level.m_8055_(pos).m_280296_()) {
                        level.m_7731_(pos, Blocks.f_152475_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    /**
     * Checks only x and z against the origin; y is not limited here.
     */
    private boolean isInRange(BlockPos origin, BlockPos pos) {
        return Math.abs(pos.m_123341_() - origin.m_123341_()) <= MAX_RANGE
                && Math.abs(pos.m_123343_() - origin.m_123343_()) <= MAX_RANGE;
    }

    /**
     * Writes the same block state for every match, and leaves any block that matches neither
     * isCarveTarget nor isLiquid untouched, so unlisted blocks survive inside a ball or chamber.
     */
    private void carveBlock(WorldGenLevel level, BlockPos pos) {
        if (level.m_151570_(pos) || !level.m_46805_(pos)) return;
        BlockState state = level.m_8055_(pos);
        if (isCarveTarget(state) || isLiquid(state)) {
            level.m_7731_(pos, Blocks.f_50627_.m_49966_(), 2);
        }
    }

    // Removes liquid blocks that would hang over freshly carved air
    private void cleanupFloatingFluids(WorldGenLevel level, BlockPos origin, BlockPos center, int radius) {
        // Scans two blocks past the carve radius so fluids in the wall just outside the hollow are
        // also seen.
        int scanRadius = radius + 2;
        for (int dx = -scanRadius; dx <= scanRadius; dx++) {
            for (int dy = -scanRadius; dy <= scanRadius; dy++) {
                for (int dz = -scanRadius; dz <= scanRadius; dz++) {
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    // Same guards as carveBlock, applied before reading the state; the cell below
                    // is checked again on its own because it may lie outside them.
                    if (!isInRange(origin, pos) || level.m_151570_(pos) || !level.m_46805_(pos)) continue;
                    BlockState state = level.m_8055_(pos);
                    // dy rises through the scan, so a cell rewritten lower down is already in
                    // place when the cell above it is checked in the same pass.
                    if (!isLiquid(state)) continue;
                    BlockPos below = pos.m_7495_();
                    if (!level.m_151570_(below) && level.m_46805_(below)) {
                        BlockState belowState = level.m_8055_(below);
                        if (belowState.m_60795_()) {
                            level.m_7731_(pos, Blocks.f_50627_.m_49966_(), 2);
                        }
                    }
                }
            }
        }
    }

    // Ores with at least three air neighbours get replaced
    private void replaceExposedOres(WorldGenLevel level, BlockPos origin, BlockPos center, int radius) {
        int scanRadius = radius + 2;
        for (int dx = -scanRadius; dx <= scanRadius; dx++) {
            for (int dy = -scanRadius; dy <= scanRadius; dy++) {
                for (int dz = -scanRadius; dz <= scanRadius; dz++) {
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    if (!isInRange(origin, pos) || level.m_151570_(pos) || !level.m_46805_(pos)) continue;
                    BlockState state = level.m_8055_(pos);
                    if (!isOreBlock(state)) continue;
                    int adjacentAir = 0;
                    // Tests the six face neighbours, so the count runs from 0 to 6 and needs three
                    // or more to pass; a neighbour outside the guards does not count.
                    for (Direction dir : Direction.values()) {
                        BlockPos neighbor = pos.m_121945_(dir);
                        if (!level.m_151570_(neighbor) && level.m_46805_(neighbor)
                                && level.m_8055_(neighbor).m_60795_()) {
                            adjacentAir++;
                        }
                    }
                    if (adjacentAir >= 3) {
                        level.m_7731_(pos, Blocks.f_152550_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    /**
     * Matches eight block tags plus a fixed list of single blocks, both base and ModBlocks ones;
     * replaceExposedOres uses it to pick what to rewrite.
     */
    private boolean isOreBlock(BlockState state) {
        return state.m_204336_(BlockTags.f_13043_)
                || state.m_204336_(BlockTags.f_144258_)
                || state.m_204336_(BlockTags.f_144259_)
                || state.m_204336_(BlockTags.f_144262_)
                || state.m_204336_(BlockTags.f_144263_)
                || state.m_204336_(BlockTags.f_144264_)
                || state.m_204336_(BlockTags.f_144261_)
                || state.m_204336_(BlockTags.f_144260_)
                || state.m_60713_(Blocks.f_50722_)
                || state.m_60713_(Blocks.f_49998_)
                || state.m_60713_(ModBlocks.QUALITY_COAL_ORE.get())
                || state.m_60713_(ModBlocks.SILVER_ORE.get())
                || state.m_60713_(ModBlocks.TIN_ORE.get())
                || state.m_60713_(ModBlocks.TITANIUM_ORE.get())
                || state.m_60713_(ModBlocks.URANIUM_ORE.get())
                || state.m_60713_(ModBlocks.RUBY_ORE.get())
                || state.m_60713_(ModBlocks.SAPPHIRE_ORE.get());
    }

    private boolean isLiquid(BlockState state) {
        return state.m_60713_(Blocks.f_49990_) || state.m_60713_(Blocks.f_49991_);
    }

    /**
     * Decides what carveBlock may overwrite and which floor cells the chamber scatter can replace;
     * blocks outside this tag and list are never carved.
     */
    private boolean isCarveTarget(BlockState state) {
        return state.m_204336_(BlockTags.f_13061_)
                || state.m_60713_(Blocks.f_152550_)
                || state.m_60713_(Blocks.f_152496_)
                || state.m_60713_(Blocks.f_50122_)
                || state.m_60713_(Blocks.f_50228_)
                || state.m_60713_(Blocks.f_50334_)
                || state.m_60713_(Blocks.f_50493_)
                || state.m_60713_(Blocks.f_49994_)
                || state.m_60713_(Blocks.f_49992_);
    }
}
