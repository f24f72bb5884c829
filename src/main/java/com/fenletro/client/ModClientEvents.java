/*
 * Registers client-only pieces on the mod bus: entity renderers, item tints, the backpack key
 * mapping and the backpack menu screen. The tornado, meteor and lava bomb get NoopRenderer, so
 * they draw no model. The nested ClientForgeEvents reads input once per client tick on the Forge
 * bus. It sends a DoubleJumpPacket for a second jump in mid-air, sends an OpenBackpackPacket for
 * each press of the backpack key, and takes over the inventory key so that a BackpackActionPacket
 * goes out before the inventory screen opens.
 */
package com.fenletro.client;

import com.fenletro.ModItems;
import com.fenletro.client.renderer.DungeonArcherRenderer;
import com.fenletro.client.renderer.DungeonBossRenderer;
import com.fenletro.client.renderer.DungeonGuardRenderer;
import com.fenletro.client.renderer.GuerrillaSoldierRenderer;
import com.fenletro.client.screen.BackpackScreen;
import com.fenletro.container.ModMenuTypes;
import com.fenletro.entity.ModEntities;
import com.fenletro.network.BackpackActionPacket;
import com.fenletro.network.DoubleJumpPacket;
import com.fenletro.network.ModNetwork;
import com.fenletro.network.OpenBackpackPacket;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "blood_hardcore_survival", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvents {
    public static final KeyMapping OPEN_BACKPACK_KEY = new KeyMapping(
            "key.blood_hardcore_survival.open_backpack",
            InputConstants.Type.KEYSYM, 89,
            "key.categories.blood_hardcore_survival"
    );

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.DUNGEON_GUARD.get(), DungeonGuardRenderer::new);
        event.registerEntityRenderer(ModEntities.DUNGEON_ARCHER.get(), DungeonArcherRenderer::new);
        event.registerEntityRenderer(ModEntities.DUNGEON_BOSS.get(), DungeonBossRenderer::new);
        event.registerEntityRenderer(ModEntities.GUERRILLA_SOLDIER.get(), GuerrillaSoldierRenderer::new);
        event.registerEntityRenderer(ModEntities.TORNADO.get(), NoopRenderer::new);
        event.registerEntityRenderer(ModEntities.METEOR.get(), NoopRenderer::new);
        event.registerEntityRenderer(ModEntities.LAVA_BOMB.get(), NoopRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterItemColors(RegisterColorHandlersEvent.Item event) {
        // Only tint layer 0 gets the colour; other layers are multiplied by white and so stay as
        // drawn.
        event.register((stack, tintIndex) -> tintIndex == 0 ? 0x22FF4C : 0xFFFFFF, ModItems.PURIFICATION_BOTTLE.get());
        event.register((stack, tintIndex) -> tintIndex == 0 ? 0xC0F0FF : 0xFFFFFF, ModItems.DOUBLE_JUMP_POTION.get());
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_BACKPACK_KEY);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the screen-factory registration to the main thread instead of running
        // it during parallel setup.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenuTypes.BACKPACK.get(), BackpackScreen::new);
        });
    }

    @Mod.EventBusSubscriber(modid = "blood_hardcore_survival", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {
        /**
         * These two flags persist across ticks and are reset whenever mc.f_91074_.m_20096_() is
         * true.
         */
        private static boolean hasDoubleJumped = false;
        private static boolean jumpReleasedInAir = false;

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Runs once per client tick, in the START phase only, before Minecraft handles its own
            // key bindings (the inventory key's clicks included).
            if (event.phase != TickEvent.Phase.START) return;
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) return;

            if (ClientStatsData.hasDoubleJump()) {
                boolean jumpPressed = mc.f_91066_.f_92089_.m_90857_();
                if (mc.f_91074_.m_20096_()) {
                    hasDoubleJumped = false;
                    jumpReleasedInAir = false;
                } else {
                    // Havada tuş bırakılıp tekrar basılınca ikinci zıplama
                    if (!jumpPressed) jumpReleasedInAir = true;
                    // A second jump needs the key to be up at some point in the air and then down
                    // again; for example, holding jump from the ground sends nothing until the key
                    // is released and pressed again, and only one packet is sent per airtime.
                    if (jumpPressed && jumpReleasedInAir && !hasDoubleJumped) {
                        hasDoubleJumped = true;
                        ModNetwork.CHANNEL.sendToServer(new DoubleJumpPacket());
                    }
                }
            }

            // While a screen is open, neither the backpack key nor the inventory key is handled
            // here.
            if (mc.f_91080_ != null) return;

            // The while loop handles every click queued since the last tick, sending one packet
            // for each.
            while (ModClientEvents.OPEN_BACKPACK_KEY.m_90859_()) {
                ModNetwork.CHANNEL.sendToServer(new OpenBackpackPacket());
            }

            // Each queued inventory-key click sends BackpackActionPacket(false) first and then
            // opens a new InventoryScreen; because this runs in the START phase, these clicks are
            // seen here before Minecraft's own handling.
            while (mc.f_91066_.f_92092_.m_90859_()) {
                // Envanter tuşu: sunucuya çanta işlemini bildir, ardından envanteri aç
                ModNetwork.CHANNEL.sendToServer(new BackpackActionPacket(false));
                mc.m_91152_(new InventoryScreen(mc.f_91074_));
            }
        }
    }
}
