// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    // The last colour set (red, green, blue, alpha).
    public static float[] shaderColor = {1, 1, 1, 1};

    public static void m_157429_(float r, float g, float b, float a) { shaderColor = new float[] {r, g, b, a}; }
}
