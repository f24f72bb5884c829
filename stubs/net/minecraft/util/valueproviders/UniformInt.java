// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.util.valueproviders;

// A whole number drawn evenly from min..max (both included).
public class UniformInt extends IntProvider {
    public final int min, max;
    private UniformInt(int min, int max) { this.min = min; this.max = max; }
    public static UniformInt m_146622_(int min, int max) { return new UniformInt(min, max); }
}
