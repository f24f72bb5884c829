/*
 * Drives the disaster system on a host server level by setting game time, reseeding the level
 * random and ticking. It covers the periodic disaster roll, acid rain set off when rain starts,
 * the world effects of all eight disaster types and the screen shake packet. DisasterManager keeps
 * active disasters statically, so before and after each test every type is stopped, the level is
 * unloaded, client disaster data and shake are cleared and meteor intensity goes back to 2.
 * Helpers place and count blocks in squares centred on x 0, z 0.
 */
package com.fenletro.disaster;

import static org.junit.jupiter.api.Assertions.*;

import com.fenletro.ModItems;
import com.fenletro.TestHost;
import com.fenletro.client.ClientDisasterData;
import com.fenletro.client.ScreenShakeHandler;
import com.fenletro.network.ModNetwork;
import com.fenletro.network.ScreenShakePacket;
import java.util.List;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DisasterTest {
    static final String[] TYPES = {"earthquake", "tornado", "meteor", "acid_rain", "blizzard", "heat_wave", "flood", "volcanic"};
    static final Block STONE = Blocks.BY_NAME.get("stone");
    final ServerLevel level = TestHost.level();
    final ServerPlayer p = TestHost.player(level);

    @BeforeEach @AfterEach
    void reset() {
        for (String t : TYPES) DisasterManager.forceStopDisaster(level, t);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level));
        ClientDisasterData.getActiveDisasters().clear();
        ScreenShakeHandler.start(0, 0);
        Meteor.setIntensity(2);
    }

    // first float in [lo, hi), the next 7 miss every disaster chance
    static long seed(float lo, float hi) {
        // Seeds are tried upward from 0, so the same smallest matching seed is returned on every
        // run.
        for (long s = 0; ; s++) {
            Random r = new Random(s);
            float f = r.nextFloat();
            boolean ok = f >= lo && f < hi;
            for (int i = 0; i < 7; i++) ok &= r.nextFloat() >= 0.012f;
            if (ok) return s;
        }
    }
    /**
     * A seed whose first float lies in [0.007, 0.01); at game time 1199 it starts an earthquake
     * and nothing else.
     */
    static final long QUAKE = seed(0.007f, 0.01f);
    /**
     * The reseed comes after setting the time and just before the tick, so the roll inside that
     * tick draws exactly the chosen floats.
     */
    void roll(long time, long seed) { level.gameTime = time; level.f_46441_.m_188584_(seed); level.tick(); }
    // game time kept off the 1200-tick check
    void run(int n) { for (int i = 0; i < n; i++) { level.gameTime = 1; level.tick(); } }
    void start(String type, int ticks) { DisasterManager.forceStartDisaster(level, type, ticks); }
    static boolean on(String type) { return DisasterManager.isDisasterActive(type); }
    /**
     * Sets a (2r+1) x (2r+1) square at height y, e.g. 33 x 33 blocks for r 16.
     */
    void fill(int r, int y, Block b) { for (int x = -r; x <= r; x++) for (int z = -r; z <= r; z++) set(x, y, z, b); }
    void set(int x, int y, int z, Block b) { level.m_7731_(new BlockPos(x, y, z), b.m_49966_(), 3); }
    /**
     * All three ranges are inclusive: r 16 over y 64 to 68 checks 33 * 33 * 5 = 5445 positions.
     */
    int count(Block b, int r, int y0, int y1) {
        int n = 0;
        for (int x = -r; x <= r; x++) for (int z = -r; z <= r; z++) for (int y = y0; y <= y1; y++)
            if (level.m_8055_(new BlockPos(x, y, z)).m_60713_(b)) n++;
        return n;
    }
    /**
     * Extra players stand at y 64 and are added to the level so disaster effects that go through
     * the level's players reach them.
     */
    ServerPlayer player(double x, double z) { ServerPlayer q = new ServerPlayer(level); q.setPos(x, 64, z); level.m_7967_(q); return q; }
    Animal animal(double x, double z) { Animal a = EntityType.f_20555_.m_20615_(level); a.setPos(x, 64, z); level.m_7967_(a); return a; }
    static float temp(ServerPlayer q) { return TestHost.stats(q).getTemperature(); }

    @Test
    void checkTickRollsAnnouncesAndEndsADisaster() {
        // At game time 1 no roll happens even with the quake seed; only game time 1199 triggers
        // the check.
        roll(1, QUAKE);
        assertFalse(on("earthquake"));
        roll(1199, QUAKE);
        assertTrue(on("earthquake"));
        assertTrue(ClientDisasterData.isActive("earthquake"));
        assertTrue(p.messages.contains("[WARNING] Earthquake incoming!"));
        // An earthquake started by the roll has ended within 200 ticks, and both the server state
        // and the client copy are cleared, with an end message sent.
        run(200);
        assertFalse(on("earthquake"));
        assertFalse(ClientDisasterData.isActive("earthquake"));
        assertTrue(p.messages.contains("[INFO] Earthquake has ended."));
    }

    @Test
    void noRollWithoutPlayersOrOffOverworldAndCooldownOutlastsTheRun() {
        // An overworld with no players and a nether level with a player both reach the check with
        // the quake seed, and neither starts anything.
        ServerLevel empty = TestHost.level(), nether = new ServerLevel(Level.f_46429_);
        nether.m_7967_(new ServerPlayer(nether));
        for (ServerLevel l : List.of(empty, nether)) { l.gameTime = 1199; l.f_46441_.m_188584_(QUAKE); l.tick(); }
        assertFalse(on("earthquake"));
        // A creative player still counts as present for the roll.
        p.creative = true;
        roll(1199, QUAKE);
        assertTrue(on("earthquake"));
        // If the first roll is tick A, the roll at A+6199 is refused even though the quake is long
        // over, and the next one at A+6200 passes.
        run(6198);
        roll(1199, QUAKE);
        assertFalse(on("earthquake"));
        roll(1199, QUAKE);
        assertTrue(on("earthquake"));
    }

    @Test
    void rainStartMayBringAcidRainWhichKeepsRainUntilOverworldUnload() {
        level.raining = true;
        // Rain that was already falling with a first float of 0.1 or more does not count as a
        // fresh start with a hit.
        roll(1, seed(0.1f, 1));
        assertFalse(on("acid_rain"));
        level.raining = false;
        run(1);
        level.raining = true;
        // Rain has to stop for a tick and start again; a first float below 0.1 on that start
        // brings acid rain.
        roll(1, seed(0, 0.1f));
        assertTrue(on("acid_rain"));
        assertTrue(p.messages.contains("[WARNING] Acid Rain incoming!"));
        level.raining = false;
        run(1);
        // While acid rain is active, rain switched off is switched back on within a tick.
        assertTrue(level.raining);
        assertTrue(AcidRain.isAcidRainActive());
        // Unloading a non-overworld level leaves acid rain running; only the overworld unload
        // stops it.
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(new ServerLevel(Level.f_46429_)));
        assertTrue(on("acid_rain"));
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level));
        assertFalse(on("acid_rain"));
        assertFalse(AcidRain.isAcidRainActive());
    }

    @Test
    void earthquakeShakesBreaksOnlyFragileBlocksAndOpensCrevasses() {
        level.f_46441_.m_188584_(3);
        // Five layers of the block held in glass sit over the stone at y 63, so only fragile
        // blocks should break.
        for (int y = 64; y <= 68; y++) fill(16, y, Blocks.f_50058_);
        int glass = count(Blocks.f_50058_, 16, 64, 68), stone = count(STONE, 16, 63, 63);
        start("earthquake", 100);
        run(100);
        assertTrue(ScreenShakeHandler.isShaking());
        assertTrue(count(Blocks.f_50058_, 16, 64, 68) < glass);
        assertEquals(stone, count(STONE, 16, 63, 63));
        for (int y = 64; y <= 68; y++) fill(16, y, Blocks.f_50016_);
        // Tries up to 30 fresh one-tick quakes, each stopped again so the next start is new, until
        // one of them opens a crevasse in the stone layer.
        for (int i = 0; i < 30 && count(STONE, 16, 63, 63) == stone; i++) { start("earthquake", 101); run(1); DisasterManager.forceStopDisaster(level, "earthquake"); }
        assertTrue(count(STONE, 16, 63, 63) < stone);
    }

    @Test
    void tornadoThrowsCoreEntitiesPullsOthersAndLiftsLightBlocks() {
        level.f_46441_.m_188584_(5);
        fill(16, 64, Blocks.f_50081_);
        int torches = count(Blocks.f_50081_, 16, 64, 64), stones = count(STONE, 16, 63, 63);
        // The coordinates -15, -9, -3, 3, 9, 15 on each axis give 36 animals spread around the
        // tornado.
        for (int x = -15; x <= 15; x += 6) for (int z = -15; z <= 15; z += 6) animal(x + 0.5, z + 0.5);
        start("tornado", 21);
        run(1);
        List<Animal> all = level.m_45976_(Animal.class, null);
        // Animals at the core are thrown up at exactly 0.4 and lose 2 health; those further out
        // get a smaller upward push plus horizontal motion toward the centre.
        assertTrue(all.stream().anyMatch(a -> a.m_20184_().f_82480_ == 0.4 && a.m_21223_() == a.m_21233_() - 2));
        assertTrue(all.stream().anyMatch(a -> { var v = a.m_20184_(); return v.f_82480_ > 0 && v.f_82480_ < 0.4 && v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_ > 0; }));
        int lifted = level.m_45976_(FallingBlockEntity.class, null).size();
        // At most 8 blocks are lifted per tick. The torch and stone totals drop by exactly the
        // number of falling block entities, so each lifted block became one of them.
        assertTrue(lifted > 0 && lifted <= 8);
        assertTrue(count(STONE, 16, 63, 63) < stones, "ground blocks lift");
        assertEquals(torches + stones - lifted, count(Blocks.f_50081_, 16, 64, 64) + count(STONE, 16, 63, 63));
        run(20); // ends; the next tornado starts at the player's new place
        p.setPos(300.5, 64, 300.5);
        for (int x = 280; x <= 320; x++) for (int z = 280; z <= 320; z++) set(x, 63, z, STONE);
        Animal far = animal(300.5, 300.5);
        start("tornado", 21);
        run(1);
        // Horizontal motion on the animal at 300.5 shows the new tornado is centred on the
        // player's current position.
        assertNotEquals(0, far.m_20184_().f_82479_);
    }

    @Test
    void meteorShowerSummonsIntensityFireballsPerPlayerHighAbove() {
        // Two players times intensity 3 gives the 6 fireballs checked below.
        player(10.5, 10.5);
        Meteor.setIntensity(3);
        start("meteor", 6);
        run(1);
        List<LargeFireball> balls = level.m_45976_(LargeFireball.class, null);
        assertEquals(6, balls.size());
        // Each fireball spawns at y 164, 100 above the players, and within 61 blocks of the origin
        // on x and z.
        for (LargeFireball b : balls) assertTrue(b.m_20186_() == 164 && Math.abs(b.m_20185_()) <= 61 && Math.abs(b.m_20189_()) <= 61);
    }

    @Test
    void acidRainHurtsWearsArmourAndCorrodesSurface() {
        level.f_46441_.m_188584_(9);
        Block ice = Blocks.f_50126_, leaves = Blocks.BY_NAME.get("oak_leaves"), copper = Blocks.BY_NAME.get("copper_block"), wheat = Blocks.BY_NAME.get("wheat");
        for (int x = -40; x <= 40; x++) for (int z = -40; z <= 40; z++) {
            // Columns cycle by x mod 4: ice, oak leaves, copper, then stone with wheat on top. In
            // the 81 x 81 area each kind fills 20 columns, e.g. 81 * 20 = 1620 leaf blocks.
            int k = Math.floorMod(x, 4);
            set(x, 63, z, k == 0 ? ice : k == 1 ? leaves : k == 2 ? copper : STONE);
            if (k == 3) set(x, 64, z, wheat);
        }
        int wheats = count(wheat, 40, 64, 64);
        ItemStack helmet = new ItemStack(ModItems.TIN_HELMET.get());
        p.m_8061_(EquipmentSlot.HEAD, helmet);
        Animal dry = animal(4.5, 4.5), wet = animal(-5.5, -5.5);
        set(-6, 64, -6, Blocks.f_49990_);
        start("acid_rain", 601);
        run(1);
        // After one tick the exposed player has lost 1 of 20 health and the helmet 1 durability.
        // The animal standing in a water block loses 3 instead of 1.
        assertEquals(19, p.m_21223_());
        assertEquals(1, helmet.getDamageValue());
        assertEquals(dry.m_21233_() - 1, dry.m_21223_());
        assertEquals(wet.m_21233_() - 3, wet.m_21223_());
        // Creative keeps the player alive through the 600 further ticks used to check the surface:
        // ice becomes water, leaves vanish, copper turns exposed and wheat breaks.
        p.creative = true;
        run(600);
        assertTrue(count(Blocks.f_49990_, 40, 63, 63) > 0);
        assertTrue(count(leaves, 40, 63, 63) < 81 * 20);
        assertTrue(count(Blocks.BY_NAME.get("exposed_copper"), 40, 63, 63) > 0);
        assertTrue(count(wheat, 40, 64, 64) < wheats, "crops break");
    }

    @Test
    void acidRainSparesFullHazmatCreativeAndRoofedAndGasMaskHalves() {
        // Four players stand at the corners of a square around the origin, and only the one at
        // -3.5, -3.5 has the stone roof placed at y 70 above it.
        ServerPlayer suit = player(3.5, 3.5), mask = player(-3.5, 3.5), creative = player(3.5, -3.5), roofed = player(-3.5, -3.5);
        suit.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.HAZMAT_CHESTPLATE.get()));
        suit.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.HAZMAT_LEGGINGS.get()));
        ItemStack boots = new ItemStack(ModItems.HAZMAT_BOOTS.get()), helmet = new ItemStack(ModItems.TIN_HELMET.get());
        suit.m_8061_(EquipmentSlot.FEET, boots);
        mask.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.GAS_MASK.get()));
        creative.creative = true;
        roofed.m_8061_(EquipmentSlot.HEAD, helmet);
        set(-4, 70, -4, STONE);
        start("acid_rain", 21);
        run(1);
        assertEquals(20, suit.m_21223_());
        assertEquals(0, boots.getDamageValue());
        // The gas mask halves the 1 point of acid damage to 0.5.
        assertEquals(19.5f, mask.m_21223_());
        assertEquals(20, creative.m_21223_());
        // The roof blocks both the damage and the wear on the roofed player's helmet.
        assertEquals(20, roofed.m_21223_());
        assertEquals(0, helmet.getDamageValue());
    }

    @Test
    void blizzardChillsAndHeatWaveHeatsExposedSurvivalPlayersAndSnowLayersBuild() {
        level.f_46441_.m_188584_(11);
        ServerPlayer roofed = player(5.5, 5.5), creative = player(-5.5, 5.5);
        creative.creative = true;
        set(5, 70, 5, STONE);
        float t = temp(p), thirst = TestHost.stats(p).getThirst();
        start("blizzard", 401);
        run(1);
        // One blizzard tick takes 0.3 from an exposed survival player's temperature and adds two
        // effects; the roofed and creative players are untouched.
        assertEquals(t - 0.3f, temp(p), 1e-4);
        assertTrue(p.m_21023_(MobEffects.f_19610_) && p.m_21023_(MobEffects.f_19597_));
        assertEquals(t, temp(roofed), 1e-4);
        assertEquals(t, temp(creative), 1e-4);
        assertFalse(roofed.m_21023_(MobEffects.f_19610_));
        Block wheat = Blocks.BY_NAME.get("wheat");
        fill(32, 63, STONE);
        // Wheat covers x -16 to 15 and z -16 to -1, which is 32 * 16 = 512 crops.
        for (int x = -16; x < 16; x++) for (int z = -16; z < 0; z++) set(x, 64, z, wheat);
        start("heat_wave", 241);
        run(1);
        // The blizzard is still active, so this tick includes both disasters, and the net result
        // is 0.1 below the start together with 0.05 thirst lost.
        assertEquals(t - 0.1f, temp(p), 1e-4);
        assertEquals(thirst - 0.05f, TestHost.stats(p).getThirst(), 1e-4);
        assertEquals(t, temp(roofed), 1e-4);
        run(400);
        assertTrue(count(wheat, 16, 64, 64) < 512, "crops dry");
        assertTrue(count(Blocks.f_50083_, 32, 64, 64) > 0, "fire");
        // Snow never stacks as blocks at y 65 or 66; instead layers at y 64 grow past 1.
        assertEquals(0, count(Blocks.f_50125_, 20, 65, 66));
        boolean deep = false;
        for (int x = -16; x < 16; x++) for (int z = -16; z < 16; z++) {
            var s = level.m_8055_(new BlockPos(x, 64, z));
            deep |= s.m_60713_(Blocks.f_50125_) && s.m_61143_(SnowLayerBlock.f_56581_) > 1;
        }
        assertTrue(deep);
    }

    @Test
    void floodFillsGroundNextToWaterOnly() {
        level.f_46441_.m_188584_(13);
        fill(32, 63, STONE);
        // Water lines at x -30, -25, -20, -15 and -10 run the full z range, leaving x 0 and beyond
        // with no water nearby.
        for (int x = -30; x <= -10; x += 5) for (int z = -32; z <= 32; z++) set(x, 64, z, Blocks.f_49990_);
        int water = count(Blocks.f_49990_, 32, 64, 64);
        start("flood", 21);
        run(1);
        // A flood also turns on rain.
        assertTrue(level.raining);
        assertTrue(count(Blocks.f_49990_, 32, 64, 64) > water);
        // New water appears only near existing water: nothing at x 0 to 32 becomes water.
        for (int x = 0; x <= 32; x++) for (int z = -32; z <= 32; z++)
            assertFalse(level.m_8055_(new BlockPos(x, 64, z)).m_60713_(Blocks.f_49990_));
    }

    @Test
    void volcanicEruptionLeavesLavaAndFire() {
        level.f_46441_.m_188584_(17);
        fill(32, 63, STONE);
        start("volcanic", 301);
        run(300);
        // Three hundred volcanic ticks leave both lava and fire somewhere in y 60 to 66.
        assertTrue(count(Blocks.f_49991_, 32, 60, 66) > 0);
        assertTrue(count(Blocks.f_50083_, 32, 60, 66) > 0);
    }

    @Test
    void shakePacketTurnsCameraWithinIntensityForItsTicks() {
        // Intensity 2 for 3 ticks. The packet goes to the server player, and over the loopback it
        // starts the client shake handler.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new ScreenShakePacket(2f, 3));
        for (int i = 0; i < 4; i++) {
            ViewportEvent.ComputeCameraAngles e = new ViewportEvent.ComputeCameraAngles(10, 20);
            MinecraftForge.EVENT_BUS.post(e);
            float dy = Math.abs(e.getYaw() - 10), dp = Math.abs(e.getPitch() - 20);
            // Each of the first three camera events moves yaw and pitch by more than 0 and at most
            // 2; the fourth leaves both unchanged.
            if (i < 3) assertTrue(dy <= 2 && dp <= 2 && dy > 0 && dp > 0);
            else assertEquals(0, dy + dp);
        }
    }
}
