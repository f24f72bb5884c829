/*
 * Places the mod's world-generation features into test levels and inspects what they write: which
 * block entities appear, whether rooms connect, where lanterns and lichen end up, and whether a
 * feature refuses a bad origin. Helpers look each feature up in the Forge registry and call it
 * with a seeded LegacyRandomSource, so a seed and an origin fix the whole result. Other helpers
 * read the level's private block and block-entity maps by reflection. Most checks use a level
 * widened to the depth the mixins give, and a last test ties the data-pack JSON files to the
 * registered features and their accepted heights.
 */
package com.fenletro.world;

import static org.junit.jupiter.api.Assertions.*;

import com.fenletro.TestHost;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class FeaturesTest {
    static final String NS = "blood_hardcore_survival";

    /**
     * Gives a fresh test level with minY -384 and height 704, so blocks from -384 to 319 are in
     * range for the deep features.
     */
    static ServerLevel deep() {
        ServerLevel l = TestHost.level();
        l.dimensionType = new DimensionType(-384, 704); // the mixin's world depth
        return l;
    }

    /**
     * Seed 42 unless a seed is given; the same seed and origin give the same placement, which the
     * comparison at the end of the first test relies on.
     */
    static boolean place(ServerLevel l, String id, int x, int y, int z) { return place(l, id, x, y, z, 42); }

    @SuppressWarnings("unchecked")
    static boolean place(ServerLevel l, String id, int x, int y, int z, long seed) {
        Feature<NoneFeatureConfiguration> f = (Feature<NoneFeatureConfiguration>) ForgeRegistries.FEATURES.getValue(new ResourceLocation(NS, id));
        return f.m_142674_(new FeaturePlaceContext<>(l, new LegacyRandomSource(seed), new BlockPos(x, y, z), NoneFeatureConfiguration.INSTANCE));
    }

    /**
     * Reads a private field declared on Level itself, looked up by name, to reach the map the
     * level stores its blocks or block entities in.
     */
    static Map<?, ?> map(Level l, String name) throws Exception {
        Field f = Level.class.getDeclaredField(name);
        f.setAccessible(true);
        return (Map<?, ?>) f.get(l);
    }

    /** "spawner <mob id>" and "chest <loot table>" for every block entity placed. */
    static List<String> found(Level l) throws Exception {
        // Other block entities are skipped. The list follows the map's iteration order, so tests
        // check it with contains or counts rather than by position.
        List<String> out = new ArrayList<>();
        for (Object be : map(l, "blockEntities").values())
            if (be instanceof SpawnerBlockEntity s) out.add("spawner " + s.getEntityId());
            else if (be instanceof ChestBlockEntity c) out.add("chest " + c.lootTable);
        return out;
    }

    /** Cells on start's level a walker reaches from it (air or web there and above), x and z within -16..31. */
    static Set<BlockPos> walk(Level l, BlockPos start) {
        // Breadth-first fill on one Y, using horizontal faces only. A cell counts only when it and
        // the cell above are open, as for a two-high walker. The window test |x - 7.5| < 24 admits
        // -16 (23.5) through 31 (23.5) and stops at -17 and 32 (24.5). seen.add comes last, so a
        // blocked cell is never marked and may be queued again, but it is rejected each time.
        Set<BlockPos> seen = new HashSet<>();
        Deque<BlockPos> todo = new ArrayDeque<>(List.of(start));
        for (BlockPos p; (p = todo.poll()) != null; )
            if (Math.abs(p.m_123341_() - 7.5) < 24 && Math.abs(p.m_123343_() - 7.5) < 24 && open(l, p) && open(l, p.m_7494_()) && seen.add(p))
                for (Direction d : Direction.Plane.HORIZONTAL.faces) todo.add(p.m_121945_(d));
        return seen;
    }

    static boolean open(Level l, BlockPos p) { return l.m_8055_(p).m_60795_() || l.m_8055_(p).m_60713_(Blocks.f_50033_); }

    static long count(List<String> l, String prefix) { return l.stream().filter(s -> s.startsWith(prefix)).count(); }

    static String read(String path) throws Exception {
        // Resources are looked up under /data/NS/ on the test classpath; a missing file fails with
        // its path as the message.
        try (InputStream in = FeaturesTest.class.getResourceAsStream("/data/" + NS + "/" + path)) {
            assertNotNull(in, path);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void featuresBuildStructuresWithSpawnersAndLootChests() throws Exception {
        // Each layout's spawners hold its own mobs; the layout is the source's first draw
        // (fortress, prison, library, catacombs; the catacombs' boss room lies beyond the clip).
        String[] mobs = {"f_20497_ f_20501_ f_20524_ f_20558_", "f_20458_ f_20493_ f_20501_ f_20524_", "f_20481_ f_20495_ f_20524_ f_20551_", "f_20479_ f_20501_ f_20523_ f_20554_"};
        // TreeSets sort each layout's mob ids, so the joined string can be compared with the
        // entries of mobs.
        List<Set<String>> seen = List.of(new TreeSet<>(), new TreeSet<>(), new TreeSet<>(), new TreeSet<>());
        boolean chests = false;
        ServerLevel l;
        // Sixty origins with seed i times 0x9E3779B97F4A7C15 for i = 0..59; the first seed is 0.
        for (long i = 0, seed = 0; i < 60; seed = ++i * 0x9E3779B97F4A7C15L) {
            assertTrue(place(l = deep(), "mega_dungeon", 15, -200, 15, seed));
            for (String s : found(l)) {
                // A fresh source with the same seed repeats the feature's first draw,
                // m_188503_(4), to tell which layout this seed built. substring(18) drops "spawner
                // minecraft:", which is 8 plus 10 characters.
                if (s.startsWith("spawner minecraft:")) seen.get(new LegacyRandomSource(seed).m_188503_(4)).add(s.substring(18));
                chests |= s.startsWith("chest minecraft:chests/");
            }
            for (Object o : map(l, "blocks").keySet()) // writes stay in the 3x3 chunks around the origin
                assertTrue(Math.abs(((BlockPos) o).m_123341_() >> 4) <= 1 && Math.abs(((BlockPos) o).m_123343_() >> 4) <= 1, o.toString());
        }
        // Each layout's set must equal its list exactly, so both a missing mob and an extra one
        // fail.
        for (int t = 0; t < 4; t++) assertEquals(mobs[t], String.join(" ", seen.get(t)));
        assertTrue(chests);
        // In rock, a walker gets from room to room (x, z from the first; seeds as above, i = 36, 2, 0, 1):
        // fortress main room to its four corridors and the west branch's wall; prison west guard room
        // along the hall past the cross corridor; library main room to both west study rooms and east;
        // catacombs boss room to the rooms north and west of it.
        int[][][] walks = {{{12, 11}, {30, 11}, {-16, 11}, {11, 30}, {11, -16}}, {{-10, 1}, {31, 1}},
                {{2, 3}, {-5, 4}, {-5, 14}, {31, 4}, {31, 14}}, {{25, 25}, {14, 14}, {26, 2}}};
        long[] walkSeeds = {36, 2, 0, 1};
        for (int t = 0; t < 4; t++) {
            l = deep();
            // Lays a two-block slab (Y -199 and -198) of Blocks.f_152550_ over the walker's whole
            // window, so any open cell afterwards is one the feature cut.
            for (BlockPos p : BlockPos.m_121940_(new BlockPos(-16, -199, -16), new BlockPos(31, -198, 31))) l.m_7731_(p, Blocks.f_152550_.m_49966_(), 2);
            // The return value is not checked here; the walks below decide the outcome.
            place(l, "mega_dungeon", 0, -200, 0, walkSeeds[t] * 0x9E3779B97F4A7C15L);
            // The walk starts at the first listed cell, so that cell must itself be open to count
            // as reached.
            Set<BlockPos> reached = walk(l, new BlockPos(walks[t][0][0], -199, walks[t][0][1]));
            for (int[] w : walks[t]) assertTrue(reached.contains(new BlockPos(w[0], -199, w[1])), t + " " + Arrays.toString(w));
        }

        // Deepslate with ores: no ore is left with three open sides; the tunnels and chambers are lit.
        l = deep();
        List<Block> ores = new ArrayList<>(List.of(Blocks.f_50722_, Blocks.f_49998_));
        for (String o : List.of("quality_coal", "silver", "tin", "titanium", "uranium", "ruby", "sapphire"))
            ores.add(ForgeRegistries.BLOCKS.getValue(new ResourceLocation(NS, o + "_ore")));
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-15, -231, -15), new BlockPos(15, -169, 15))) {
            // Spreads ores in a fixed pattern: k = floorMod(7x + 3y + 5z, 45) picks ores[k] when k
            // is below the nine ores and rock otherwise, so about one block in five is ore. For
            // (3, -200, 0), 21 - 600 = -579 and floorMod gives 6, the uranium ore.
            int k = Math.floorMod(p.m_123341_() * 7 + p.m_123342_() * 3 + p.m_123343_() * 5, 45);
            l.m_7731_(p, (k < ores.size() ? ores.get(k) : Blocks.f_152550_).m_49966_(), 2);
        }
        assertTrue(place(l, "deep_caves", 0, -200, 0, 1));
        assertTrue(l.m_8055_(new BlockPos(0, -200, 0)).m_60795_());
        int lanterns = 0, lichen = 0;
        // This box lies one block inside the filled one, so every neighbour of a checked block was
        // filled first. An ore with three or more air neighbours fails.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-14, -230, -14), new BlockPos(14, -170, 14))) {
            BlockState s = l.m_8055_(p);
            lanterns += s.m_60713_(Blocks.f_50682_) ? 1 : 0;
            lichen += s.m_60713_(Blocks.f_152475_) ? 1 : 0;
            int open = 0;
            for (Direction d : Direction.values()) open += l.m_8055_(p.m_121945_(d)).m_60795_() ? 1 : 0;
            assertFalse(ores.contains(s.m_60734_()) && open >= 3, p.toString());
        }
        // for this seed: the chambers give 4 lanterns and 13 lichen, the tunnel steps 3 and 5 more
        assertEquals(7, lanterns, "soul lanterns");
        assertEquals(18, lichen, "glow lichen");

        l = deep();
        // Adding the level's biome to the static tag's set lets the trench accept the site;
        // finally removes it because the set is shared with later tests.
        BiomeTags.f_207603_.values.add(l.biome.m_203334_());
        try {
            assertTrue(place(l, "deep_ocean_trench", 0, 64, 0));
        } finally {
            BiomeTags.f_207603_.values.remove(l.biome.m_203334_());
        }
        assertTrue(l.m_8055_(new BlockPos(0, 63, 0)).m_60713_(Blocks.f_49990_));
        assertFalse(l.m_8055_(new BlockPos(0, -282, 0)).m_60795_());
        List<String> f = found(l);
        // There must be at least one block entity, and every one must be a spawner of this one mob
        // id.
        assertTrue(!f.isEmpty() && f.stream().allMatch("spawner minecraft:f_20455_"::equals), f.toString());
        // rim lanterns: 4 in the wall at the floor (Y 63), 4 in the bottom disk (the ring at -282)
        assertEquals(8, map(l, "blocks").values().stream().filter(s -> ((BlockState) s).m_60713_(Blocks.f_50386_)).count());

        l = deep();
        assertTrue(place(l, "enemy_dungeon", 0, -200, 0));
        f = found(l);
        for (String s : List.of("spawner " + NS + ":dungeon_boss", "spawner " + NS + ":dungeon_guard", "spawner " + NS + ":dungeon_archer", "chest minecraft:chests/end_city_treasure"))
            assertTrue(f.contains(s), s + " in " + f);
        // The boss spawner sits 18 blocks south of the origin and one above it; its spawn data
        // must carry 200 health.
        SpawnerBlockEntity boss = (SpawnerBlockEntity) l.m_7702_(new BlockPos(0, -199, 18));
        assertEquals(200f, boss.spawner.m_128469_("SpawnData").m_128469_("entity").m_128457_("Health"));
        // each corridor opens through the arena wall and its room's wall; webs spare the west spawner (seed 75)
        for (int[] w : new int[][] {{0, -7}, {0, -13}, {6, 0}, {12, 0}, {-7, 0}, {-13, 0}, {0, 6}, {0, 11}})
            assertTrue(l.m_8055_(new BlockPos(w[0], -199, w[1])).m_60795_(), Arrays.toString(w));
        l = deep();
        place(l, "enemy_dungeon", 0, -200, 0, 75);
        assertTrue(l.m_7702_(new BlockPos(-16, -199, 0)) instanceof SpawnerBlockEntity);

        for (long seed : new long[] {42, 6, 7}) { // webs took a chest with seed 6, a spawner with 7
            l = deep();
            assertTrue(place(l, "surface_dungeon", 0, 0, 0, seed));
            f = found(l);
            // Each seed must keep four vanilla spawners and three chests, including one from each
            // named loot table.
            assertEquals(4, count(f, "spawner minecraft:"), f.toString());
            assertEquals(3, count(f, "chest"), f.toString());
            assertTrue(f.contains("chest minecraft:chests/abandoned_mineshaft") && f.contains("chest minecraft:chests/simple_dungeon"), f.toString());
            for (int x : new int[] {-9, -7, -5, 4, 6, 8}) // both corridors open into the rooms
                assertTrue(l.m_8055_(new BlockPos(x, 1, -1)).m_60795_(), "x " + x);
        }

        l = TestHost.level();
        assertTrue(place(l, "guerrilla_base", 0, 64, 0));
        f = found(l);
        // There must be at least two guerrilla soldier spawners, and the two spawner counts match
        // only when no spawner falls outside NS.
        assertTrue(count(f, "spawner " + NS + ":guerrilla_soldier") >= 2 && count(f, "spawner") == count(f, "spawner " + NS), f.toString());
        assertTrue(count(f, "chest minecraft:chests/") > 0, f.toString());
        // the watchtower's ladder hangs on a solid block and climbs through the platform (Y 70)
        for (Map.Entry<?, ?> e : map(l, "blocks").entrySet())
            if (((BlockState) e.getValue()).m_60713_(Blocks.f_50155_)) {
                Direction d = ((BlockState) e.getValue()).m_61143_(LadderBlock.f_54337_);
                // The block behind a ladder, one step against its facing direction, must pass
                // m_280296_.
                assertTrue(l.m_8055_(((BlockPos) e.getKey()).m_7918_(-d.stepX, 0, -d.stepZ)).m_280296_(), e.toString());
            }
        assertTrue(l.m_8055_(new BlockPos(0, 70, -4)).m_60713_(Blocks.f_50155_) && l.m_8055_(new BlockPos(0, 71, -4)).m_60795_());
        // another chunk's placement of the shared feature, started mid-build, leaves this base whole
        Thread[] other = new Thread[1];
        // On its first call, this level's m_6924_ starts a second placement of the same registered
        // feature instance in another level and waits for it, so the two runs overlap mid-build.
        ServerLevel interrupted = new ServerLevel(Level.f_46428_) {
            @Override public int m_6924_(Heightmap.Types type, int x, int z) {
                if (other[0] == null) {
                    (other[0] = new Thread(() -> place(new ServerLevel(Level.f_46428_), "guerrilla_base", 1000, 64, 1000))).start();
                    // join(500) caps the wait, so this placement goes on even if the other has not
                    // finished; the join after placing waits for it fully.
                    try { other[0].join(500); } catch (InterruptedException e) { throw new RuntimeException(e); }
                }
                return super.m_6924_(type, x, z);
            }
        };
        // A stone layer at Y 63 across the 32 by 32 area gives the base solid ground.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-16, 63, -16), new BlockPos(15, 63, 15))) interrupted.m_7731_(p, Blocks.BY_NAME.get("stone").m_49966_(), 3);
        assertTrue(place(interrupted, "guerrilla_base", 0, 64, 0));
        other[0].join();
        // The interrupted placement must leave exactly the block map of the undisturbed one at the
        // same origin with seed 42.
        assertTrue(map(l, "blocks").equals(map(interrupted, "blocks")), "writes clipped by the other placement");
    }

    @Test
    void dataFilesAddEveryFeatureWithinTheYRangeItsCodeAccepts() throws Exception {
        String modifier = read("forge/biome_modifier/add_features.json");
        Pattern feature = Pattern.compile("\"(?:feature|type)\"\\s*:\\s*\"" + NS + ":(\\w+)\"");
        // Captures the absolute min and max of a height range, min first; placed features without
        // this form skip the height check.
        Pattern range = Pattern.compile("\"min_inclusive\"\\s*:\\s*\\{\\s*\"absolute\"\\s*:\\s*(-?\\d+)\\s*}\\s*,\\s*\"max_inclusive\"\\s*:\\s*\\{\\s*\"absolute\"\\s*:\\s*(-?\\d+)");
        // For each feature, the biome modifier must name it, its placed feature's first NS
        // reference names a configured feature, and that file's first NS reference must be a
        // registered feature.
        for (String n : List.of("mega_dungeon", "deep_caves", "deep_ocean_trench", "enemy_dungeon", "surface_dungeon", "guerrilla_base")) {
            assertTrue(modifier.contains("\"" + NS + ":" + n + "\""), n);
            String placed = read("worldgen/placed_feature/" + n + ".json");
            Matcher m = feature.matcher(placed);
            assertTrue(m.find(), n);
            m = feature.matcher(read("worldgen/configured_feature/" + m.group(1) + ".json"));
            assertTrue(m.find() && ForgeRegistries.FEATURES.containsKey(new ResourceLocation(NS, m.group(1))), n);
            Matcher r = range.matcher(placed);
            if (r.find())
                for (int y : new int[] {Integer.parseInt(r.group(1)), Integer.parseInt(r.group(2))})
                    assertTrue(place(deep(), m.group(1), 8, y, 8), n + " refuses its placed Y " + y);
        }
    }

    @Test
    void featuresRefuseOriginsOutsideTheirRangeAndUnfitSites() throws Exception {
        // Each row names a feature and two origin Ys just outside what it accepts, one above and
        // one below; placing there must fail and leave no block entity.
        Object[][] outside = {{"mega_dungeon", -63, -371}, {"deep_caves", -63, -381}, {"enemy_dungeon", -99, -371}, {"surface_dungeon", 11, -65}};
        for (Object[] o : outside)
            for (int i = 1; i <= 2; i++) {
                ServerLevel l = deep();
                assertFalse(place(l, (String) o[0], 8, (int) o[i], 8), o[0] + " at " + o[i]);
                assertTrue(found(l).isEmpty());
            }
        ServerLevel l = deep();
        assertFalse(place(l, "deep_ocean_trench", 0, 64, 0), "not a deep ocean biome");
        // A Blocks.f_49990_ block under the origin makes the guerrilla base refuse the site.
        l.m_7731_(new BlockPos(0, 64, 0), Blocks.f_49990_.m_49966_(), 3);
        assertFalse(place(l, "guerrilla_base", 0, 65, 0), "water ground");
        l = TestHost.level();
        // Ground at Y 201 puts the surface above 200, which the base must also refuse.
        l.m_7731_(new BlockPos(0, 201, 0), Blocks.f_50652_.m_49966_(), 3);
        assertFalse(place(l, "guerrilla_base", 0, 202, 0), "surface above 200");
        assertTrue(found(l).isEmpty());
    }
}
