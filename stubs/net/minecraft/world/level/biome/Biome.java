// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public class Biome {
    public enum Precipitation { NONE, RAIN, SNOW }
    public final float temperature;
    public final Precipitation precipitation;
    public Biome(float temperature, Precipitation precipitation) { this.temperature = temperature; this.precipitation = precipitation; }
    // getBaseTemperature
    public float m_47554_() { return temperature; }
    // snow instead of rain where the biome is cold
    public Precipitation getPrecipitationAt(BlockPos pos) { return precipitation == Precipitation.NONE ? precipitation : temperature < 0.15f ? Precipitation.SNOW : Precipitation.RAIN; }
}
