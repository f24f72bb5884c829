/*
 * Spawns the mod's mobs in a host level floored at y 63 over x and z -40 to 39, seeds each mob's
 * random with 7 and ticks to check their behaviour. Covered are guard alerting, shielding and
 * leaps; archer shooting, dodging and pillaring; guard and boss climbing and bridging; boss bar
 * phases, slam and summons; soldier targeting and gear tiers; and meteor and lava bomb impacts.
 * tough gives the player 1000 health so long fights leave it alive and damage can be read as an
 * exact difference. The boss bar is read from the private bossEvent field by reflection.
 */
package com.fenletro.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.fenletro.TestHost;
import java.lang.reflect.Field;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

class MobsTest {
    static final DamageSources DS = DamageSources.INSTANCE;

    static ServerLevel level() {
        ServerLevel l = TestHost.level();
        for (int x = -40; x < 40; x++)
            for (int z = -40; z < 40; z++) l.m_7731_(new BlockPos(x, 63, z), Blocks.f_50652_.m_49966_(), 3);
        return l;
    }

    /**
     * The random is seeded before the entity joins the level, so its behaviour repeats from run to
     * run.
     */
    static <T extends Entity> T spawn(ServerLevel l, EntityType<T> type, double x, double y, double z) {
        T e = type.m_20615_(l);
        e.setPos(x, y, z);
        e.m_217043_().m_188584_(7);
        l.m_7967_(e);
        return e;
    }

    /**
     * The player's health is raised to 1000, so the asserts can compare it against 1000.
     */
    static ServerPlayer tough(ServerLevel l) {
        ServerPlayer p = TestHost.player(l);
        p.m_217043_().m_188584_(7);
        p.m_21051_(Attributes.f_22276_).m_22100_(1000);
        p.m_21153_(1000);
        return p;
    }

    static ServerBossEvent bar(DungeonBossEntity b) throws Exception {
        Field f = DungeonBossEntity.class.getDeclaredField("bossEvent");
        f.setAccessible(true);
        return (ServerBossEvent) f.get(b);
    }

    // Keeps the player 9 blocks west of the mob until it leaps; true if the landing then throws
    // the player up and hurts it by dmg.
    static boolean leapLands(ServerLevel l, Mob m, ServerPlayer p, float dmg) {
        // The first loop moves the player up to 80 times and waits for the mob's upward motion to
        // reach 0.4 as the sign of a leap. The second loop gives up to 30 ticks for the landing
        // and compares health across the single tick in which the player is thrown up.
        for (int i = 0; i < 80 && m.m_20184_().f_82480_ < 0.4; i++) { p.setPos(m.m_20185_() - 9, 64, m.m_20189_()); TestHost.tick(l, 1); }
        for (int i = 0; i < 30; i++) {
            float h = p.m_21223_();
            TestHost.tick(l, 1);
            if (p.m_20184_().f_82480_ > 0.1) return h - p.m_21223_() == dmg;
        }
        return false;
    }

    @Test
    void guardAlertsAlliesShieldsAndStrikesItsAttacker() {
        ServerLevel l = level();
        ServerPlayer p = tough(l);
        DungeonGuardEntity g = spawn(l, ModEntities.DUNGEON_GUARD.get(), 5.5, 64, 0.5);
        Mob cow = spawn(l, EntityType.f_20452_, 7.5, 64, 0.5);
        DungeonArcherEntity a = spawn(l, ModEntities.DUNGEON_ARCHER.get(), -10.5, 64, 8.5);
        float full = g.m_21223_();
        // The guard accepts the 10 damage from the cow, and the archer about 18 blocks away takes
        // the cow as its target too.
        assertTrue(g.m_6469_(DS.m_269333_(cow), 10));
        assertSame(cow, a.m_5448_(), "ally archer alerted");
        assertNotEquals(0, g.m_20184_().f_82481_);
        // Removing the archer leaves the cow to the guard's own melee goal alone.
        a.m_146870_();
        TestHost.tick(l, 1);
        assertSame(cow, g.m_5448_());
        assertEquals(2, cow.m_21223_(), 1e-3, "own melee goal: 8 at a reach of 2.1");
        assertTrue(g.m_21023_(MobEffects.f_19606_));
        // With the effect on, 10 damage is cut to 4, so health ends at full - 10 - 4 = full - 14.
        g.m_6469_(DS.m_269333_(cow), 10);
        assertEquals(full - 14, g.m_21223_(), 1e-3, "shielded hit cut to 40%");
        // With the cow dead the guard turns to the player, and the leap landing must take exactly
        // 6.
        cow.m_6074_();
        assertTrue(leapLands(l, g, p, 6), "leap");
    }

    @Test
    void archerShootsAndPillarsUpToAHighTarget() {
        ServerLevel l = level();
        ServerPlayer p = TestHost.player(l);
        l.m_7731_(new BlockPos(0, 64, 0), Blocks.f_50652_.m_49966_(), 3);
        l.m_7731_(new BlockPos(0, 65, 0), Blocks.f_50652_.m_49966_(), 3);
        // The player stands on a two-block pillar at y 66 and the archer at x 10.5; after 120
        // ticks the archer must have hit the player and built itself up to at least y 65.
        p.setPos(0.5, 66, 0.5);
        DungeonArcherEntity a = spawn(l, ModEntities.DUNGEON_ARCHER.get(), 10.5, 64, 0.5);
        TestHost.tick(l, 120);
        assertSame(p, a.m_5448_());
        assertTrue(p.m_21223_() < p.m_21233_());
        assertTrue(a.m_20186_() >= 65, "archer built a pillar under itself: y=" + a.m_20186_());
        // Being hit sets the archer's upward motion to exactly 0.25.
        a.m_6469_(DS.m_269333_(p), 1);
        assertEquals(0.25, a.m_20184_().f_82480_, 1e-9, "dodge");
        // The guard and the boss build up to a target 5 up within 8 blocks and bridge a 4-wide
        // ditch, then go back to melee.
        for (EntityType<? extends Zombie> type : List.of(ModEntities.DUNGEON_GUARD.get(), ModEntities.DUNGEON_BOSS.get())) {
            l = level();
            p = tough(l);
            // The pillar fills y 64 to 68 with the player on top at 69, 4 blocks from the mob.
            // Reaching y 68 while a block stands at (4, 67, 0) shows the mob built its own pillar.
            for (int y = 64; y < 69; y++) l.m_7731_(new BlockPos(0, y, 0), Blocks.f_50652_.m_49966_(), 3);
            p.setPos(0.5, 69, 0.5);
            Zombie z = spawn(l, type, 4.5, 64, 0.5);
            double top = 0;
            for (int i = 0; i < 200; i++) { TestHost.tick(l, 1); top = Math.max(top, z.m_20186_()); }
            assertTrue(top >= 68 && !l.m_8055_(new BlockPos(4, 67, 0)).m_60795_(), type + " climbed a pillar: " + top);
            assertTrue(p.m_21223_() < 1000, "melee after climbing");
            l = level();
            p = tough(l);
            // A 4-wide trench at x 0 to 3 is cut through the floor for all z, so the mob at x -2.5
            // has to bridge it to reach the player at 16.5.
            for (int x = 0; x < 4; x++)
                for (int zz = -40; zz < 40; zz++) l.m_7731_(new BlockPos(x, 63, zz), Blocks.f_50016_.m_49966_(), 3);
            p.setPos(16.5, 64, 0.5);
            z = spawn(l, type, -2.5, 64, 0.5);
            TestHost.tick(l, 200);
            for (int x = 0; x < 4; x++) assertFalse(l.m_8055_(new BlockPos(x, 63, 0)).m_60795_(), type + " bridged x=" + x);
            assertTrue(p.m_21223_() < 1000, "melee after bridging");
        }
    }

    @Test
    void bossBarPhaseTwoSlamAndSummons() throws Exception {
        ServerLevel l = level();
        ServerPlayer p = tough(l);
        DungeonBossEntity b = spawn(l, ModEntities.DUNGEON_BOSS.get(), 2.5, 64, 0.5);
        // Taking 60 percent of max health leaves progress 0.4 and switches to phase 2: a purple
        // bar, two effects and a shockwave that takes 8, leaving 1000 - 8 = 992.
        b.m_6469_(DS.m_269425_(), b.m_21233_() * 0.6f);
        TestHost.tick(l, 1);
        ServerBossEvent bar = bar(b);
        assertTrue(bar.getPlayers().contains(p));
        assertEquals(0.4f, bar.getProgress(), 1e-3);
        assertEquals(BossEvent.BossBarColor.PURPLE, bar.getColor());
        assertTrue(b.m_21023_(MobEffects.f_19596_) && b.m_21023_(MobEffects.f_19600_));
        assertEquals(992, p.m_21223_(), 1e-3, "phase-2 shockwave");
        boolean slam = false; // only the slam sets the player's upward motion to 0.6
        for (int i = 0; i < 150; i++) { TestHost.tick(l, 1); slam |= p.m_20184_().f_82480_ == 0.6; }
        // About 220 ticks in total are enough for the boss to summon exactly two guards, which
        // already target the player.
        TestHost.tick(l, 70);
        var guards = l.m_45976_(DungeonGuardEntity.class, null);
        assertEquals(2, guards.size());
        assertSame(p, guards.get(0).m_5448_());
        b.m_6074_();
        // Killing the boss removes all players from the bar.
        assertTrue(bar.getPlayers().isEmpty());
        assertTrue(slam, "ground slam");
    }

    @Test
    void guerrillaSoldierHuntsOtherMobsButNotItsOwnKind() {
        ServerLevel l = level();
        ServerPlayer p = TestHost.player(l);
        l.m_7731_(new BlockPos(100, 63, 0), Blocks.f_50652_.m_49966_(), 3);
        p.setPos(100.5, 64, 0.5); // beyond follow range
        GuerrillaSoldierEntity s = spawn(l, ModEntities.GUERRILLA_SOLDIER.get(), 0.5, 64, 0.5);
        // A second soldier stands 1 block away, so taking the cow at 4 blocks as its target shows
        // soldiers pass over their own kind.
        spawn(l, ModEntities.GUERRILLA_SOLDIER.get(), 1.5, 64, 0.5);
        Mob cow = spawn(l, EntityType.f_20452_, 4.5, 64, 0.5);
        // Waits up to 100 ticks for a target to be chosen, then gives the soldier 60 more ticks to
        // hurt the cow.
        for (int i = 0; i < 100 && s.m_5448_() == null; i++) TestHost.tick(l, 1);
        assertSame(cow, s.m_5448_());
        TestHost.tick(l, 60);
        assertTrue(cow.m_21223_() < cow.m_21233_());
    }

    @Test
    void meteorExplodesInTheGroundAndLavaBombLeavesLava() {
        ServerLevel l = level();
        TestHost.player(l);
        BlockPos floor = new BlockPos(-6, 63, -6);
        MeteorEntity m = spawn(l, ModEntities.METEOR.get(), -5.5, 70.5, -5.5); // inside the floor after 5 ticks
        LavaBombEntity bomb = spawn(l, ModEntities.LAVA_BOMB.get(), 5.5, 66, 5.5);
        TestHost.tick(l, 4);
        assertFalse(m.isRemoved());
        // After 4 ticks the meteor still exists and the floor block under it is still there.
        assertFalse(l.m_8055_(floor).m_60795_());
        TestHost.tick(l, 6);
        assertTrue(bomb.isRemoved());
        // The bomb is gone, lava fills (5, 64, 5) and the floor block at y 63 below it is gone.
        assertTrue(l.m_8055_(new BlockPos(5, 64, 5)).m_60713_(Blocks.f_49991_));
        assertTrue(l.m_8055_(new BlockPos(5, 63, 5)).m_60795_());
        assertTrue(m.isRemoved());
        // The meteor removed itself and its explosion cleared the floor block under it.
        assertTrue(l.m_8055_(floor).m_60795_());
    }

    @Test
    void bossShieldCutsTo30PercentAndPhaseTwoStartsAtHalfHealth() throws Exception {
        ServerLevel l = level();
        DungeonBossEntity b = spawn(l, ModEntities.DUNGEON_BOSS.get(), 30.5, 64, 0.5);
        float max = b.m_21233_();
        // With max 200, 99 damage keeps the bar red, and the next 1 point reaching exactly half
        // turns it purple, so phase 2 starts at half health.
        b.m_6469_(DS.m_269425_(), max / 2 - 1);
        TestHost.tick(l, 1);
        assertEquals(BossEvent.BossBarColor.RED, bar(b).getColor());
        b.m_6469_(DS.m_269425_(), 1);
        TestHost.tick(l, 1);
        assertEquals(BossEvent.BossBarColor.PURPLE, bar(b).getColor());
        ServerPlayer p = tough(l);
        p.setPos(33.5, 64, 0.5);
        // With the player 3 blocks away, waits up to 100 ticks for the shield effect; 10 damage is
        // then cut to 3.
        for (int i = 0; i < 100 && !b.m_21023_(MobEffects.f_19606_); i++) TestHost.tick(l, 1);
        float h = b.m_21223_();
        b.m_6469_(DS.m_269425_(), 10);
        assertEquals(h - 3, b.m_21223_(), 1e-3);
        TestHost.tick(l, 10);
        // One melee hit takes 18 from 1000.
        assertEquals(982, p.m_21223_(), 1e-3, "melee hit");
        assertTrue(leapLands(l, b, p, 10), "leap");
    }

    @Test
    void customMobsKeepTheirOwnStatsWhenTheyJoinTheLevel() {
        ServerLevel l = level();
        // The boss, guard and soldier keep max health 200, 60 and 30 after joining the level.
        assertEquals(200, spawn(l, ModEntities.DUNGEON_BOSS.get(), 0.5, 64, 5.5).m_21233_());
        assertEquals(60, spawn(l, ModEntities.DUNGEON_GUARD.get(), 0.5, 64, 8.5).m_21233_());
        assertEquals(30, spawn(l, ModEntities.GUERRILLA_SOLDIER.get(), 0.5, 64, 11.5).m_21233_());
    }

    @Test
    void soldierGearTiersAreHalfOpenAndStatsCapAt5000() {
        ServerLevel l = level();
        // Each case is spawn x, expected main-hand item and expected max health. 499 and 500 land
        // in different tiers, and the health values fit 30 plus one per 100 blocks: 499 gives
        // 34.99 and 5000 gives 80. 9000 stays at the 5000 values.
        Object[][] cases = {{499.0, Items.f_42420_, 34.99}, {500.0, Items.f_42425_, 35.0}, {5000.0, Items.f_42393_, 80.0}, {9000.0, Items.f_42393_, 80.0}};
        for (Object[] c : cases) {
            GuerrillaSoldierEntity s = ModEntities.GUERRILLA_SOLDIER.get().m_20615_(l);
            s.setPos((double) c[0], 64, 0);
            s.m_6518_(l, new DifficultyInstance(1), MobSpawnType.NATURAL, null, null);
            assertEquals(c[1], s.m_21205_().m_41720_(), "weapon at " + c[0]);
            assertEquals((double) c[2], s.m_21233_(), 1e-3);
            // Health is raised to the new maximum at spawn, not left at the old value.
            assertEquals(s.m_21233_(), s.m_21223_(), 1e-3);
            // Every drop chance is 0, so the soldier's gear never drops.
            for (float d : s.dropChances) assertEquals(0f, d);
        }
    }
}
