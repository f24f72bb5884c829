// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.levelgen;

import java.util.Random;
import net.minecraft.util.RandomSource;

// A java.util.Random with the host's method names.
public class LegacyRandomSource extends Random implements RandomSource {
    public LegacyRandomSource(long seed) { super(seed); }
    public void m_188584_(long seed) { setSeed(seed); }
    public int m_188503_(int bound) { return nextInt(bound); }
    public int m_216332_(int min, int max) { return min + nextInt(max - min + 1); }
    public float m_188501_() { return nextFloat(); }
    public double m_188500_() { return nextDouble(); }
    public double m_188583_() { return nextGaussian(); }
    public long m_188505_() { return nextLong(); }
    public boolean m_188499_() { return nextBoolean(); }
}
