// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.ChatFormatting;

// Literal text, or a translation key shown as itself (no language files are loaded).
// formats keeps the colours and styles applied, in order.
public class MutableComponent implements Component {
    private final String text;
    public final List<ChatFormatting> formats = new ArrayList<>();

    MutableComponent(String text) { this.text = text; }
    public String getString() { return text; }
    public MutableComponent m_130940_(ChatFormatting f) { formats.add(f); return this; }
    public MutableComponent m_130944_(ChatFormatting... f) { Collections.addAll(formats, f); return this; }
    public String toString() { return text; }
}
