// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    public int width, height;
    public final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    // Called by Minecraft.setScreen with the GUI size.
    public void init(Minecraft mc, int w, int h) {
        minecraft = mc; width = w; height = h;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends Button> T m_142416_(T w) { widgets.add(w); return w; }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (Button b : widgets) b.render(g);
    }

    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, width, height, 0xC0101010); }

    public void m_7379_() { Minecraft.m_91087_().m_91152_(null); }
}
