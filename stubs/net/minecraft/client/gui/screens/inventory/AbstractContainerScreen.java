// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_;
    public int f_97726_ = 176, f_97727_ = 166;
    public int f_97728_ = 8, f_97729_ = 6, f_97731_ = 166 - 94;
    public int f_97735_, f_97736_;

    public AbstractContainerScreen(T menu, Inventory inv, Component title) {
        super(title);
        f_97732_ = menu;
    }


    @Override
    protected void m_7856_() {
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY);

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_7286_(g, partialTick, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        var font = minecraft == null ? null : minecraft.f_91062_;
        g.m_280488_(font, title.getString(), f_97735_ + f_97728_, f_97736_ + f_97729_, 0x404040);
        g.m_280488_(font, Component.m_237115_("container.inventory").getString(), f_97735_ + 8, f_97736_ + f_97731_, 0x404040);
    }

    // No slot is hovered without a mouse, so there is no tooltip.
    protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) {}

    // Closing tells the menu on the client side, then clears the screen.
    @Override
    public void m_7379_() {
        Player p = Minecraft.m_91087_().f_91074_;
        if (p != null && f_97732_ != null) f_97732_.m_6877_(p);
        super.m_7379_();
    }
}
