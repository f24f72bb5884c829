/*
 * Builds a five-part underground complex when the placement origin lies between Y -370 and -100,
 * using a block palette chosen from the biome at the origin. The placement entry first stores the
 * origin's chunk coordinates in fields. generateDungeon then lays out the arena, rooms and
 * corridors through buildRoom, buildBossRoom, buildCorridor, buildCell and addPillars, and fills
 * them through placeStrongSpawner and placeLoot. Every block write goes through safeSet, which
 * reads those chunk fields, so they must be set before building starts, and any part reaching past
 * the neighbouring chunks is dropped. Later writes overwrite earlier ones, so the order of the
 * build calls decides which blocks remain.
 */
package com.fenletro.world;

import com.fenletro.ModItems;
import com.fenletro.entity.ModEntities;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Builds a themed complex around the placement origin. It has a central arena and four rooms, and
 * each room is joined to the arena by a corridor, built after the room, that opens both walls.
 */
public class EnemyDungeonFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Vanilla chest loot table ids. placeLoot attaches one to each chest with a seed from the
     * shared random source, so chest contents come from the table rather than being written here.
     */
    private static final ResourceLocation LOOT_DUNGEON = new ResourceLocation("minecraft", "chests/simple_dungeon");
    private static final ResourceLocation LOOT_STRONGHOLD = new ResourceLocation("minecraft", "chests/stronghold_corridor");
    private static final ResourceLocation LOOT_ANCIENT = new ResourceLocation("minecraft", "chests/ancient_city");
    private static final ResourceLocation LOOT_END = new ResourceLocation("minecraft", "chests/end_city_treasure");

    /**
     * Block states shared by every theme. AIR hollows room interiors, LAVA and MAGMA form the
     * hazard patches in the arena and boss floors, and COBWEB and BARS dress the west room.
     */
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    private static final BlockState COBWEB = Blocks.f_50033_.m_49966_();
    private static final BlockState BARS = Blocks.f_50183_.m_49966_();
    private static final BlockState LAVA = Blocks.f_49991_.m_49966_();
    private static final BlockState MAGMA = Blocks.f_50450_.m_49966_();

    /**
     * Per-biome palette. wall and wallAlt line room sides, floor covers y 0, pillar feeds
     * addPillars, light goes just under ceilings, and bossWall marks the boss room and its
     * entrance frame.
     */
    static class Theme {
        final BlockState wall, wallAlt, floor, pillar, light, bossWall;
        final EntityType<?>[] mobs, bossMobs;

        Theme(BlockState wall, BlockState wallAlt, BlockState floor, BlockState pillar, BlockState light, BlockState bossWall, EntityType<?>[] mobs, EntityType<?>[] bossMobs) {
            this.wall = wall; this.wallAlt = wallAlt; this.floor = floor; this.pillar = pillar;
            this.light = light; this.bossWall = bossWall; this.mobs = mobs; this.bossMobs = bossMobs;
        }
    }

    /**
     * The palettes are shared single instances: getTheme returns one by reference, and nothing in
     * this class writes to their fields.
     */
    private static final Theme DARK = new Theme(Blocks.f_50735_.m_49966_(), Blocks.f_50736_.m_49966_(),
            Blocks.f_50734_.m_49966_(), Blocks.f_50737_.m_49966_(),
            Blocks.f_50682_.m_49966_(), Blocks.f_50080_.m_49966_(),
            new EntityType[]{EntityType.f_20497_, EntityType.f_20501_, EntityType.f_20524_, EntityType.f_20493_},
            new EntityType[]{EntityType.f_20497_, EntityType.f_20551_, EntityType.f_20568_});

    private static final Theme DESERT = new Theme(Blocks.f_50064_.m_49966_(), Blocks.f_50063_.m_49966_(),
            Blocks.f_50471_.m_49966_(), Blocks.f_50613_.m_49966_(),
            Blocks.f_50681_.m_49966_(), Blocks.f_50394_.m_49966_(),
            new EntityType[]{EntityType.f_20458_, EntityType.f_20524_, EntityType.f_20481_, EntityType.f_20513_},
            new EntityType[]{EntityType.f_20497_, EntityType.f_20551_, EntityType.f_20458_});

    private static final Theme ICE = new Theme(Blocks.f_50354_.m_49966_(), Blocks.f_50568_.m_49966_(),
            Blocks.f_50127_.m_49966_(), Blocks.f_50354_.m_49966_(),
            Blocks.f_50386_.m_49966_(), Blocks.f_50568_.m_49966_(),
            new EntityType[]{EntityType.f_20481_, EntityType.f_20524_, EntityType.f_20501_, EntityType.f_20554_},
            new EntityType[]{EntityType.f_20497_, EntityType.f_20481_, EntityType.f_20568_});

    private static final Theme FOREST = new Theme(Blocks.f_50223_.m_49966_(), Blocks.f_50224_.m_49966_(),
            Blocks.f_50079_.m_49966_(), Blocks.f_50225_.m_49966_(),
            Blocks.f_50681_.m_49966_(), Blocks.f_152589_.m_49966_(),
            new EntityType[]{EntityType.f_20479_, EntityType.f_20554_, EntityType.f_20495_, EntityType.f_20501_},
            new EntityType[]{EntityType.f_20568_, EntityType.f_20493_, EntityType.f_20495_});

    private static final Theme SWAMP = new Theme(Blocks.f_50379_.m_49966_(), Blocks.f_50378_.m_49966_(),
            Blocks.f_50377_.m_49966_(), Blocks.f_50379_.m_49966_(),
            Blocks.f_50386_.m_49966_(), Blocks.f_50379_.m_49966_(),
            new EntityType[]{EntityType.f_20495_, EntityType.f_20526_, EntityType.f_20554_, EntityType.f_20562_},
            new EntityType[]{EntityType.f_20568_, EntityType.f_20495_, EntityType.f_20493_});

    private static final Theme OCEAN = new Theme(Blocks.f_50378_.m_49966_(), Blocks.f_50379_.m_49966_(),
            Blocks.f_50377_.m_49966_(), Blocks.f_50386_.m_49966_(),
            Blocks.f_50386_.m_49966_(), Blocks.f_50379_.m_49966_(),
            new EntityType[]{EntityType.f_20562_, EntityType.f_20455_, EntityType.f_20501_, EntityType.f_20524_},
            new EntityType[]{EntityType.f_20563_, EntityType.f_20562_, EntityType.f_20568_});

    /**
     * Chunk coordinates of the current placement origin. They are written at the start of each
     * placement and read by safeSet to bound every write, so they always describe the most recent
     * origin.
     */
    private int originChunkX, originChunkZ;

    public EnemyDungeonFeature(Codec<NoneFeatureConfiguration> codec) { super(codec); }

    /**
     * Returns false before writing anything when the origin is outside the Y band; otherwise it
     * builds the whole complex and returns true. The shift by 4 floors toward negative infinity,
     * so block X -17 gives chunk -2 and X 31 gives chunk 1.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        RandomSource rnd = ctx.m_225041_();
        BlockPos origin = ctx.m_159777_();
        originChunkX = origin.m_123341_() >> 4;
        originChunkZ = origin.m_123343_() >> 4;
        // Both ends of the band are accepted: y -100 and y -370 pass this check.
        if (origin.m_123342_() > -100 || origin.m_123342_() < -370) return false;
        Theme theme = getTheme(level, origin);

        generateDungeon(level, rnd, origin, theme);
        return true;
    }

    /**
     * The tests run in a fixed order and the first match wins, so a biome matching two groups gets
     * the earlier theme. There are two tag groups (ocean, forest) and three exact-biome lists
     * (desert, ice, swamp); anything else falls back to DARK.
     */
    private Theme getTheme(WorldGenLevel level, BlockPos pos) {
        Holder<Biome> biome = level.m_204166_(pos);
        if (biome.m_203656_(BiomeTags.f_207603_) || biome.m_203656_(BiomeTags.f_207604_) || biome.m_203656_(BiomeTags.f_207605_)) return OCEAN;
        if (biome.m_203565_(Biomes.f_48203_) || biome.m_203565_(Biomes.f_48159_) || biome.m_203565_(Biomes.f_48194_)) return DESERT;
        if (biome.m_203565_(Biomes.f_186761_) || biome.m_203565_(Biomes.f_48182_) || biome.m_203565_(Biomes.f_48152_)
                || biome.m_203565_(Biomes.f_186757_) || biome.m_203565_(Biomes.f_186756_) || biome.m_203565_(Biomes.f_186755_)) return ICE;
        if (biome.m_203565_(Biomes.f_48207_) || biome.m_203565_(Biomes.f_220595_) || biome.m_203565_(Biomes.f_48151_)) return SWAMP;
        if (biome.m_203656_(BiomeTags.f_207611_) || biome.m_203656_(BiomeTags.f_207610_) || biome.m_203656_(BiomeTags.f_207609_)) return FOREST;
        return DARK;
    }

    /**
     * Every room is placed by its minimum corner, and the arena corner sits at center -7,0,-7, so
     * the arena spans X and Z -7 to 6 around the center. Each wing builds its room first and its
     * corridor second, because the corridor writes air through both walls it crosses; reversing
     * the order would let the room's wall close the doorway again.
     */
    private void generateDungeon(WorldGenLevel level, RandomSource rnd, BlockPos center, Theme theme) {
        BlockPos arena = center.m_7918_(-7, 0, -7);

        // === ARENA (center, 14x14x8) ===
        buildRoom(level, rnd, arena, 14, 14, 8, theme);
        // With gap 4 in a 14-wide arena, pillars stand at X and Z 4, 8 and 12, giving nine columns
        // from y 1 to 6. The corner spawners at 3 and 10 fall between them.
        addPillars(level, arena, 14, 14, 8, 4, theme);
        // Central magma pit
        for (int x = 5; x < 9; x++)
            for (int z = 5; z < 9; z++)
                safeSet(level, arena.m_7918_(x, 0, z), MAGMA);
        // Spawners in corners
        placeStrongSpawner(level, arena.m_7918_(3, 1, 3), rnd, ModEntities.DUNGEON_GUARD.get(), 80, 10, 0.30, "diamond");
        placeStrongSpawner(level, arena.m_7918_(10, 1, 3), rnd, ModEntities.DUNGEON_GUARD.get(), 80, 10, 0.28, "diamond");
        placeStrongSpawner(level, arena.m_7918_(3, 1, 10), rnd, ModEntities.DUNGEON_ARCHER.get(), 70, 8, 0.30, "iron");
        placeStrongSpawner(level, arena.m_7918_(10, 1, 10), rnd, ModEntities.DUNGEON_GUARD.get(), 90, 12, 0.32, "diamond");
        // Chests
        placeLoot(level, arena.m_7918_(7, 1, 1), rnd, LOOT_ANCIENT);

        // === CORRIDOR to NORTH ROOM ===
        BlockPos northCor = arena.m_7918_(5, 0, -6);
        // Covers Z -6 to 0 relative to the arena, opening its wall and the north room's at -6.
        // North room (12x8x6)
        BlockPos north = center.m_7918_(-6, 0, -20);
        buildRoom(level, rnd, north, 12, 8, 6, theme);
        // The corridor spans X 5 to 8 with side walls at 5 and 8, leaving a passage 2 wide and 3
        // high at X 6 and 7. The north room spans arena Z -13 to -6, so the corridor's far end
        // lands on that room's south wall.
        buildCorridor(level, rnd, northCor, 4, 7, 5, false, theme);
        placeStrongSpawner(level, north.m_7918_(6, 1, 4), rnd, ModEntities.DUNGEON_GUARD.get(), 70, 9, 0.28, "iron");
        placeStrongSpawner(level, north.m_7918_(3, 1, 2), rnd, ModEntities.DUNGEON_ARCHER.get(), 60, 8, 0.26, "iron");
        placeLoot(level, north.m_7918_(6, 1, 1), rnd, LOOT_DUNGEON);
        placeLoot(level, north.m_7918_(1, 1, 4), rnd, LOOT_STRONGHOLD);

        // === EAST CORRIDOR to EAST TREASURE ROOM ===
        BlockPos eastCor = arena.m_7918_(13, 0, 5);
        // Covers X 13 to 19 relative to the arena, opening its wall and the east room's at 19.
        // East room (8x12x6)
        BlockPos east = center.m_7918_(12, 0, -6);
        buildRoom(level, rnd, east, 8, 12, 6, theme);
        // The east room's corner is at arena +19,0,+1, so it spans arena X 19 to 26 and Z 1 to 12.
        // The corridor's Z 5 to 8 therefore meets the room's west wall inside that span.
        buildCorridor(level, rnd, eastCor, 7, 4, 5, true, theme);
        placeStrongSpawner(level, east.m_7918_(4, 1, 6), rnd, ModEntities.DUNGEON_ARCHER.get(), 70, 10, 0.30, "diamond");
        placeStrongSpawner(level, east.m_7918_(2, 1, 3), rnd, ModEntities.DUNGEON_GUARD.get(), 60, 8, 0.28, "iron");
        placeLoot(level, east.m_7918_(4, 1, 1), rnd, LOOT_STRONGHOLD);
        placeLoot(level, east.m_7918_(4, 1, 10), rnd, LOOT_ANCIENT);

        // === WEST CORRIDOR to PRISON ROOM ===
        BlockPos westCor = arena.m_7918_(-6, 0, 5);
        // Covers X -6 to 0, opening the arena's wall and the west room's, which spans -13 to -6.
        BlockPos west = center.m_7918_(-20, 0, -6);
        buildRoom(level, rnd, west, 8, 12, 6, theme);
        // Built after the room so its X -6 end opens the prison's east wall. The passage's air
        // lies at arena Z 6 and 7, which is west-room Z 5 and 6: the aisle between the two rows of
        // cells.
        buildCorridor(level, rnd, westCor, 7, 4, 5, true, theme);
        // Cells (iron bars)
        buildCell(level, rnd, west.m_7918_(1, 0, 1), 3, 4, 4, theme);
        buildCell(level, rnd, west.m_7918_(4, 0, 1), 3, 4, 4, theme);
        buildCell(level, rnd, west.m_7918_(1, 0, 7), 3, 4, 4, theme);
        buildCell(level, rnd, west.m_7918_(4, 0, 7), 3, 4, 4, theme);
        placeStrongSpawner(level, west.m_7918_(4, 1, 6), rnd, ModEntities.DUNGEON_GUARD.get(), 60, 8, 0.32, "none");
        // Scattered cobwebs, only into air, so the spawner and the cells stay
        for (int i = 0; i < 6; i++) {
            // Each try lands inside the west room's walls, at X 1 to 6, Y 1 to 4 and Z 1 to 10.
            // Repeated or occupied spots are skipped, so anywhere from zero to six webs appear.
            BlockPos web = west.m_7918_(1 + rnd.m_188503_(6), 1 + rnd.m_188503_(4), 1 + rnd.m_188503_(10));
            if (level.m_8055_(web).m_60795_()) safeSet(level, web, COBWEB);
        }
        placeLoot(level, west.m_7918_(4, 1, 1), rnd, LOOT_DUNGEON);

        // === SOUTH CORRIDOR to BOSS ROOM ===
        BlockPos southCor = arena.m_7918_(5, 0, 13);
        // Covers Z 13 to 18 relative to the arena, opening its wall and the boss room's at 18.
        BlockPos boss = center.m_7918_(-7, 0, 11);
        // The boss room corner is at arena +0,0,+18, so its north wall at arena Z 18 is where the
        // south corridor (Z 13 to 18) ends.
        buildBossRoom(level, rnd, boss, 14, 14, 10, theme);
        // At height 6 this corridor is one block taller than the others, and its air interior at X
        // 6 to 7, y 1 to 4 cuts the doorway into the boss room built just before it.
        buildCorridor(level, rnd, southCor, 4, 6, 6, false, theme);
        // Boss-wall frame on the entrance side
        for (int y = 0; y < 8; y++) {
            // This runs after the corridor. The frame touches only X 0, X 13 and the row at y 7,
            // which is above the corridor's ceiling at y 5, so it never refills the doorway; it
            // only replaces what buildBossRoom put in those blocks.
            safeSet(level, boss.m_7918_(0, y, 0), theme.bossWall);
            safeSet(level, boss.m_7918_(13, y, 0), theme.bossWall);
            if (y == 7) for (int x = 1; x < 13; x++) safeSet(level, boss.m_7918_(x, y, 0), theme.bossWall);
        }
        // Boss spawners
        placeStrongSpawner(level, boss.m_7918_(7, 1, 7), rnd, ModEntities.DUNGEON_BOSS.get(), 200, 20, 0.35, "netherite");
        // The four outer spawners share coordinates with the corner pillars at 3 and 10. Because
        // spawners go in after buildBossRoom, each replaces its pillar's lowest block. The spawner
        // above stands over the lava at (7,0,7).
        placeStrongSpawner(level, boss.m_7918_(3, 1, 3), rnd, ModEntities.DUNGEON_BOSS.get(), 150, 16, 0.33, "netherite");
        placeStrongSpawner(level, boss.m_7918_(10, 1, 3), rnd, ModEntities.DUNGEON_GUARD.get(), 150, 16, 0.30, "diamond");
        placeStrongSpawner(level, boss.m_7918_(3, 1, 10), rnd, ModEntities.DUNGEON_GUARD.get(), 120, 14, 0.32, "diamond");
        placeStrongSpawner(level, boss.m_7918_(10, 1, 10), rnd, ModEntities.DUNGEON_ARCHER.get(), 120, 14, 0.32, "diamond");
        // Boss room chests
        placeLoot(level, boss.m_7918_(7, 1, 1), rnd, LOOT_END);
        placeLoot(level, boss.m_7918_(1, 1, 7), rnd, LOOT_ANCIENT);
        placeLoot(level, boss.m_7918_(12, 1, 7), rnd, LOOT_ANCIENT);
        placeLoot(level, boss.m_7918_(7, 1, 12), rnd, LOOT_END);
    }

    /**
     * Fills the whole w by d by h box, replacing anything already there. Layer y 0 is floor and
     * the top layer is solid wall serving as ceiling. Between them, the outer ring is wall, or
     * wallAlt where the random float is under 0.15, and the rest becomes air. Lights hang one
     * below the ceiling on a 5-block grid starting at 3: a 14x14 room gets four at X and Z 3 and
     * 8, a 12x8 room gets two at X 3 and 8 with Z 3, and an 8x12 room gets two at X 3 with Z 3 and
     * 8.
     */
    private void buildRoom(WorldGenLevel level, RandomSource rnd, BlockPos origin, int w, int d, int h, Theme theme) {
        for (int x = 0; x < w; x++) for (int z = 0; z < d; z++) for (int y = 0; y < h; y++) {
            BlockPos p = origin.m_7918_(x, y, z);
            boolean edge = x == 0 || x == w - 1 || z == 0 || z == d - 1;
            if (y == 0) { safeSet(level, p, theme.floor); }
            else if (y == h - 1) { safeSet(level, p, theme.wall); }
            else if (edge) { safeSet(level, p, rnd.m_188501_() < 0.15f ? theme.wallAlt : theme.wall); }
            else { safeSet(level, p, AIR); }
        }
        for (int x = 3; x < w - 2; x += 5)
            for (int z = 3; z < d - 2; z += 5)
                safeSet(level, origin.m_7918_(x, h - 2, z), theme.light);
    }

    /**
     * Same layering as buildRoom with the boss palette. Floor blocks where x + z is a multiple of
     * 5 become bossWall, giving diagonal stripes through (0,0), (1,4) and (4,1). Walls carry solid
     * bossWall bands at y 3 and 6 of a height-10 room and otherwise use wallAlt below a 0.2 random
     * float. The ceiling is all bossWall.
     */
    private void buildBossRoom(WorldGenLevel level, RandomSource rnd, BlockPos origin, int w, int d, int h, Theme theme) {
        for (int x = 0; x < w; x++) for (int z = 0; z < d; z++) for (int y = 0; y < h; y++) {
            BlockPos p = origin.m_7918_(x, y, z);
            boolean edge = x == 0 || x == w - 1 || z == 0 || z == d - 1;
            if (y == 0) { safeSet(level, p, (x + z) % 5 == 0 ? theme.bossWall : theme.floor); }
            else if (y == h - 1) { safeSet(level, p, theme.bossWall); }
            else if (edge) { safeSet(level, p, y % 3 == 0 ? theme.bossWall : (rnd.m_188501_() < 0.2f ? theme.wallAlt : theme.wall)); }
            else { safeSet(level, p, AIR); }
        }
        // Corner pillars with a light beside each top
        int[][] pillarSpots = {{3, 3}, {3, d-4}, {w-4, 3}, {w-4, d-4}};
        // For a 14x14 room the spots are (3,3), (3,10), (10,3) and (10,10). Each column runs from
        // y 1 to h-2, and its light goes one block toward +Z at the column's top height, on an
        // interior air block.
        for (int[] ps : pillarSpots) {
            for (int y = 1; y < h - 1; y++) safeSet(level, origin.m_7918_(ps[0], y, ps[1]), theme.bossWall);
            safeSet(level, origin.m_7918_(ps[0], h-2, ps[1]+1), theme.light);
        }
        // Lava center
        for (int x = w/2 - 1; x <= w/2; x++)
            for (int z = d/2 - 1; z <= d/2; z++)
                safeSet(level, origin.m_7918_(x, 0, z), LAVA);
        // Magma rows north and south of the lava
        for (int x = w/2 - 2; x <= w/2 + 1; x++) {
            // With w and d of 14, the lava above fills X and Z 6 to 7. These rows cover X 5 to 8
            // at Z 5 and Z 8, bordering the lava on two sides only.
            safeSet(level, origin.m_7918_(x, 0, d/2 - 2), MAGMA);
            safeSet(level, origin.m_7918_(x, 0, d/2 + 1), MAGMA);
        }
    }

    /**
     * Unlike the rooms, only the two sides along the run become walls: with xAxis they are at Z 0
     * and lz-1, otherwise at X 0 and lx-1. Both ends stay open, so the corridor writes air through
     * whatever wall its ends overlap.
     */
    private void buildCorridor(WorldGenLevel level, RandomSource rnd, BlockPos origin, int lx, int lz, int h, boolean xAxis, Theme theme) {
        for (int x = 0; x < lx; x++) for (int z = 0; z < lz; z++) for (int y = 0; y < h; y++) {
            BlockPos p = origin.m_7918_(x, y, z);
            boolean edge = xAxis ? (z == 0 || z == lz - 1) : (x == 0 || x == lx - 1);
            if (y == 0) safeSet(level, p, theme.floor);
            else if (y == h - 1) safeSet(level, p, theme.wall);
            else if (edge) safeSet(level, p, theme.wall);
            else safeSet(level, p, AIR);
        }
    }

    private void buildCell(WorldGenLevel level, RandomSource rnd, BlockPos origin, int w, int d, int h, Theme theme) {
        for (int x = 0; x < w; x++) for (int z = 0; z < d; z++) for (int y = 0; y < h; y++) {
            BlockPos p = origin.m_7918_(x, y, z);
            boolean edge = x == 0 || x == w - 1 || z == 0 || z == d - 1;
            if (y == 0) safeSet(level, p, theme.floor);
            else if (y == h - 1) safeSet(level, p, theme.wall);
            else if (edge) {
                // Only the +Z side, minus its corners, gets BARS; for a width of 3 that is the
                // single column at X 1, from y 1 to h-2.
                if (z == d - 1 && x > 0 && x < w - 1) safeSet(level, p, BARS);
                else safeSet(level, p, theme.wall);
            } else safeSet(level, p, AIR);
        }
    }

    /**
     * Places a column at each multiple of gap that stays short of the far wall (x below w-1, z
     * below d-1), from y 1 to h-2 so floor and ceiling are kept. gap must be positive or the loops
     * never end.
     */
    private void addPillars(WorldGenLevel level, BlockPos origin, int w, int d, int h, int gap, Theme theme) {
        for (int x = gap; x < w - 1; x += gap)
            for (int z = gap; z < d - 1; z += gap)
                for (int y = 1; y < h - 1; y++)
                    safeSet(level, origin.m_7918_(x, y, z), theme.pillar);
    }

    /**
     * Writes the spawner block, then configures its block entity through NBT. The entity tag
     * carries the id, raised attributes, optional gear and starting health. The spawner tag gets
     * that entity as its single spawn candidate, plus fixed timing and range values.
     */
    private void placeStrongSpawner(WorldGenLevel level, BlockPos pos, RandomSource rnd, EntityType<?> entityType,
                                     double health, double damage, double speed, String equipMat) {
        safeSet(level, pos, Blocks.f_50085_.m_49966_());
        // If safeSet dropped the write outside the allowed chunks, there is no spawner here, and
        // the method stops.
        if (!(level.m_7702_(pos) instanceof SpawnerBlockEntity spawner)) return;

        CompoundTag entityNbt = new CompoundTag();
        // The entity type's registry id is stored as a string, the form the id key of spawn entity
        // data takes.
        entityNbt.m_128359_("id", EntityType.m_20613_(entityType).toString());

        ListTag attrs = new ListTag();
        attrs.add(attr("minecraft:generic.max_health", health));
        // Every call here passes positive damage, but a zero or negative value would leave out the
        // attack_damage entry entirely.
        if (damage > 0) attrs.add(attr("minecraft:generic.attack_damage", damage));
        attrs.add(attr("minecraft:generic.movement_speed", speed));
        attrs.add(attr("minecraft:generic.follow_range", 48.0));
        attrs.add(attr("minecraft:generic.knockback_resistance", 0.4));
        entityNbt.m_128365_("Attributes", attrs);

        // equipMat is a vanilla material prefix: "diamond" yields minecraft:diamond_boots through
        // minecraft:diamond_sword. "none" skips gear and drop chances entirely.
        if (!"none".equals(equipMat)) {
            String prefix = "minecraft:" + equipMat;
            ListTag armor = new ListTag();
            // Armor is listed feet, legs, chest, head, the slot order of the vanilla ArmorItems
            // list.
            armor.add(item(prefix + "_boots"));
            armor.add(item(prefix + "_leggings"));
            armor.add(item(prefix + "_chestplate"));
            armor.add(item(prefix + "_helmet"));
            entityNbt.m_128365_("ArmorItems", armor);
            ListTag hands = new ListTag();
            hands.add(item(prefix + "_sword"));
            // The empty compound fills the off-hand slot, so the sword stays in the main hand at
            // index 0.
            hands.add(new CompoundTag());
            entityNbt.m_128365_("HandItems", hands);
            ListTag armorDropChances = new ListTag();
            // Each worn piece has a 0.05 drop chance; the off hand gets 0 to match its empty slot.
            for (int i = 0; i < 4; i++) armorDropChances.add(FloatTag.m_128566_(0.05f));
            entityNbt.m_128365_("ArmorDropChances", armorDropChances);
            ListTag handDropChances = new ListTag();
            handDropChances.add(FloatTag.m_128566_(0.05f)); handDropChances.add(FloatTag.m_128566_(0f));
            entityNbt.m_128365_("HandDropChances", handDropChances);
        }
        // Matches the max_health base, so a spawned mob starts at its full raised health.
        entityNbt.m_128350_("Health", (float) health);

        // The spawner's tag is taken after the entity type is set on it, edited, and handed back
        // to it at the end. Keys not written here keep the values the spawner already had.
        spawner.m_252803_(entityType, rnd);
        CompoundTag spawnerNbt = spawner.m_187480_();
        CompoundTag spawnData = new CompoundTag();
        spawnData.m_128365_("entity", entityNbt);
        spawnerNbt.m_128365_("SpawnData", spawnData);
        ListTag potentials = new ListTag();
        CompoundTag potential = new CompoundTag();
        potential.m_128405_("weight", 1);
        CompoundTag potentialData = new CompoundTag();
        potentialData.m_128365_("entity", entityNbt.m_6426_());
        potential.m_128365_("data", potentialData);
        // With a single weight-1 entry, every spawn draws this same entity data.
        potentials.add(potential);
        spawnerNbt.m_128365_("SpawnPotentials", potentials);
        // Each cycle tries 3 mobs within 5 blocks and waits 200 to 500 ticks (10 to 25 seconds)
        // between cycles. Spawning stops while 8 matching mobs are nearby and runs only with a
        // player within 20 blocks.
        spawnerNbt.m_128376_("SpawnCount", (short) 3);
        spawnerNbt.m_128376_("SpawnRange", (short) 5);
        spawnerNbt.m_128376_("MinSpawnDelay", (short) 200);
        spawnerNbt.m_128376_("MaxSpawnDelay", (short) 500);
        spawnerNbt.m_128376_("MaxNearbyEntities", (short) 8);
        spawnerNbt.m_128376_("RequiredPlayerRange", (short) 20);
        spawner.m_142466_(spawnerNbt);
    }

    /**
     * Builds one entry of the Attributes list in its Name/Base form.
     */
    private CompoundTag attr(String name, double base) {
        CompoundTag t = new CompoundTag();
        t.m_128359_("Name", name); t.m_128347_("Base", base); return t;
    }
    /**
     * A one-item stack entry with an id and a byte Count of 1, the form ArmorItems and HandItems
     * hold.
     */
    private CompoundTag item(String id) {
        CompoundTag t = new CompoundTag();
        t.m_128359_("id", id); t.m_128344_("Count", (byte) 1); return t;
    }

    /**
     * Places a chest with a random horizontal facing. If its block entity exists, then with a 0.10
     * chance it puts one DOUBLE_JUMP_POTION in a slot drawn with a bound of 27, and it attaches
     * lootTable. When safeSet dropped the write, no chest entity is found and the method ends
     * after the block step.
     */
    private void placeLoot(WorldGenLevel level, BlockPos pos, RandomSource rnd, ResourceLocation lootTable) {
        Direction facing = Direction.Plane.HORIZONTAL.m_235690_(rnd);
        safeSet(level, pos, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, facing));
        if (!(level.m_7702_(pos) instanceof ChestBlockEntity chest)) return;
        if (rnd.m_188501_() < 0.10f)
            chest.m_6836_(rnd.m_188503_(27), new ItemStack(ModItems.DOUBLE_JUMP_POTION.get()));
        // The seed is drawn from rnd, so chest contents follow the generation's random sequence
        // instead of being fixed for each table.
        chest.m_59626_(lootTable, rnd.m_188505_());
    }

    // Writes only inside build height and within one chunk of the origin chunk
    private void safeSet(WorldGenLevel level, BlockPos pos, BlockState state) {
        if (level.m_151570_(pos)) return;
        int cx = pos.m_123341_() >> 4, cz = pos.m_123343_() >> 4;
        // Writes are limited to the 3x3 chunks around originChunkX/Z. For example, with an origin
        // at X 16 (chunk 1), the west room's corner at X -4 falls in chunk -1 and is dropped. The
        // complex reaches up to 24 blocks from the center, so origins near a chunk edge lose
        // whatever lands two chunks away.
        if (Math.abs(cx - originChunkX) > 1 || Math.abs(cz - originChunkZ) > 1) return;
        level.m_7731_(pos, state, 2);
    }
}
