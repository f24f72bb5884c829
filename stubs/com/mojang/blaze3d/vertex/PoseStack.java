// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public float scaleX = 1, scaleY = 1, scaleZ = 1;

    public void m_85841_(float x, float y, float z) { scaleX *= x; scaleY *= y; scaleZ *= z; }
}
