/*
 * Shows the backpack menu on the client as a chest-style panel, using the vanilla 54-slot chest
 * texture cut down to three rows above the player inventory. One button above the panel sends a
 * BackpackActionPacket to the server and closes the screen. The packet asks to wear the backpack
 * when the menu reports it is not equipped, and to take it off otherwise.
 */
package com.fenletro.client.screen;

import com.fenletro.container.BackpackMenu;
import com.fenletro.network.BackpackActionPacket;
import com.fenletro.network.ModNetwork;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BackpackScreen extends AbstractContainerScreen<BackpackMenu> {

    private static final ResourceLocation CHEST_GUI =
        new ResourceLocation("minecraft", "textures/gui/container/generic_54.png");

    public BackpackScreen(BackpackMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Set in the constructor because init centres the panel using this height.
        this.f_97727_ = 166;
        // 166 − 94 = 72, which puts the inventory label just above the player slots that the menu
        // places from y 84.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // タイトルの表示位置
        this.f_97728_ = 8;
        this.f_97729_ = 6;

        // The label and flag are fixed when the screen is built, and the screen closes right after
        // sending rather than waiting for the server to change state.
        if (this.f_97732_.isEquipped()) {
            // Placed 55 px in from the panel's right edge and 18 px above its top at 50 × 16, so
            // the button floats 2 px clear of the panel.
            m_142416_(Button.m_253074_(Component.m_237113_("おろす"), btn -> {
                ModNetwork.CHANNEL.sendToServer(new BackpackActionPacket(false));
                this.m_7379_();
            }).m_252987_(this.f_97735_ + this.f_97726_ - 55, this.f_97736_ - 18, 50, 16).m_253136_());
        } else {
            m_142416_(Button.m_253074_(Component.m_237113_("背負う"), btn -> {
                ModNetwork.CHANNEL.sendToServer(new BackpackActionPacket(true));
                this.m_7379_();
            }).m_252987_(this.f_97735_ + this.f_97726_ - 55, this.f_97736_ - 18, 50, 16).m_253136_());
        }
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        // Order matters: the backdrop is drawn first, the inherited call draws the panel, slots
        // and items, and tooltips come last so nothing covers them.
        this.m_280273_(gui);
        super.m_88315_(gui, mouseX, mouseY, partialTick);
        this.m_280072_(gui, mouseX, mouseY);
    }

    /**
     * Drawn in two pieces because the texture holds six container rows: the top 17 + 3 × 18 = 71
     * px is copied, then the 96 px player section from v 126 is placed right under it, dropping
     * the three unused rows.
     */
    @Override
    protected void m_7286_(GuiGraphics gui, float partialTick, int mouseX, int mouseY) {
        // 通常チェスト(generic_54.png)のテクスチャを表示
        // 1. 上部のコンテナ(3x9)部分
        gui.m_280218_(CHEST_GUI, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, 17 + 3 * 18);

        // 2. 下部のプレイヤーインベントリ部分
        // プレイヤーインベントリとホットバーは 96ピクセル分
        gui.m_280218_(CHEST_GUI, this.f_97735_, this.f_97736_ + 17 + 3 * 18, 0, 126, this.f_97726_, 96);
    }
}
