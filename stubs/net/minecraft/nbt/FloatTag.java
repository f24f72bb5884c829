// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.nbt;

public class FloatTag extends ValueTag {
    private FloatTag(float v) { super(5, v); }
    public static FloatTag m_128566_(float v) { return new FloatTag(v); }
}
