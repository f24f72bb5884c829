/*
 * Draws the survival HUD on the client from ClientStatsData and ClientDisasterData. After the
 * vanilla food bar it draws ten water bottles, a temperature dot, full-screen heat and acid-rain
 * tints, and lines for infection, bleeding and active disasters. Other handlers apply camera shake
 * from ScreenShakeHandler, blend the fog colour toward yellow during acid rain, and set the render
 * colour between the particle and weather stages.
 */
package com.fenletro.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "blood_hardcore_survival", value = Dist.CLIENT)
public class StatsHudOverlay {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        // Runs only after the FOOD_LEVEL overlay, so everything here is drawn once per frame on
        // top of it.
        if (event.getOverlay() != VanillaGuiOverlay.FOOD_LEVEL.type()) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        // Nothing is drawn when mc.f_91074_.m_7500_() or m_5833_() is true.
        if (mc.f_91074_.m_7500_() || mc.f_91074_.m_5833_()) return;

        GuiGraphics gui = event.getGuiGraphics();
        int sw = mc.m_91268_().m_85445_();
        int sh = mc.m_91268_().m_85446_();

        float temp = ClientStatsData.getTemperature();
        float thirst = ClientStatsData.getThirst();
        int infection = ClientStatsData.getInfectionLevel();
        boolean bleeding = ClientStatsData.isBleeding();

        // === SU SİŞELERİ (Kısmi Dolgu Destekli - 10 Şişe = 20 Birim) ===
        drawThirstBar(gui, sw, sh, thirst);

        // === VÜCUT ISISI GÖSTERGESİ ===
        // Ekranın ortasında, alttan 35px yukarıda
        drawTemperatureCircle(gui, sw, sh, temp);

        // === ISI EFFECT ===
        if (temp > 38.0f) {
            // Strength rises linearly from 38 to 42 degrees; for example, at 40 intensity is 0.5,
            // alpha 50 and the colour 0x32FF6600, and from 42 up alpha stays at 100.
            float intensity = Math.min(1.0f, (temp - 38.0f) / 4.0f);
            int alpha = (int) (intensity * 100);
            int color = (alpha << 24) | 0xFF6600;
            gui.m_280509_(0, 0, sw, sh, color);
        }

        // === ASİT YAĞMURU EFFECT ===
        if (ClientDisasterData.isActive("acid_rain")) {
            // Sarımsı tint overlay, ~20% alpha
            int acidColor = 0x32CCCC00;
            // The top byte 0x32 is the alpha, about 20% opacity.
            gui.m_280509_(0, 0, sw, sh, acidColor);
        }

        // === ENFEKSİYON VE KANAMA DURUMU ===
        int x = 5;
        // Status lines start 55 pixels above the bottom and each one moves 12 pixels down, so
        // infection, bleeding and then disasters stack downward in that order.
        int y = sh - 55;
        if (infection > 0) {
            String infText = getInfectionName(infection);
            int infColor = getInfectionColor(infection);
            gui.m_280488_(mc.f_91062_, "Virus: " + infText, x, y, infColor);
            y += 12;
        }
        if (bleeding) {
            gui.m_280488_(mc.f_91062_, "BLEEDING", x, y, 0xFF0000);
            y += 12;
        }

        // === DİZASTER İNDİKATÖRÜ ===
        for (String disaster : ClientDisasterData.getActiveDisasters()) {
            // Each active disaster name is shown in upper case.
            gui.m_280488_(mc.f_91062_, "[!] " + disaster.toUpperCase(), x, y, 0xFF4444);
            y += 12;
        }
    }

    private static void drawThirstBar(GuiGraphics gui, int sw, int sh, float thirst) {
        // Bottles run right to left from sw/2 + 91, with bottle i at 9 + 8*i pixels left of that
        // edge.
        int bottlesRight = sw / 2 + 91;
        int y = sh - 49;

        for (int i = 0; i < 10; i++) {
            int x = bottlesRight - i * 8 - 9;
            // Each bottle stands for 2 units; for example, thirst 13.5 gives fills 13.5, 11.5,
            // 9.5, 7.5, 5.5 and 3.5 (full) for bottles 0 to 5, 1.5 (half) for bottle 6, and
            // negative (empty) for the rest.
            float bottleFill = thirst - i * 2;
            
            // Arka plan (Boş şişe)
            drawWaterBottle(gui, x, y, 0xFF333333);

            // A fill of 2 or more draws a full bottle, 1 up to 2 draws only the lower part, and
            // below 1 leaves only the grey background.
            if (bottleFill >= 2.0f) {
                // Tam dolu
                drawWaterBottle(gui, x, y, 0xFF3399FF);
            } else if (bottleFill >= 1.0f) {
                // Yarım dolu (Alt taraf mavi, üst taraf _boş_)
                drawWaterBottleHalf(gui, x, y, 0xFF3399FF);
            }
        }
    }

    private static void drawWaterBottle(GuiGraphics gui, int x, int y, int color) {
        // The bottle is built from five stacked rectangles: a narrow neck in columns 2 to 4, then
        // a body in columns 1 to 5 down to row 8.
        gui.m_280509_(x + 2, y, x + 5, y + 1, color);
        gui.m_280509_(x + 2, y + 1, x + 5, y + 3, color);
        gui.m_280509_(x + 1, y + 3, x + 6, y + 4, color);
        gui.m_280509_(x + 1, y + 4, x + 6, y + 7, color);
        gui.m_280509_(x + 1, y + 7, x + 6, y + 8, color);
    }

    private static void drawWaterBottleHalf(GuiGraphics gui, int x, int y, int color) {
        // Only the two lowest body bands are filled, covering rows 5 to 7 of the 8-row bottle.
        gui.m_280509_(x + 1, y + 5, x + 6, y + 7, color);
        gui.m_280509_(x + 1, y + 7, x + 6, y + 8, color);
    }

    private static void drawTemperatureCircle(GuiGraphics gui, int sw, int sh, float temp) {
        int centerX = sw / 2;
        // The dot is centred horizontally and sits 35 pixels above the bottom edge.
        int centerY = sh - 35;
        int radius = 5;

        // Arka plan (Siyah kenarlık)
        drawFilledCircle(gui, centerX, centerY, radius + 1, 0xFF000000);

        // Termometre ısısına göre renk belirleme
        drawFilledCircle(gui, centerX, centerY, radius, getTemperatureCircleColor(temp));
    }

    private static void drawFilledCircle(GuiGraphics gui, int cx, int cy, int radius, int color) {
        for (int dy = -radius; dy <= radius; dy++) {
            // Each row's half-width is floor(sqrt(r² - dy²)); for example, radius 5 at dy = 3
            // gives dx = 4, filling columns cx-4 to cx+4 because the right edge is exclusive.
            int dx = (int) Math.sqrt(radius * radius - dy * dy);
            gui.m_280509_(cx - dx, cy + dy, cx + dx + 1, cy + dy + 1, color);
        }
    }

    private static int getTemperatureCircleColor(float temp) {
        // Checked from coldest up, so the first matching band wins; for example, 36.5 is green,
        // and exactly 37.5 is still green while 37.6 is yellow.
        if (temp < 33.0f) return 0xFF0000FF;      // Şiddetli donma (Koyu mavi)
        if (temp < 34.0f) return 0xFF3366FF;      // Çok donuk (mavi)
        if (temp < 35.0f) return 0xFF55AAFF;      // Soğuk (açık mavi)
        if (temp < 36.0f) return 0xFF55FFFF;      // Serin (cyan)
        if (temp <= 37.5f) return 0xFF55FF55;     // Normal (yeşil)
        if (temp <= 38.5f) return 0xFFFFFF55;     // Hafif ateş (sarı)
        if (temp <= 39.5f) return 0xFFFF8800;     // Ateş (turuncu)
        if (temp <= 40.5f) return 0xFFFF4400;     // Yüksek ateş (koyu turuncu)
        return 0xFFFF0000;                        // Kritik ateş (Kırmızı uyarı)
    }

    @SubscribeEvent
    public static void onCameraShake(ViewportEvent.ComputeCameraAngles event) {
        if (ScreenShakeHandler.isShaking()) {
            event.setYaw(event.getYaw() + ScreenShakeHandler.getOffsetX());
            event.setPitch(event.getPitch() + ScreenShakeHandler.getOffsetY());
            // Ticking here means the shake duration counts camera-angle events, not game ticks.
            ScreenShakeHandler.tick();
        }
    }

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        if (ClientDisasterData.isActive("acid_rain")) {
            float blend = 0.6f;
            float targetR = 0.75f; // Nötr sarımsı bozulma
            float targetG = 0.75f;
            float targetB = 0.05f;
            
            // Each channel moves 60% of the way to the target; for example, a red of 0.5 becomes
            // 0.5*0.4 + 0.75*0.6 = 0.65.
            event.setRed(event.getRed() * (1 - blend) + targetR * blend);
            event.setGreen(event.getGreen() * (1 - blend) + targetG * blend);
            event.setBlue(event.getBlue() * (1 - blend) + targetB * blend);
        }
    }

    // Asit yağmurunda parçacıklardan sonra sarı renk uygular, hava çiziminden sonra sıfırlar
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (!ClientDisasterData.isActive("acid_rain")) return;
        
        // The yellow set at AFTER_PARTICLES stays in effect for what is drawn until AFTER_WEATHER
        // resets it to white; both stages act only while acid rain is active.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            RenderSystem.m_157429_(0.8f, 0.8f, 0.0f, 1.0f); // Sarı renk
        }
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_WEATHER) {
            RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f); // Renk sıfırlama
        }
    }

    private static String getInfectionName(int level) {
        return switch (level) {
            // Levels 1 to 3 have names, and any other value falls back to "None".
            case 1 -> "Cold";
            case 2 -> "Flu";
            case 3 -> "FINAL MUTATION";
            default -> "None";
        };
    }

    private static int getInfectionColor(int level) {
        return switch (level) {
            // Uses the same level mapping as getInfectionName, with white for any unmatched level.
            case 1 -> 0x87CEEB;
            case 2 -> 0xDAA520;
            case 3 -> 0xFF0000;
            default -> 0xFFFFFF;
        };
    }
}
