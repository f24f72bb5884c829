/*
 * Schedules and runs random disasters, but only in the level whose dimension is Level.f_46428_. At
 * the end of each tick it counts down cooldowns, then advances every active timer and dispatches
 * the disaster's tick with the remaining count. Every CHECK_INTERVAL game ticks it rolls each
 * disaster's chance. Two static maps keyed by disaster name hold the state and are cleared when
 * that level unloads. Every start and end is announced to each player in chat and sent as a
 * DisasterPacket.
 */
package com.fenletro.disaster;

import com.fenletro.network.DisasterPacket;
import com.fenletro.network.ModNetwork;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

public class DisasterManager {
    /**
     * A check fires only when m_46467_ is an exact multiple of this value.
     */
    private static final int CHECK_INTERVAL = 1200; // 60 seconds
    /**
     * Maps a name to the ticks left. While a key is present, that disaster cannot be rolled,
     * whatever its value.
     */
    private static final Map<String, Integer> cooldowns = new HashMap<>();
    /**
     * Presence of a key is what isDisasterActive reports, and several disasters can be active at
     * once.
     */
    private static final Map<String, Integer> activeTimers = new HashMap<>();

    // Chance per check for each disaster
    private static final float EARTHQUAKE_CHANCE = 0.01f;
    /**
     * At 0.007 per one-minute check, a start comes on average about once per 1/0.007 ≈ 143 checks,
     * not counting cooldowns.
     */
    private static final float TORNADO_CHANCE = 0.007f;
    private static final float METEOR_CHANCE = 0.005f;
    private static final float ACID_RAIN_CHANCE = 0.012f;
    private static final float BLIZZARD_CHANCE = 0.01f;
    private static final float HEAT_WAVE_CHANCE = 0.01f;
    private static final float FLOOD_CHANCE = 0.007f;
    private static final float VOLCANIC_CHANCE = 0.005f;

    /**
     * Rain state from the previous tick, used to detect the tick on which rain starts.
     */
    private static boolean wasRaining = false;

    @SubscribeEvent
    public static void onWorldUnload(LevelEvent.Unload event) {
        // The maps and flags are static, so without this reset, timers and cooldowns would carry
        // over to the next load of this level.
        if (event.getLevel() instanceof ServerLevel serverLevel
                && serverLevel.m_46472_() == Level.f_46428_) {
            activeTimers.clear();
            cooldowns.clear();
            wasRaining = false;
            // Clears the AcidRain flag and the Tornado state without sending end messages or
            // packets.
            AcidRain.onEnd();
            Tornado.reset();
        }
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel serverLevel)) return;
        if (serverLevel.m_46472_() != Level.f_46428_) return;

        long gameTime = serverLevel.m_46467_();

        // Cooldowns step before timers, and each cooldown includes the duration, so a disaster
        // that ends this tick is still blocked.
        tickCooldowns();
        tickActiveDisasters(serverLevel);

        boolean isRaining = serverLevel.m_46471_();

        // Acid rain piggybacks on rain start
        if (isRaining && !wasRaining && !activeTimers.containsKey("acid_rain")
                && serverLevel.f_46441_.m_188501_() < 0.1f) {
            startDisaster(serverLevel, "acid_rain", 2400, 4800); // 2min dur, 4min cooldown
        }
        // Updated after the check so each rain start is seen only once.
        wasRaining = isRaining;

        // Keep acid rain going even if vanilla rain stopped
        if (activeTimers.containsKey("acid_rain") && !isRaining) {
            serverLevel.m_8606_(0, 6000, true, false);
        }

        if (gameTime % CHECK_INTERVAL == 0) {
            checkDisasters(serverLevel);
        }
    }

    private static void tickCooldowns() {
        // A value of 1 becomes 0 and is removed, so an acid rain cooldown of 2400 + 4800 = 7200
        // clears 7200 ticks after the start.
        cooldowns.replaceAll((k, v) -> Math.max(0, v - 1));
        cooldowns.values().removeIf(v -> v <= 0);
    }

    private static void tickActiveDisasters(ServerLevel level) {
        // Expired keys are removed after the loop because removing them during entrySet iteration
        // would throw ConcurrentModificationException. Putting a new value for an existing key is
        // allowed during iteration.
        Map<String, Integer> toRemove = new HashMap<>();
        for (var entry : activeTimers.entrySet()) {
            int remaining = entry.getValue() - 1;
            // For a duration of 200, ticks are dispatched for remaining 199 down to 1, and the
            // 200th step ends the disaster. endDisaster runs while the key is still present.
            if (remaining <= 0) {
                toRemove.put(entry.getKey(), 0);
                endDisaster(level, entry.getKey());
            } else {
                activeTimers.put(entry.getKey(), remaining);
                tickDisaster(level, entry.getKey(), remaining);
            }
        }
        toRemove.forEach((k,v) -> activeTimers.remove(k));
    }

    private static void checkDisasters(ServerLevel level) {
        // An empty level rolls nothing, so timed starts need at least one player present.
        if (level.m_6907_().isEmpty()) return;

        // Each roll is independent, so one check can start several disasters.
        tryStartDisaster(level, "earthquake", EARTHQUAKE_CHANCE, 200, 6000);      // 10s dur, 5min cooldown
        tryStartDisaster(level, "tornado", TORNADO_CHANCE, 400, 6000);          // 20s dur, 5min cooldown
        tryStartDisaster(level, "meteor", METEOR_CHANCE, 60, 6000);              // 3s dur, 5min cooldown
        tryStartDisaster(level, "acid_rain", ACID_RAIN_CHANCE, 2400, 4800);     // 2min dur, 4min cooldown
        tryStartDisaster(level, "blizzard", BLIZZARD_CHANCE, 2400, 4800);       // 2min dur, 4min cooldown
        tryStartDisaster(level, "heat_wave", HEAT_WAVE_CHANCE, 2400, 4800);     // 2min dur, 4min cooldown
        tryStartDisaster(level, "flood", FLOOD_CHANCE, 1200, 6000);             // 1min dur, 5min cooldown
        tryStartDisaster(level, "volcanic", VOLCANIC_CHANCE, 300, 6000);        // 15s dur, 5min cooldown
    }

    private static void tryStartDisaster(ServerLevel level, String type, float chance,
                                          int duration, int cooldown) {
        if (activeTimers.containsKey(type)) return;
        if (cooldowns.containsKey(type)) return;
        if (level.f_46441_.m_188501_() < chance) {
            startDisaster(level, type, duration, cooldown);
        }
    }

    private static void startDisaster(ServerLevel level, String type, int duration, int cooldown) {
        activeTimers.put(type, duration);
        // The cooldown runs from the start, so it covers the run plus the quiet gap. For an
        // earthquake that is 200 + 6000 = 6200 ticks.
        cooldowns.put(type, cooldown + duration);

        ChatFormatting color = switch (type) {
            case "earthquake"  -> ChatFormatting.GOLD;
            case "tornado"     -> ChatFormatting.DARK_GRAY;
            case "meteor"      -> ChatFormatting.RED;
            case "acid_rain"   -> ChatFormatting.GREEN;
            case "blizzard"    -> ChatFormatting.AQUA;
            case "heat_wave"   -> ChatFormatting.YELLOW;
            case "flood"       -> ChatFormatting.BLUE;
            case "volcanic"    -> ChatFormatting.DARK_RED;
            default            -> ChatFormatting.WHITE;
        };

        String name = getDisasterDisplayName(type);
        for (ServerPlayer player : level.m_6907_()) {
            player.m_5661_(
                    Component.m_237113_("[WARNING] " + name + " incoming!")
                            .m_130944_(color, ChatFormatting.BOLD), false);
            // The supplier captures this loop's player, so each packet reaches only that player.
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new DisasterPacket(type, true));
        }
    }

    public static void forceStartDisaster(ServerLevel level, String type, int duration) {
        if (activeTimers.containsKey(type)) return;
        // Cooldowns are not consulted. A cooldown of 0 still stores the duration, which blocks
        // random rolls of this type until the run ends. A duration of 0 or 1 ends on the next
        // tick.
        startDisaster(level, type, duration, 0);
    }

    public static void forceStopDisaster(ServerLevel level, String type) {
        // Removing the key first keeps the timer pass from ending this disaster a second time.
        if (activeTimers.containsKey(type)) {
            activeTimers.remove(type);
            endDisaster(level, type);
        }
    }

    public static boolean isDisasterActive(String type) {
        return activeTimers.containsKey(type);
    }

    private static void endDisaster(ServerLevel level, String type) {
        // Only acid rain and tornado have their own state to clear. Every other type only gets the
        // message and packet.
        if ("acid_rain".equals(type)) {
            AcidRain.onEnd();
        } else if ("tornado".equals(type)) {
            Tornado.reset();
        }
        for (ServerPlayer player : level.m_6907_()) {
            player.m_5661_(
                    Component.m_237113_("[INFO] " + getDisasterDisplayName(type) + " has ended.")
                            .m_130940_(ChatFormatting.GRAY), false);
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new DisasterPacket(type, false));
        }
    }

    private static void tickDisaster(ServerLevel level, String type, int remaining) {
        // Names with no case here still count down and get announced, but do nothing per tick.
        switch (type) {
            case "earthquake" -> Earthquake.tick(level, remaining);
            case "tornado"    -> Tornado.tick(level, remaining);
            case "meteor"     -> Meteor.tick(level, remaining);
            case "acid_rain"  -> AcidRain.tick(level, remaining);
            case "blizzard"   -> Blizzard.tick(level, remaining);
            case "heat_wave"  -> HeatWave.tick(level, remaining);
            case "flood"      -> Flood.tick(level, remaining);
            case "volcanic"   -> VolcanicEruption.tick(level, remaining);
        }
    }

    private static String getDisasterDisplayName(String type) {
        return switch (type) {
            case "earthquake"  -> "Earthquake";
            case "tornado"     -> "Tornado";
            case "meteor"      -> "Meteor Shower";
            case "acid_rain"   -> "Acid Rain";
            case "blizzard"    -> "Blizzard";
            case "heat_wave"   -> "Heat Wave";
            case "flood"       -> "Flood";
            case "volcanic"    -> "Volcanic Eruption";
            // Unknown types are shown as their raw key.
            default            -> type;
        };
    }
}
