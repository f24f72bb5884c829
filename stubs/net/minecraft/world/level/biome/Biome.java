// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.biome;

public class Biome {
    public enum Precipitation { NONE, RAIN, SNOW }
    public final float temperature;
    public final Precipitation precipitation;
    public Biome(float temperature, Precipitation precipitation) { this.temperature = temperature; this.precipitation = precipitation; }
    // getBaseTemperature
    public float m_47554_() { return temperature; }
}
