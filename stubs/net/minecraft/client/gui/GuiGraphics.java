// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    // What was drawn, one line each: "fill x1 y1 x2 y2 AARRGGBB", "string x y RRGGBB text", "blit texture x y u v w h".
    public final List<String> drawn = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, color));
    }

    // Returns the x just past the text (no font metrics here: 6 per character).
    public int m_280488_(Font font, String text, int x, int y, int color) {
        drawn.add(String.format("string %d %d %06X %s", x, y, color, text));
        return x + 6 * text.length();
    }

    public void m_280218_(ResourceLocation tex, int x, int y, int u, int v, int w, int h) {
        drawn.add("blit " + tex + " " + x + " " + y + " " + u + " " + v + " " + w + " " + h);
    }
}
