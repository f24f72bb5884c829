/*
 * Checks the mod's client side against a stub host: the HUD that ClientStatsData and
 * ClientDisasterData drive, acid-rain fog and shader tinting, entity renderers, item colours, key
 * mappings and the backpack screen. Each test starts with a new LocalPlayer in a new client level.
 * Afterwards, stats, disasters, player, screen and shader colour are restored, because those
 * holders are static and would otherwise carry over into the next test. The HUD is read back as
 * the list of strings the GuiGraphics stub records, and fills are matched by their trailing ARGB
 * colour.
 */
package com.fenletro.client;

import static org.junit.jupiter.api.Assertions.*;

import com.fenletro.ModItems;
import com.fenletro.TestHost;
import com.fenletro.container.*;
import com.fenletro.entity.ModEntities;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.*;
import net.minecraftforge.client.gui.overlay.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.*;

class ClientTest {
    static { TestHost.level(); } // loads the mod
    final Minecraft mc = Minecraft.m_91087_();

    /**
     * A new player per test means the creative flag set in one test cannot hide the HUD in
     * another.
     */
    @BeforeEach
    void localPlayer() { mc.f_91074_ = new LocalPlayer(new ClientLevel(Level.f_46428_)); }

    @AfterEach
    void reset() {
        // Restores the baseline: temperature 36.5, thirst 20, no virus and both flags off, so no
        // HUD tint or status line is left from a previous test.
        ClientStatsData.set(36.5f, 20f, 0, false, false);
        ClientDisasterData.getActiveDisasters().clear();
        mc.f_91074_ = null;
        mc.m_91152_(null);
        // The acid-rain stage listener changes the shader colour, and the tests compare it
        // exactly, so it goes back to opaque white.
        RenderSystem.m_157429_(1, 1, 1, 1);
    }

    /**
     * Posts a Post overlay event for the given overlay on a fresh GuiGraphics and returns whatever
     * the listeners drew on it; an empty list means nothing was drawn for that overlay.
     */
    List<String> hud(NamedGuiOverlay overlay) {
        GuiGraphics g = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(mc.m_91268_(), g, 0, overlay));
        return g.drawn;
    }

    /**
     * Only fill commands count, and only by their last characters, so a string drawn in the same
     * colour does not raise the number.
     */
    static long count(List<String> drawn, String colour) {
        return drawn.stream().filter(d -> d.startsWith("fill") && d.endsWith(colour)).count();
    }

    @Test
    void hudDrawsStatsTintsAndStatusLinesAndAcidRainColoursFogAndShader() {
        // Temperature 40, thirst 7, virus 2 (shown as Flu below) and the bleeding flag on.
        ClientStatsData.set(40f, 7f, 2, true, false);
        ClientDisasterData.setDisaster("acid_rain", true);
        List<String> d = hud(VanillaGuiOverlay.FOOD_LEVEL.type());
        assertEquals(50, count(d, "FF333333"));           // 10 empty bottles
        assertEquals(3 * 5 + 2, count(d, "FF3399FF"));     // 3 full, 1 half
        // These 11 fills are the part of the 24 circle rows drawn in the temperature band's
        // colour; the same 11 appear in green and yellow in the next test.
        assertEquals(11, count(d, "FFFF4400"));            // 40 degrees: dark orange
        // Both tints fill the whole 427x240 window at alpha 0x32. The three status lines start at
        // y 185 and step down by 12 pixels, one per active condition.
        assertTrue(d.containsAll(List.of("fill 0 0 427 240 32FF6600", "fill 0 0 427 240 32CCCC00",
                "string 5 185 DAA520 Virus: Flu", "string 5 197 FF0000 BLEEDING",
                "string 5 209 FF4444 [!] ACID_RAIN")));
        // 50 empty-bottle fills + 17 thirst fills + 24 circle rows + 2 tints + 3 strings = 96
        // entries.
        assertEquals(50 + 17 + 24 + 2 + 3, d.size());      // + circle (13 + 11 rows), tints, lines

        // Under acid rain a 0.5 grey fog is pulled toward yellow: red and green rise by 0.15 and
        // blue drops to 0.23.
        ViewportEvent.ComputeFogColor fog = new ViewportEvent.ComputeFogColor(0.5f, 0.5f, 0.5f);
        MinecraftForge.EVENT_BUS.post(fog);
        assertArrayEquals(new float[] {0.65f, 0.65f, 0.23f}, new float[] {fog.getRed(), fog.getGreen(), fog.getBlue()}, 1e-5f);
        // The yellow shader colour is set at AFTER_PARTICLES and reset to white at AFTER_WEATHER,
        // so only what is drawn between those two stages is tinted.
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES));
        assertArrayEquals(new float[] {0.8f, 0.8f, 0f, 1f}, RenderSystem.shaderColor);
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_WEATHER));
        assertArrayEquals(new float[] {1f, 1f, 1f, 1f}, RenderSystem.shaderColor);
    }

    @Test
    void hudBandsThresholdsAndWhenItStaysHidden() {
        ClientStatsData.set(37.5f, 1f, 0, false, false);
        List<String> d = hud(VanillaGuiOverlay.FOOD_LEVEL.type());
        assertEquals(11, count(d, "FF55FF55"));   // 37.5 still green
        assertEquals(2, count(d, "FF3399FF"));    // thirst 1: one half bottle
        // 50 empty-bottle fills + 2 half-bottle fills + 24 circle rows = 76. With no virus, no
        // bleeding and no disaster, neither a tint nor a line is drawn.
        assertEquals(50 + 2 + 24, d.size());      // no tint, no lines
        ClientStatsData.set(38.5f, 0f, 1, false, false);
        d = hud(VanillaGuiOverlay.FOOD_LEVEL.type());
        assertEquals(11, count(d, "FFFFFF55"));   // 38.5 still yellow
        assertTrue(d.contains("string 5 185 87CEEB Virus: Cold"));
        // With virus 1 at 38.5 a single orange tint appears, at alpha 0x0C instead of the 0x32
        // seen in the first test.
        assertTrue(d.contains("fill 0 0 427 240 0CFF6600"));
        // Only the food-level overlay is drawn on; posting any other overlay, here the hotbar,
        // leaves the graphics empty.
        assertTrue(hud(new NamedGuiOverlay(new ResourceLocation("minecraft", "hotbar"))).isEmpty());
        // A creative player gets no HUD at all.
        mc.f_91074_.creative = true;
        assertTrue(hud(VanillaGuiOverlay.FOOD_LEVEL.type()).isEmpty());
        ViewportEvent.ComputeFogColor fog = new ViewportEvent.ComputeFogColor(0.5f, 0.5f, 0.5f);
        MinecraftForge.EVENT_BUS.post(fog);
        assertEquals(0.5f, fog.getBlue()); // no acid rain
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void clientRegistrationsAndBackpackScreenButtonEquipsThroughLoopback() {
        // Comparing the keys with a List makes the registration order part of the check, not just
        // the set of entity types.
        var renderers = ModLoader.renderers.renderers;
        assertEquals(List.of(ModEntities.DUNGEON_GUARD.get(), ModEntities.DUNGEON_ARCHER.get(), ModEntities.DUNGEON_BOSS.get(),
                ModEntities.GUERRILLA_SOLDIER.get(), ModEntities.TORNADO.get(), ModEntities.METEOR.get(), ModEntities.LAVA_BOMB.get()),
                List.copyOf(renderers.keySet()));
        for (var e : renderers.entrySet()) {
            // Every provider is built with a fresh context. Each drawing renderer must point at
            // blood_hardcore_survival:textures/entity/<entity id path>.png, and that file must
            // exist on the test classpath.
            EntityRenderer r = e.getValue().m_174009_(new EntityRendererProvider.Context());
            if (r instanceof NoopRenderer) continue; // tornado, meteor and lava bomb draw nothing
            ResourceLocation tex = r.m_5478_(null);
            assertEquals("blood_hardcore_survival:textures/entity/" + EntityType.m_20613_(e.getKey()).getPath() + ".png", tex.toString());
            assertNotNull(getClass().getResource("/assets/" + tex.getNamespace() + "/" + tex.getPath()), tex.toString());
        }
        // The boss renderer draws through the host's scale hook, 1.4 on every axis.
        PoseStack pose = new PoseStack();
        ((LivingEntityRenderer) renderers.get(ModEntities.DUNGEON_BOSS.get()).m_174009_(new EntityRendererProvider.Context()))
                .render(ModEntities.DUNGEON_BOSS.get().m_20615_(TestHost.level()), 0f, pose);
        // Scaling by 1.4 on each axis shows the boss model is drawn larger than the other dungeon
        // mobs.
        assertArrayEquals(new float[] {1.4f, 1.4f, 1.4f}, new float[] {pose.scaleX, pose.scaleY, pose.scaleZ}, 1e-6f);
        // Exactly two items get a colour handler. For the double-jump potion the second argument 0
        // gives 0xC0F0FF and 1 gives plain white, so only the first value is tinted.
        var colors = ModLoader.itemColors.colors;
        assertEquals(2, colors.size());
        assertEquals(0x22FF4C, colors.get(ModItems.PURIFICATION_BOTTLE.get()).m_92671_(ItemStack.f_41583_, 0));
        assertEquals(0xC0F0FF, colors.get(ModItems.DOUBLE_JUMP_POTION.get()).m_92671_(ItemStack.f_41583_, 0));
        assertEquals(0xFFFFFF, colors.get(ModItems.DOUBLE_JUMP_POTION.get()).m_92671_(ItemStack.f_41583_, 1));
        // The backpack key is the only key mapping registered.
        assertEquals(List.of(ModClientEvents.OPEN_BACKPACK_KEY), ModLoader.keyMappings.keys);

        // The registered screen draws the chest texture; its button equips (or, equipped, takes off) through the loopback.
        ServerPlayer p = TestHost.player(TestHost.level());
        // The server player holds the backpack in slot 3, while the screen works on the client
        // player's inventory; the button press only reaches the server player through the network
        // loopback.
        p.m_150109_().m_6836_(3, new ItemStack(ModItems.BACKPACK.get()));
        var screen = open(false);
        GuiGraphics g = new GuiGraphics();
        screen.m_88315_(g, 0, 0, 0);
        int x = screen.f_97735_, y = screen.f_97736_;
        // The chest texture is blitted in two parts: the top 176x71 from v 0, then a 176x96 strip
        // from v 126 drawn directly below it at y+71. The title goes at x+8, y+6 in 0x404040.
        String tex = "blit minecraft:textures/gui/container/generic_54.png " + x + " ";
        assertTrue(g.drawn.containsAll(List.of(tex + y + " 0 0 176 71", tex + (y + 71) + " 0 126 176 96",
                "string " + (x + 8) + " " + (y + 6) + " 404040 Backpack")));
        assertEquals(1, screen.widgets.size());
        // Pressing the single button equips the backpack from slot 3, empties that slot and closes
        // the screen, which leaves the current screen null.
        screen.widgets.get(0).onPress();
        assertSame(ModItems.BACKPACK.get(), TestHost.stats(p).getEquippedBackpack().m_41720_());
        assertTrue(p.m_150109_().m_8020_(3).m_41619_());
        assertNull(mc.f_91080_);
        // Opened in equipped mode, the same button takes the backpack off and puts it back into
        // inventory slot 0.
        open(true).widgets.get(0).onPress();
        assertTrue(TestHost.stats(p).getEquippedBackpack().m_41619_());
        assertSame(ModItems.BACKPACK.get(), p.m_150109_().m_8020_(0).m_41720_());
    }

    /**
     * Builds a BackpackMenu with container id 1 over the local player's inventory and an empty
     * stack, creates the screen registered for the backpack menu type, makes it current and
     * returns it. The equipped flag decides whether the button puts the backpack on or takes it
     * off.
     */
    AbstractContainerScreen<?> open(boolean equipped) {
        var inv = mc.f_91074_.m_150109_();
        mc.m_91152_(MenuScreens.create(ModMenuTypes.BACKPACK.get(), new BackpackMenu(1, inv, ItemStack.f_41583_, equipped), inv, Component.m_237113_("Backpack")));
        return (AbstractContainerScreen<?>) mc.f_91080_;
    }
}
