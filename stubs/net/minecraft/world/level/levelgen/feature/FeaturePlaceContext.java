// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;

public class FeaturePlaceContext<FC> {
    private final WorldGenLevel level;
    private final RandomSource random;
    private final BlockPos origin;
    public final FC config;
    public FeaturePlaceContext(WorldGenLevel level, RandomSource random, BlockPos origin, FC config) { this.level = level; this.random = random; this.origin = origin; this.config = config; }
    public WorldGenLevel m_159774_() { return level; }
    public RandomSource m_225041_() { return random; }
    public BlockPos m_159777_() { return origin; }
}
