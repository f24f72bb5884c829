/*
 * Runs the mod's commands through the host server's dispatcher with a source whose permission
 * level is given per call and whose feedback lines are collected in out. Before each test the
 * mod's server-starting hook registers the commands on that dispatcher. Before and after each test
 * the three disasters are stopped, the level is unloaded, client disaster data is cleared and
 * meteor intensity goes back to 2, because all of that state is static. Durations are given in
 * ticks and reported in whole seconds at 20 ticks per second.
 */
package com.fenletro.command;

import static org.junit.jupiter.api.Assertions.*;

import com.fenletro.TestHost;
import com.fenletro.client.ClientDisasterData;
import com.fenletro.disaster.AcidRain;
import com.fenletro.disaster.DisasterManager;
import com.fenletro.disaster.Meteor;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest {
    final ServerLevel level = TestHost.level();
    final ServerPlayer p = TestHost.player(level);
    final List<String> out = new ArrayList<>();

    @BeforeEach
    void serverStarts() { ModLoader.serverStarting(level.server.m_129892_().getDispatcher()); }

    @BeforeEach @AfterEach
    void reset() {
        for (String t : new String[] {"acid_rain", "meteor", "tornado"}) DisasterManager.forceStopDisaster(level, t);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level));
        ClientDisasterData.getActiveDisasters().clear();
        Meteor.setIntensity(2);
    }

    /**
     * Returns the dispatcher's result, 1 when the command ran and 0 when it was refused for
     * permission or an out-of-range argument; feedback is appended to out.
     */
    int run(int permission, String line) {
        return level.server.m_129892_().m_230957_(new CommandSourceStack(level, p, permission, out::add), line);
    }
    static boolean on(String type) { return DisasterManager.isDisasterActive(type); }

    @Test
    void commandsStartStopAndReportDisasters() {
        // 100 ticks is reported as 5 seconds. After 1 + 98 ticks the rain is still on, and the
        // 100th tick ends it.
        assertEquals(1, run(2, "/acidrain start 100"));
        assertTrue(on("acid_rain"));
        TestHost.tick(level, 1);
        assertEquals(1, run(2, "/acidrain status"));
        TestHost.tick(level, 98);
        assertTrue(on("acid_rain"));
        TestHost.tick(level, 1);
        assertFalse(on("acid_rain"), "runs for the given 100 ticks");
        run(2, "/acidrain status");
        // Without a duration, /acidrain start runs for 120 seconds and /weather acidrain for 300
        // seconds.
        run(2, "/acidrain start");
        TestHost.tick(level, 1);
        run(2, "/acidrain stop");
        assertFalse(on("acid_rain"));
        assertFalse(AcidRain.isAcidRainActive());
        run(2, "/weather acidrain");
        run(2, "/weather tornado 40");
        // 30 ticks is reported as "1s" because 30 / 20 is truncated to 1; intensity 3 is stored
        // globally in Meteor.
        run(2, "/weather meteor 30 3");
        assertTrue(on("acid_rain") && on("tornado") && on("meteor"));
        assertEquals(3, Meteor.getIntensity());
        // With no arguments the meteor shower runs 30 seconds and intensity is set back to 2
        // rather than kept at 3; a bare tornado gets 60 seconds.
        run(2, "/weather meteor");
        assertEquals(2, Meteor.getIntensity());
        run(2, "/weather tornado");
        assertEquals(List.of("Acid rain started for 5 seconds", "Acid rain: ACTIVE", "Acid rain: inactive",
                "Acid rain started for 120 seconds", "Acid rain stopped", "Acid rain started for 300 seconds",
                "Tornado started for 2 seconds", "Meteor shower started for 1s (intensity: 3)",
                "Meteor shower started for 30s (intensity: 2)", "Tornado started for 60 seconds"), out);
    }

    @Test
    void commandsNeedLevelTwoAndKeepArgumentsInBounds() {
        // Permission level 1 is refused for every command, including the read-only status query.
        for (String line : List.of("acidrain start", "acidrain status", "weather tornado", "weather meteor"))
            assertEquals(0, run(1, line), line);
        // Bounds as checked: /acidrain start takes 1 to 72000 ticks, /weather acidrain at most
        // 1000000, tornado and meteor durations at least 1, and meteor intensity 1 to 100. Each
        // refused line starts nothing and leaves intensity at 2.
        for (String line : List.of("acidrain start 0", "acidrain start 72001", "weather acidrain 1000001",
                "weather tornado 0", "weather meteor 0", "weather meteor 10 0", "weather meteor 10 101"))
            assertEquals(0, run(2, line), line);
        assertFalse(on("acid_rain") || on("tornado") || on("meteor"));
        assertEquals(2, Meteor.getIntensity());
        assertEquals(1, run(2, "acidrain start 72000"));
        // The largest meteor duration and intensity are both accepted, and intensity becomes 100.
        assertEquals(1, run(2, "weather meteor 1000000 100"));
        assertEquals(100, Meteor.getIntensity());
        assertTrue(on("acid_rain") && on("meteor"));
    }
}
