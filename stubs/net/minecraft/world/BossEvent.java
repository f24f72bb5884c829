// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    /**
     * Only two colours and one overlay exist here, whereas the real enums add more colours and
     * notched overlays.
     */
    public enum BossBarColor { RED, PURPLE }
    public enum BossBarOverlay { PROGRESS }
    protected Component name;
    protected float progress = 1f;
    protected BossBarColor color;
    protected BossBarOverlay overlay;
    protected boolean darkenScreen;

    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; this.color = color; this.overlay = overlay; }
    public Component getName() { return name; }
    public float getProgress() { return progress; }
    public BossBarColor getColor() { return color; }
    public void m_6456_(Component name) { this.name = name; }
    public void m_142711_(float progress) { this.progress = progress; }
    public void m_6451_(BossBarColor color) { this.color = color; }
    public BossEvent m_8321_(boolean darken) { darkenScreen = darken; return this; }
}
