// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.util;

import java.util.Random;
import net.minecraft.world.level.levelgen.LegacyRandomSource;

public interface RandomSource {
    static RandomSource m_216327_() { return new LegacyRandomSource(new Random().nextLong()); }
    void m_188584_(long seed);
    int m_188503_(int bound);
    int m_216332_(int min, int max);
    float m_188501_();
    double m_188500_();
    double m_188583_();
    long m_188505_();
    boolean m_188499_();
}
