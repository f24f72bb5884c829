// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    public final Component message;
    public final int x, y, width, height;
    private final OnPress action;

    Button(Component message, OnPress action, int x, int y, int w, int h) {
        this.message = message; this.action = action; this.x = x; this.y = y; this.width = w; this.height = h;
    }

    public static Builder m_253074_(Component message, OnPress action) { return new Builder(message, action); }

    public void onPress() { action.m_93750_(this); }

    /**
     * Drawn here as a plain grey box with its label in white at the top-left corner, unlike the
     * host's button, which draws a textured sprite and centres the label.
     */
    public void render(GuiGraphics g) {
        g.m_280509_(x, y, x + width, y + height, 0xFF808080);
        g.m_280488_(null, message.getString(), x, y, 0xFFFFFF);
    }

    public interface OnPress { void m_93750_(Button button); }

    public static class Builder {
        private final Component message;
        private final OnPress action;
        private int x, y, w = 150, h = 20;

        Builder(Component message, OnPress action) { this.message = message; this.action = action; }

        public Builder m_252987_(int x, int y, int w, int h) { this.x = x; this.y = y; this.w = w; this.h = h; return this; }
        public Button m_253136_() { return new Button(message, action, x, y, w, h); }
    }
}
