/*
 * Tests the thermometer's action-bar text and colour bands, how much thirst each drink restores,
 * which drinks return a glass bottle, and the chance that a water bottle infects. drink runs a
 * normal use over 32 ticks of level time. Other checks call m_5922_ directly to skip the wait.
 * hasBottle scans every inventory slot for Items.f_42590_.
 */
package com.fenletro;

import static org.junit.jupiter.api.Assertions.*;

import com.fenletro.capability.PlayerStats;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class DrinksTest {
    /** A player whose action-bar components are kept, colour included. */
    static class Watched extends ServerPlayer {
        MutableComponent shown;
        Watched(ServerLevel level) { super(level); }
        /**
         * The stored component keeps its formats so the colour can be read. The super call still
         * records the text in messages.
         */
        @Override public void m_5661_(Component c, boolean actionBar) { shown = (MutableComponent) c; super.m_5661_(c, actionBar); }
    }

    /** Holds n of the item in the main hand, uses one and lets the level run out the use time. */
    static ItemStack drink(ServerLevel level, Player p, Item item, int n) {
        // The fixed 32 ticks have to cover the use time of every drink tested here. Whatever is
        // left in the hand is returned.
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item, n));
        item.m_7203_(level, p, InteractionHand.MAIN_HAND);
        TestHost.tick(level, 32);
        return p.m_21120_(InteractionHand.MAIN_HAND);
    }

    static boolean hasBottle(Player p) {
        for (int i = 0; i < p.m_150109_().m_6643_(); i++) if (p.m_150109_().m_8020_(i).m_150930_(Items.f_42590_)) return true;
        return false;
    }

    @Test
    void thermometerShowsBodyTemperatureOnActionBar() {
        ServerLevel level = TestHost.level();
        Watched p = new Watched(level);
        TestHost.stats(p).setTemperature(33.3f);
        ModItems.THERMOMETER.get().m_7203_(level, p, InteractionHand.MAIN_HAND);
        // The number is formatted with %.1f in the default locale, so the expected text follows
        // that locale's decimal separator.
        assertEquals("[actionbar] Body Temperature: " + String.format("%.1f", 33.3) + "°C", p.messages.get(0));
        assertEquals(java.util.List.of(ChatFormatting.BLUE), p.shown.formats);
    }

    @Test
    void thermometerColourBands() {
        ServerLevel level = TestHost.level();
        Watched p = new Watched(level);
        // The pairs straddle each boundary: 33.9 is blue but 34 aqua, 35.9 aqua but 36 green, 37.5
        // green but 37.6 yellow, and 39 yellow but 39.1 red.
        float[] t = {33.9f, 34f, 35.9f, 36f, 37.5f, 37.6f, 39f, 39.1f};
        ChatFormatting[] c = {ChatFormatting.BLUE, ChatFormatting.AQUA, ChatFormatting.AQUA, ChatFormatting.GREEN,
                ChatFormatting.GREEN, ChatFormatting.YELLOW, ChatFormatting.YELLOW, ChatFormatting.RED};
        for (int i = 0; i < t.length; i++) {
            TestHost.stats(p).setTemperature(t[i]);
            ModItems.THERMOMETER.get().m_7203_(level, p, InteractionHand.MAIN_HAND);
            assertEquals(c[i], p.shown.formats.get(0), "at " + t[i]);
        }
    }

    @Test
    void drinksRestoreThirstAndPurificationBottleGivesBottle() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        PlayerStats s = TestHost.stats(p);
        // Worked example: from thirst 2, the water bottle reaches 8 (+6), while purified water and
        // the purification bottle both reach 12 (+10). Only the purification bottle leaves a glass
        // bottle, and each stack goes from 2 to 1.
        s.setThirst(2f);
        assertEquals(1, drink(level, p, ModItems.WATER_BOTTLE.get(), 2).m_41613_());
        assertEquals(8f, s.getThirst(), 1e-4);
        s.setThirst(2f);
        assertEquals(1, drink(level, p, ModItems.PURIFIED_WATER.get(), 2).m_41613_());
        assertEquals(12f, s.getThirst(), 1e-4);
        assertFalse(hasBottle(p));
        s.setThirst(2f);
        assertEquals(1, drink(level, p, ModItems.PURIFICATION_BOTTLE.get(), 2).m_41613_());
        assertEquals(12f, s.getThirst(), 1e-4);
        assertTrue(hasBottle(p));
        // the last one: its glass bottle goes into the emptied hand and stays there
        ItemStack last = drink(level, TestHost.player(level), ModItems.PURIFICATION_BOTTLE.get(), 1);
        assertTrue(last.m_150930_(Items.f_42590_));
        assertEquals(1, last.m_41613_());
    }

    @Test
    void waterBottleInfectsAboutThirtyPercentOnlyWhenHealthy() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        PlayerStats s = TestHost.stats(p);
        Item bottle = ModItems.WATER_BOTTLE.get();
        // Worked example: 400 drinks at about 30% expect 120, accepted from 90 to 150, and each
        // infection starts at level 1 with a 2400 timer. At level 2 with timer 7, 30 more drinks
        // change neither value, and thirst stays at the 20 cap.
        p.f_19796_.m_188584_(42);
        int infected = 0;
        for (int i = 0; i < 400; i++) {
            s.setInfectionLevel(0);
            s.setInfectionTimer(0);
            bottle.m_5922_(new ItemStack(bottle), level, p);
            if (s.getInfectionLevel() == 1) { infected++; assertEquals(2400, s.getInfectionTimer()); }
        }
        assertTrue(infected > 90 && infected < 150, "infected " + infected);
        s.setInfectionLevel(2);
        s.setInfectionTimer(7);
        for (int i = 0; i < 30; i++) bottle.m_5922_(new ItemStack(bottle), level, p);
        assertEquals(2, s.getInfectionLevel());
        assertEquals(7, s.getInfectionTimer());
        assertEquals(20f, s.getThirst(), "clamped at 20");
        // instabuild: nothing used up, nothing given
        p.m_150110_().f_35937_ = true;
        ItemStack stack = new ItemStack(ModItems.PURIFICATION_BOTTLE.get());
        ModItems.PURIFICATION_BOTTLE.get().m_5922_(stack, level, p);
        assertEquals(1, stack.m_41613_());
        assertFalse(hasBottle(p));
    }
}
