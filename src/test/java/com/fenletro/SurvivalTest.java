/*
 * Tests the mod's per-player survival rules against a hosted level. These cover the body
 * temperature target and its 8% step toward it, the hypothermia, heatstroke, dehydration and
 * bleeding thresholds, freezing, and thirst drain. They also cover stats reaching the client every
 * 20 ticks, and stats surviving save, load and respawn. tickAt fakes a single player tick at a
 * chosen tick count, so only the periodic branches due at that count run. target turns one such
 * step back into the target it aimed at.
 */
package com.fenletro;

import static org.junit.jupiter.api.Assertions.*;

import com.fenletro.capability.PlayerStats;
import com.fenletro.capability.PlayerStatsCapability;
import com.fenletro.client.ClientStatsData;
import com.fenletro.effect.ModEffects;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class SurvivalTest {
    static void biome(Level level, float temp) { level.biome = new Holder.Reference<>(Biomes.PLAINS, new Biome(temp, Biome.Precipitation.RAIN)); }

    /** One player tick END at the given tick count, as the host posts it. */
    static void tickAt(ServerPlayer p, int tickCount) {
        // The tick count picks which periodic work runs: temperature every 20, effects every 40
        // and thirst every 200, as the tests below show.
        p.f_19797_ = tickCount;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
    }

    /** The target the mod aims at, read back from one 8% step taken from 36.5. */
    static float target(ServerPlayer p) {
        TestHost.stats(p).setTemperature(36.5f);
        tickAt(p, 20);
        // One step gives new = 36.5 + 0.08 × (target − 36.5), so target = 36.5 + (new − 36.5) /
        // 0.08. A target of 34.7 gives new 36.356, and (36.356 − 36.5) / 0.08 = −1.8 recovers it.
        return 36.5f + (TestHost.stats(p).getTemperature() - 36.5f) / 0.08f;
    }

    /**
     * Returns -1 when the effect is absent, so "no effect" and amplifier 0 stay apart.
     */
    static int amp(ServerPlayer p, MobEffect e) { return p.getEffect(e) == null ? -1 : p.getEffect(e).getAmplifier(); }

    @Test
    void coldNightCoolsFreezesAndDrainsThirstOverTicks() {
        ServerLevel level = TestHost.level();
        biome(level, 0.0f);           // frozen biome: 36.5 - 2.4 - 4
        level.dayTime = 14000;        // night: -4, target 26.1
        ServerPlayer p = TestHost.player(level);
        PlayerStats s = TestHost.stats(p);
        TestHost.tick(level, 20);
        // After 20 ticks exactly one step has been taken: 36.5 + (26.1 − 36.5) × 0.08 = 35.668.
        assertEquals(36.5f + (26.1f - 36.5f) * 0.08f, s.getTemperature(), 1e-3);
        TestHost.tick(level, 180);
        assertTrue(s.getTemperature() < 32f);
        // 200 ticks in total hold one thirst drain of 0.05.
        assertEquals(19.95f, s.getThirst(), 1e-4);
        assertEquals(2, amp(p, ModEffects.HYPOTHERMIA.get()));
        assertTrue(p.m_146888_() > 0, "freezing below 36");
    }

    @Test
    void targetTemperatureBranches() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        assertEquals(36.5f, target(p), 0.01);
        biome(level, 0.2f);
        // The readings fit 3 degrees lost per 1.0 of biome temperature below 0.8: 0.2 gives 36.5 −
        // 1.8 = 34.7.
        assertEquals(34.7f, target(p), 0.01);
        biome(level, 0.0f);
        assertEquals(30.1f, target(p), 0.01);       // frozen extra -4
        biome(level, 0.8f);
        level.dayTime = 13000;
        assertEquals(36.5f, target(p), 0.01);       // night bounds exclusive
        level.dayTime = 24000 + 13001;
        // The day time counts modulo 24000, so 37001 is night and costs 4 degrees: 36.5 − 4 =
        // 32.5.
        assertEquals(32.5f, target(p), 0.01);
        level.dayTime = 23000;
        level.raining = true;
        assertEquals(34.5f, target(p), 0.01);       // rain under open sky
        p.setPos(0.5, 150.5, 0.5);
        // Rain costs 2, and each block above 100 costs 0.02 more: 36.5 − 2 − 50.5 × 0.02 = 33.49.
        assertEquals(33.49f, target(p), 0.01);      // rain, 50.5 blocks above 100
        level.m_7731_(new BlockPos(0, 70, 0), Blocks.BY_NAME.get("stone").m_49966_(), 3);
        p.setPos(0.5, 64, 0.5);
        level.dayTime = 14000;                       // roof: no rain, night compressed
        // Under a roof the raw target is pulled 70% of the way back to 36.5, since 0.7 × 36.5 =
        // 25.55. Rain is ignored here, and night alone gives raw 32.5, so 32.5 × 0.3 + 25.55 =
        // 35.3.
        assertEquals(32.5f * 0.3f + 25.55f, target(p), 0.01);
        level.dayTime = 0;
        level.raining = false;
        level.m_7731_(new BlockPos(0, 64, 0), Blocks.f_49990_.m_49966_(), 3);
        // Standing in water under the roof gives raw 31.5, 5 below 36.5 by day, before the same
        // 0.3/25.55 pull.
        assertEquals(31.5f * 0.3f + 25.55f, target(p), 0.01); // in water, covered
        level.m_7731_(new BlockPos(0, 64, 0), Blocks.f_50016_.m_49966_(), 3);
        biome(level, 0.2f);
        BlockPos fire = new BlockPos(5, 64, 0);
        level.m_7731_(fire, Blocks.f_50683_.m_49966_().m_61124_(CampfireBlock.f_51227_, false), 3);
        assertEquals(34.7f * 0.3f + 25.55f, target(p), 0.01); // unlit campfire
        level.m_7731_(fire, Blocks.f_50683_.m_49966_(), 3);
        // A lit campfire 5 blocks away gives 37 even though the player is still under the roof.
        assertEquals(37f, target(p), 0.01);
        level.m_7731_(fire, Blocks.f_50016_.m_49966_(), 3);
        level.m_7731_(new BlockPos(6, 64, 0), Blocks.f_50683_.m_49966_(), 3);
        assertEquals(34.7f * 0.3f + 25.55f, target(p), 0.01); // 6 away: too far
        level.m_7731_(new BlockPos(0, 64, 0), Blocks.f_49991_.m_49966_(), 3);
        assertEquals(42f, target(p), 0.01);         // in lava
        level.m_7731_(new BlockPos(0, 64, 0), Blocks.f_50016_.m_49966_(), 3);
        p.setSecondsOnFire(5);
        assertEquals(42f, target(p), 0.01);
        ServerPlayer inNether = TestHost.player(new ServerLevel(Level.f_46429_));
        // A player in the nether level gets target 41 with no other factors set.
        assertEquals(41f, target(inNether), 0.01);
    }

    @Test
    void effectsFreezingAndThirstThresholds() {
        ServerPlayer p = TestHost.player(TestHost.level());
        PlayerStats s = TestHost.stats(p);
        // at tick 40 the temperature first moves 8% toward 36.5
        float[] temps = {34.0f, 33.5f, 32.5f, 31.0f, 39.0f, 39.5f, 40.5f, 41.5f};
        int[] hypo = {-1, 0, 1, 2, -1, -1, -1, -1}, heat = {-1, -1, -1, -1, -1, 0, 1, 2};
        // Each temperature is stepped 8% toward 36.5 before the check, so the values sit at set
        // gaps either side of each threshold.
        for (int i = 0; i < temps.length; i++) {
            p.removeAllEffects();
            s.setTemperature(temps[i]);
            tickAt(p, 40);
            assertEquals(hypo[i], amp(p, ModEffects.HYPOTHERMIA.get()), "hypothermia at " + temps[i]);
            assertEquals(heat[i], amp(p, ModEffects.HEATSTROKE.get()), "heatstroke at " + temps[i]);
        }
        // when the effect ticks: hypothermia hurts 1 at level III only, heatstroke 0.5 more per level
        float[][] hurt = {{0, 0, 1}, {0.5f, 1, 1.5f}};
        for (int a = 0; a < 6; a++) {
            p.removeAllEffects();
            p.m_21153_(20);
            // a 0 to 2 are hypothermia amplifiers 0 to 2, and a 3 to 5 are heatstroke amplifiers 0
            // to 2; a 40-tick effect is given and one entity tick applied.
            p.m_7292_(new MobEffectInstance((a < 3 ? ModEffects.HYPOTHERMIA : ModEffects.HEATSTROKE).get(), 40, a % 3));
            p.m_8119_();
            // hurt[a / 3][a % 3] picks the expected damage, for example a = 4 is heatstroke
            // amplifier 1, costing 1.
            assertEquals(hurt[a / 3][a % 3], 20 - p.m_21223_(), 1e-4);
        }
        s.setTemperature(36.5f);
        float[] thirst = {4.1f, 4.0f, 0f};
        int[] dehyd = {-1, 0, 1};
        for (int i = 0; i < 3; i++) {
            p.removeAllEffects();
            s.setThirst(thirst[i]);
            tickAt(p, 40);
            assertEquals(dehyd[i], amp(p, ModEffects.DEHYDRATION.get()));
        }
        // Dehydration acts every 60 ticks: its two effects, and at thirst 0 also 1.0 damage.
        for (int i = 0; i < 2; i++) {
            p.removeAllEffects();
            p.m_21153_(20);
            // Thirst is 0, then 4. Over 400 ticks, thirst 0 must cost 6 health in 1.0 dehydration
            // hits, leaving 14, while thirst 4 costs none and stays at 20.
            s.setThirst(4 * i);
            TestHost.tick((ServerLevel) p.m_9236_(), 400);
            assertTrue(p.m_21023_(MobEffects.f_19597_) && p.m_21023_(MobEffects.f_19599_));
            assertEquals(14 + 6 * i, p.m_21223_(), 1e-3, "thirst " + 4 * i);
        }
        s.setBleeding(true);
        // Tick 41 is not a multiple of 40, so bleeding is not applied yet.
        tickAt(p, 41);
        assertFalse(p.m_21023_(ModEffects.BLEEDING.get()), "effects only every 40 ticks");
        tickAt(p, 80);
        assertTrue(p.m_21023_(ModEffects.BLEEDING.get()));
        // freezing (every tick): none at 36, half at 33, full at 30
        s.setTemperature(36f);
        // Resets the frozen ticks so each reading below shows one tick's growth alone.
        p.m_146917_(0);
        tickAt(p, 1);
        assertEquals(0, p.m_146888_());
        s.setTemperature(33f);
        tickAt(p, 1);
        assertEquals(73, p.m_146888_());
        s.setTemperature(30f);
        tickAt(p, 1);
        assertEquals(143, p.m_146888_());
        // thirst: 0.05 per 200 ticks, +0.05 sprinting, +0.05 above 38
        s.setThirst(20f);
        s.setTemperature(36.5f);
        tickAt(p, 199);
        assertEquals(20f, s.getThirst());
        tickAt(p, 200);
        assertEquals(19.95f, s.getThirst(), 1e-4);
        p.setSprinting(true);
        s.setTemperature(39f);
        tickAt(p, 400);
        // Base 0.05, plus 0.05 for sprinting, plus 0.05 for 39 being above 38, drains 0.15: 20 −
        // 0.15 = 19.80.
        assertEquals(19.80f, s.getThirst(), 1e-4);
        s.setThirst(0.01f);
        tickAt(p, 600);
        // 0.01 minus a drain ends at exactly 0, never below.
        assertEquals(0f, s.getThirst());
        // creative players are left alone
        s.setThirst(20f);
        p.creative = true;
        tickAt(p, 800);
        assertEquals(20f, s.getThirst());
    }

    @Test
    void statsReachClientEvery20Ticks() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        PlayerStats s = TestHost.stats(p);
        s.setThirst(7f);
        s.setInfectionLevel(2);
        s.setBleeding(true);
        s.setDoubleJump(true);
        try {
            ClientStatsData.set(0f, 0f, 0, false, false);
            // 19 ticks are not enough for a sync, so the client still holds the 0 it was set to.
            TestHost.tick(level, 19);
            assertEquals(0f, ClientStatsData.getThirst());
            TestHost.tick(level, 1);
            assertEquals(s.getTemperature(), ClientStatsData.getTemperature());
            assertEquals(7f, ClientStatsData.getThirst());
            assertEquals(2, ClientStatsData.getInfectionLevel());
            assertTrue(ClientStatsData.isBleeding());
            assertTrue(ClientStatsData.hasDoubleJump());
        } finally {
            // ClientStatsData is static and shared with other tests, so its defaults are put back
            // even after a failure.
            ClientStatsData.set(36.5f, 20f, 0, false, false);
        }
    }

    static List<Object> fields(PlayerStats s) {
        // Indexes 6 and 7 are the coal miner count and timer, which the death case below
        // overwrites.
        return List.of(s.getTemperature(), s.getThirst(), s.getInfectionLevel(), s.isBleeding(), s.getBleedingTimer(), s.getInfectionTimer(),
                s.getCoalMineCount(), s.getCoalMinerTimer(), s.hasDoubleJump(), s.getEquippedBackpack().m_41720_());
    }

    @Test
    void statsSavedWithPlayerAndCopiedOnRespawn() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        PlayerStats s = TestHost.stats(p); // every field set off its default
        s.setTemperature(33f);
        s.setThirst(5f);
        s.setInfectionLevel(2);
        s.setBleeding(true);
        s.setBleedingTimer(7);
        s.setInfectionTimer(9);
        s.setCoalMineCount(4);
        s.setCoalMinerTimer(100);
        s.setDoubleJump(true);
        s.setEquippedBackpack(new ItemStack(ModItems.THERMOMETER.get()));
        List<Object> all = fields(s);
        ServerPlayer loaded = new ServerPlayer(level);
        // Saving the player to NBT and loading it into a new player must carry all ten values over
        // unchanged.
        loaded.load(p.saveWithoutId(new CompoundTag()));
        assertEquals(all, fields(TestHost.stats(loaded)));

        p.m_142687_(Entity.RemovalReason.KILLED); // dead: the host invalidates its caps
        ServerPlayer respawned = new ServerPlayer(level);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, p, true));
        PlayerStats r = TestHost.stats(respawned);
        // After a death clone, every value carries over except the coal miner count, which becomes
        // 0, and its timer, which becomes -1.
        List<Object> dead = new ArrayList<>(all); // a death ends the coal miner's disease
        dead.set(6, 0);
        dead.set(7, -1);
        assertEquals(dead, fields(r));
        // The respawned player must get its own backpack stack, not the dead player's object.
        assertNotSame(s.getEquippedBackpack(), r.getEquippedBackpack());
        // Handling the clone must leave the dead player's capabilities invalidated once it is
        // done.
        assertFalse(p.getCapability(PlayerStatsCapability.PLAYER_STATS).isPresent(), "old caps invalidated again");
    }
}
