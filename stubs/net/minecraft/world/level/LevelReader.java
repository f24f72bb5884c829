// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public interface LevelReader extends BlockGetter {
    BlockState m_8055_(BlockPos pos);
    BlockEntity m_7702_(BlockPos pos);
    FluidState m_6425_(BlockPos pos);
    Holder<Biome> m_204166_(BlockPos pos);
    int m_6924_(Heightmap.Types type, int x, int z);
    boolean m_45527_(BlockPos pos);
    boolean m_151570_(BlockPos pos);
    boolean m_46805_(BlockPos pos);
}
