// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public final String name, category;
    public final int key;
    public boolean down;
    public int clicks;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name; this.key = key; this.category = category;
    }

    public boolean m_90857_() { return down; }
    public boolean m_90859_() { if (clicks == 0) return false; clicks--; return true; }
    // The host's key press (true counts one click) and release.
    public void setDown(boolean d) { if (d) clicks++; down = d; }
}
