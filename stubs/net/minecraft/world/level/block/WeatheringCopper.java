// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.block;

import java.util.Optional;
import net.minecraft.world.level.block.state.BlockState;

public interface WeatheringCopper {
    Block next();

    default Optional<BlockState> m_142123_(BlockState state) { return Optional.ofNullable(next()).map(Block::m_49966_); }
}
