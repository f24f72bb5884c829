// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package com.mojang.blaze3d.platform;

public class Window {
    public int guiWidth = 427, guiHeight = 240;

    public int m_85445_() { return guiWidth; }
    public int m_85446_() { return guiHeight; }
}
