/*
 * Generates a shallow dungeon complex: a 10x10 main room joined by corridors to smaller east and
 * west rooms, each room holding spawners, a chest and scattered cobwebs. The place method rejects
 * origins outside a Y band and otherwise runs the generator, which builds each room shell before
 * cutting its corridor, then adds spawners, chests and webs. Every block write goes through
 * safeSet, so refused positions are dropped, and spawner and chest setup then finds no block
 * entity and stops.
 */
package com.fenletro.world;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * 地上ダンジョン（浅め・弱い敵）
 */
public class SurfaceDungeonFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * The main and west chests use the simple-dungeon table, and the east chest uses the
     * abandoned-mineshaft one.
     */
    private static final ResourceLocation LOOT_SIMPLE =
            new ResourceLocation("minecraft", "chests/simple_dungeon");
    private static final ResourceLocation LOOT_MINESHAFT =
            new ResourceLocation("minecraft", "chests/abandoned_mineshaft");

    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    private static final BlockState COBBLE = Blocks.f_50652_.m_49966_();
    private static final BlockState MOSSY = Blocks.f_50079_.m_49966_();
    private static final BlockState STONE_BRICK = Blocks.f_50222_.m_49966_();
    private static final BlockState CRACKED = Blocks.f_50224_.m_49966_();
    private static final BlockState COBWEB = Blocks.f_50033_.m_49966_();
    private static final BlockState TORCH = Blocks.f_50082_.m_49966_();

    public SurfaceDungeonFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /**
     * Returns true once the complex is built, even if safeSet skipped some blocks. Only the Y test
     * below can make it return false without writing.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        // Y座標 -64〜10 の範囲のみ生成
        if (origin.m_123342_() > 10 || origin.m_123342_() < -64) return false;

        generateSurfaceDungeon(level, random, origin);
        return true;
    }

    /**
     * Relative to center, the main room spans X and Z -5..4, and the east and west rooms span X
     * 8..13 and -14..-9 on Z -3..2, all with their floors at center's Y. In each room the spawners
     * and chest come before the webs, so the air test keeps a web from replacing them.
     */
    private void generateSurfaceDungeon(WorldGenLevel level, RandomSource random, BlockPos center) {
        // メインルーム(10x6x10)
        BlockPos main = center.m_7918_(-5, 0, -5);
        buildSimpleRoom(level, random, main, 10, 10, 6);

        // メインルームにスポナー×2
        placeWeakSpawner(level, main.m_7918_(3, 1, 3), random, getRandomWeakMob(random));
        placeWeakSpawner(level, main.m_7918_(6, 1, 7), random, getRandomWeakMob(random));

        // チェスト
        placeLoot(level, main.m_7918_(5, 1, 1), random, LOOT_SIMPLE);

        // 蜘蛛の巣を散在
        for (int i = 0; i < 5; i++) {
            // Offsets 1..8 and 1..4 keep every web inside the main room's interior, in air only.
            BlockPos web = main.m_7918_(1 + random.m_188503_(8), 1 + random.m_188503_(4), 1 + random.m_188503_(8));
            if (level.m_8055_(web).m_60795_()) safeSet(level, web, COBWEB);
        }

        // 東ブランチ（通路5x4x4・小部屋6x5x6）
        BlockPos corE = main.m_7918_(9, 0, 3);
        // corE is center+(4,0,-2), so X 4..8 opens the main room's wall (X 4) and, built after the
        // east room, its wall (X 8). Only z -1..0 is open, between walls at z -2 and z 1.
        BlockPos east = center.m_7918_(8, 0, -3);
        buildSimpleRoom(level, random, east, 6, 6, 5);
        buildCorridor(level, random, corE, 5, 4, 4);
        placeWeakSpawner(level, east.m_7918_(3, 1, 3), random, getRandomWeakMob(random));
        placeLoot(level, east.m_7918_(3, 1, 1), random, LOOT_MINESHAFT);

        // 西ブランチ
        BlockPos corW = main.m_7918_(-4, 0, 3);
        // corW is center+(-9,0,-2), so X -9..-5 opens the west room's wall (X -9, built first) and
        // the main room's (X -5).
        BlockPos west = center.m_7918_(-14, 0, -3);
        buildSimpleRoom(level, random, west, 6, 6, 5);
        buildCorridor(level, random, corW, 5, 4, 4);
        placeWeakSpawner(level, west.m_7918_(3, 1, 3), random, getRandomWeakMob(random));
        placeLoot(level, west.m_7918_(1, 1, 1), random, LOOT_SIMPLE);

        // ブランチにも少し蜘蛛の巣
        for (int i = 0; i < 3; i++) {
            // Ranges 1..4 and 1..3 match the interior of a 6x6x5 room; only air takes a web.
            BlockPos e = east.m_7918_(1 + random.m_188503_(4), 1 + random.m_188503_(3), 1 + random.m_188503_(4));
            BlockPos w = west.m_7918_(1 + random.m_188503_(4), 1 + random.m_188503_(3), 1 + random.m_188503_(4));
            if (level.m_8055_(e).m_60795_()) safeSet(level, e, COBWEB);
            if (level.m_8055_(w).m_60795_()) safeSet(level, w, COBWEB);
        }
    }

    /**
     * Fills a w by d by h box from corner o. Layer 0 is a full floor, layer h-1 a full ceiling,
     * the outer ring between them is wall, and the rest is set to air, which clears whatever was
     * there. For example, 6x6x5 leaves air at X and Z 1..4 and Y 1..3.
     */
    private void buildSimpleRoom(WorldGenLevel level, RandomSource random, BlockPos o, int w, int d, int h) {
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                for (int y = 0; y < h; y++) {
                    BlockPos pos = o.m_7918_(x, y, z);
                    boolean isWall = x == 0 || x == w - 1 || z == 0 || z == d - 1;
                    if (y == 0) {
                        // 床
                        safeSet(level, pos, random.m_188501_() < 0.3f ? MOSSY : COBBLE);
                    } else if (y == h - 1) {
                        // 天井
                        safeSet(level, pos, random.m_188501_() < 0.2f ? CRACKED : STONE_BRICK);
                    } else if (isWall) {
                        // 壁
                        safeSet(level, pos, random.m_188501_() < 0.25f ? CRACKED : STONE_BRICK);
                    } else {
                        safeSet(level, pos, AIR);
                    }
                }
            }
        }
    }

    /**
     * Tunnels along X. The two Z edges are walls while the X ends stay open, which is what lets it
     * pierce the room walls it overlaps. With lenZ 4 and h 4 the passage is Z 1..2 and Y 1..2.
     */
    private void buildCorridor(WorldGenLevel level, RandomSource random, BlockPos o, int lenX, int lenZ, int h) {
        for (int x = 0; x < lenX; x++) {
            for (int z = 0; z < lenZ; z++) {
                for (int y = 0; y < h; y++) {
                    BlockPos pos = o.m_7918_(x, y, z);
                    boolean edge = z == 0 || z == lenZ - 1;
                    if (y == 0) {
                        safeSet(level, pos, COBBLE);
                    } else if (y == h - 1) {
                        safeSet(level, pos, STONE_BRICK);
                    } else if (edge) {
                        safeSet(level, pos, STONE_BRICK);
                    } else {
                        safeSet(level, pos, AIR);
                    }
                }
            }
        }
    }

    /**
     * A roll of 4 falls to the default, which returns the same type as case 0, so that type comes
     * up 2 times in 5 and each of the others 1 in 5.
     */
    private EntityType<?> getRandomWeakMob(RandomSource random) {
        int r = random.m_188503_(5);
        return switch (r) {
            case 0 -> EntityType.f_20501_;
            case 1 -> EntityType.f_20524_;
            case 2 -> EntityType.f_20479_;
            case 3 -> EntityType.f_20554_;
            default -> EntityType.f_20501_;
        };
    }

    /**
     * Places a spawner and rewrites its saved data so it spawns the entity compound built here
     * rather than a plain mob of the given type.
     */
    private void placeWeakSpawner(WorldGenLevel level, BlockPos pos, RandomSource random, EntityType<?> type) {
        safeSet(level, pos, Blocks.f_50085_.m_49966_());

        // When safeSet skipped pos, there is no spawner block entity here, so setup stops.
        if (!(level.m_7702_(pos) instanceof SpawnerBlockEntity be)) return;

        CompoundTag entity = new CompoundTag();
        entity.m_128359_("id", EntityType.m_20613_(type).toString());

        ListTag attrs = new ListTag();
        attrs.add(attr("minecraft:generic.max_health", 30.0));
        attrs.add(attr("minecraft:generic.attack_damage", 5.0));
        attrs.add(attr("minecraft:generic.movement_speed", 0.25));
        entity.m_128365_("Attributes", attrs);

        String material = random.m_188501_() < 0.5f ? "leather" : "iron";
        ListTag armor = new ListTag();
        // ArmorItems runs feet, legs, chest, head. The empty compounds leave legs and head bare,
        // and the boots and chestplate share the material drawn above.
        armor.add(item("minecraft:" + material + "_boots")); armor.add(new CompoundTag());
        armor.add(item("minecraft:" + material + "_chestplate")); armor.add(new CompoundTag());
        entity.m_128365_("ArmorItems", armor);

        ListTag hands = new ListTag();
        hands.add(item("minecraft:stone_sword")); hands.add(new CompoundTag());
        entity.m_128365_("HandItems", hands);

        ListTag armorDropChances = new ListTag();
        // One 0.02 drop chance for each of the four armour slots, in ArmorItems order.
        for (int i = 0; i < 4; i++) armorDropChances.add(FloatTag.m_128566_(0.02f));
        entity.m_128365_("ArmorDropChances", armorDropChances);

        // Matches the 30 max health set above, so each mob spawns at full health.
        entity.m_128350_("Health", 30f);

        // The type is set first and the tag taken afterwards, so the SpawnData and SpawnPotentials
        // written below replace what the type setup put there.
        be.m_252803_(type, random);
        CompoundTag nbt = be.m_187480_();
        CompoundTag spawnData = new CompoundTag();
        spawnData.m_128365_("entity", entity);
        nbt.m_128365_("SpawnData", spawnData);

        ListTag potentials = new ListTag();
        CompoundTag potential = new CompoundTag();
        potential.m_128405_("weight", 1);
        CompoundTag potentialData = new CompoundTag();
        potentialData.m_128365_("entity", entity.m_6426_());
        potential.m_128365_("data", potentialData);
        potentials.add(potential);
        // The single weight-1 potential holds the same entity, so spawns after the first keep the
        // custom gear.
        nbt.m_128365_("SpawnPotentials", potentials);

        // 弱めのスポーン設定
        nbt.m_128376_("SpawnCount", (short) 2);
        nbt.m_128376_("SpawnRange", (short) 4);
        // Delays are in ticks, so 300..600 is 15 to 30 seconds at 20 ticks per second.
        nbt.m_128376_("MinSpawnDelay", (short) 300);  // ゆっくり
        nbt.m_128376_("MaxSpawnDelay", (short) 600);
        nbt.m_128376_("MaxNearbyEntities", (short) 6);
        nbt.m_128376_("RequiredPlayerRange", (short) 16);

        // Loading the edited tag back is the step that applies everything above to the spawner.
        be.m_142466_(nbt);
    }

    private CompoundTag attr(String name, double base) {
        CompoundTag t = new CompoundTag();
        t.m_128359_("Name", name);
        t.m_128347_("Base", base);
        return t;
    }

    private CompoundTag item(String id) {
        CompoundTag t = new CompoundTag();
        t.m_128359_("id", id);
        t.m_128344_("Count", (byte) 1);
        return t;
    }

    private void placeLoot(WorldGenLevel level, BlockPos pos, RandomSource random, ResourceLocation loot) {
        Direction direction = Direction.Plane.HORIZONTAL.m_235690_(random);
        safeSet(level, pos, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, direction));

        // The seed comes from the same random source as the rest of the dungeon. When no chest
        // block was written, no table is attached.
        if (level.m_7702_(pos) instanceof ChestBlockEntity c) {
            c.m_59626_(loot, random.m_188505_());
        }
    }

    /**
     * Skips pos when the level's first check flags it and writes only when the second check
     * passes, with flag 2. Every block in this class is placed through this method.
     */
    private void safeSet(WorldGenLevel level, BlockPos pos, BlockState state) {
        if (level.m_151570_(pos)) return;
        if (level.m_46805_(pos)) {
            level.m_7731_(pos, state, 2);
        }
    }
}
