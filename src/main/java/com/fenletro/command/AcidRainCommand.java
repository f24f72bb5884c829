/*
 * Registers operator commands that force the mod's disasters on the command source's level:
 * /acidrain start, stop and status, plus /weather acidrain, meteor and tornado. Each branch passes
 * a disaster type string and a duration in ticks to DisasterManager, then reports the duration in
 * seconds. The meteor branch also sets a shared intensity on Meteor before starting, and status
 * reads AcidRain's flag directly instead of going through DisasterManager.
 */
package com.fenletro.command;

import com.fenletro.disaster.AcidRain;
import com.fenletro.disaster.DisasterManager;
import com.fenletro.disaster.Meteor;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public class AcidRainCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Every branch needs permission level 2; start alone runs 2400 ticks (120 s), and an
        // explicit duration is limited to 1–72000 ticks, one hour at 20 ticks per second.
        dispatcher.register(Commands.m_82127_("acidrain")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("start")
                .executes(ctx -> startDisaster(ctx.getSource(), "acid_rain", 2400, "Acid rain"))
                .then(Commands.m_82129_("duration", IntegerArgumentType.integer(1, 72000))
                    .executes(ctx -> startDisaster(ctx.getSource(), "acid_rain",
                        IntegerArgumentType.getInteger(ctx, "duration"), "Acid rain")))
            )
            .then(Commands.m_82127_("stop")
                .executes(ctx -> stopDisaster(ctx.getSource(), "acid_rain", "Acid rain"))
            )
            .then(Commands.m_82127_("status")
                .executes(ctx -> statusAcidRain(ctx.getSource()))
            )
        );

        // Brigadier merges literal nodes that share a name, so the three weather registrations add
        // acidrain, meteor and tornado side by side under one weather node. This acid-rain path
        // defaults to 6000 ticks (300 s) and accepts up to 1000000, unlike /acidrain start.
        dispatcher.register(Commands.m_82127_("weather")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("acidrain")
                .executes(ctx -> startDisaster(ctx.getSource(), "acid_rain", 6000, "Acid rain"))
                .then(Commands.m_82129_("duration", IntegerArgumentType.integer(1, 1000000))
                    .executes(ctx -> startDisaster(ctx.getSource(), "acid_rain",
                        IntegerArgumentType.getInteger(ctx, "duration"), "Acid rain")))
            )
        );

        // Arguments nest, so duration can be given alone or followed by intensity; with neither,
        // the shower lasts 600 ticks (30 s) at intensity 2.
        dispatcher.register(Commands.m_82127_("weather")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("meteor")
                .executes(ctx -> startMeteor(ctx.getSource(), 600, 2))
                .then(Commands.m_82129_("duration", IntegerArgumentType.integer(1, 1000000))
                    .executes(ctx -> startMeteor(ctx.getSource(),
                        IntegerArgumentType.getInteger(ctx, "duration"), 2))
                    .then(Commands.m_82129_("intensity", IntegerArgumentType.integer(1, 100))
                        .executes(ctx -> startMeteor(ctx.getSource(),
                            IntegerArgumentType.getInteger(ctx, "duration"),
                            IntegerArgumentType.getInteger(ctx, "intensity")))
                    )
                )
            )
        );

        // Tornado defaults to 1200 ticks, reported as 60 seconds.
        dispatcher.register(Commands.m_82127_("weather")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("tornado")
                .executes(ctx -> startDisaster(ctx.getSource(), "tornado", 1200, "Tornado"))
                .then(Commands.m_82129_("duration", IntegerArgumentType.integer(1, 1000000))
                    .executes(ctx -> startDisaster(ctx.getSource(), "tornado",
                        IntegerArgumentType.getInteger(ctx, "duration"), "Tornado")))
            )
        );
    }

    private static int startMeteor(CommandSourceStack source, int duration, int intensity) {
        ServerLevel level = source.m_81372_();
        // Set before the start call so the new shower sees it; this class never resets it, so it
        // carries over to later showers.
        Meteor.setIntensity(intensity);
        DisasterManager.forceStartDisaster(level, "meteor", duration);
        // Seconds come from integer division, so 30 ticks report as 1s and 10 ticks as 0s.
        source.m_288197_(() -> Component.m_237113_("Meteor shower started for " + (duration / 20) + "s (intensity: " + intensity + ")"), true);
        return 1;
    }

    /**
     * Shared by acid rain and tornado; it returns 1 as the success count without checking what
     * DisasterManager did.
     */
    private static int startDisaster(CommandSourceStack source, String type, int duration, String displayName) {
        DisasterManager.forceStartDisaster(source.m_81372_(), type, duration);
        // True lets the message also reach other operators and the log; the status reply passes
        // false.
        source.m_288197_(() -> Component.m_237113_(displayName + " started for " + (duration / 20) + " seconds"), true);
        return 1;
    }

    /**
     * Only /acidrain stop reaches this; meteor and tornado have no stop branch here.
     */
    private static int stopDisaster(CommandSourceStack source, String type, String displayName) {
        DisasterManager.forceStopDisaster(source.m_81372_(), type);
        source.m_288197_(() -> Component.m_237113_(displayName + " stopped"), true);
        return 1;
    }

    private static int statusAcidRain(CommandSourceStack source) {
        // Reports acid rain only; the level is not consulted.
        boolean active = AcidRain.isAcidRainActive();
        source.m_288197_(() -> Component.m_237113_("Acid rain: " + (active ? "ACTIVE" : "inactive")), false);
        return 1;
    }
}
