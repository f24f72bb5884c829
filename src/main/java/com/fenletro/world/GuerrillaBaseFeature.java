/*
 * Builds a walled guerrilla camp at a world-gen origin, in one of three sizes chosen by a single
 * random roll. The placement method checks the surface height and the ground at the origin and
 * records the origin chunk in instance fields. It then hands off to a size builder, which flattens
 * a square pad, raises walls, calls the building helpers and finally adds spawners, chests and
 * decorations. Every block write goes through safeSet, which reads the recorded origin chunk, so
 * the builders only make sense after those fields are set in the same call. Helpers take offsets
 * from the base position, and all of them build at the base Y.
 */
package com.fenletro.world;

import com.fenletro.entity.ModEntities;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class GuerrillaBaseFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Chunk coordinates of the current placement origin, set at the start of each placement and
     * read by safeSet to bound writes; because they are instance state, the placement method is
     * synchronized.
     */
    private int originChunkX;
    private int originChunkZ;

    /**
     * Loot table ids for placeChest: the mini base uses only the village one, the medium base
     * mixes village and pillager, and the mega base uses pillager and woodland.
     */
    private static final ResourceLocation LOOT_PILLAGER = new ResourceLocation("minecraft", "chests/pillager_outpost");
    private static final ResourceLocation LOOT_WOODLAND = new ResourceLocation("minecraft", "chests/woodland_mansion");
    private static final ResourceLocation LOOT_VILLAGE = new ResourceLocation("minecraft", "chests/village/village_weaponsmith");

    /**
     * Default states cached once and reused for every write; the mega base's dummy top, the
     * ladder, the spawner, the chest and the fill block in flattenArea are fetched inline instead.
     */
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    private static final BlockState OAK_PLANK = Blocks.f_50705_.m_49966_();
    private static final BlockState SPRUCE_PLANK = Blocks.f_50741_.m_49966_();
    private static final BlockState COBBLE = Blocks.f_50652_.m_49966_();
    private static final BlockState STONE_BRICK = Blocks.f_50222_.m_49966_();
    private static final BlockState DARK_OAK_LOG = Blocks.f_50004_.m_49966_();
    private static final BlockState SPRUCE_LOG = Blocks.f_50000_.m_49966_();
    private static final BlockState OAK_FENCE = Blocks.f_50132_.m_49966_();
    private static final BlockState SPRUCE_SLAB = Blocks.f_50399_.m_49966_();
    private static final BlockState LANTERN = Blocks.f_50681_.m_49966_();
    private static final BlockState CHAIN = Blocks.f_50184_.m_49966_();
    private static final BlockState HAY = Blocks.f_50335_.m_49966_();
    private static final BlockState BARREL = Blocks.f_50618_.m_49966_();
    private static final BlockState CRAFTING = Blocks.f_50091_.m_49966_();
    private static final BlockState TNT = Blocks.f_50077_.m_49966_();
    private static final BlockState CRACKED_BRICK = Blocks.f_50224_.m_49966_();
    private static final BlockState MOSSY_BRICK = Blocks.f_50223_.m_49966_();
    private static final BlockState IRON_BARS = Blocks.f_50183_.m_49966_();
    private static final BlockState GRAVEL = Blocks.f_49994_.m_49966_();
    private static final BlockState CAMPFIRE = Blocks.f_50683_.m_49966_();
    private static final BlockState BANNER = Blocks.f_50421_.m_49966_();

    public GuerrillaBaseFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public synchronized boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        // An arithmetic shift by 4 floors to the chunk index even for negatives: x = -3 gives -1
        // and x = 17 gives 1.
        originChunkX = origin.m_123341_() >> 4;
        originChunkZ = origin.m_123343_() >> 4;

        // Only the heightmap at the origin column sets the base height, and flattenArea brings the
        // other columns to it; outside 10 to 200 nothing is placed and false is returned.
        int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, origin.m_123341_(), origin.m_123343_());
        if (surfaceY < 10 || surfaceY > 200) return false;

        BlockPos basePos = new BlockPos(origin.m_123341_(), surfaceY, origin.m_123343_());

        // Rejects the site when the block just under the base is either of the two listed blocks
        // or passes m_60795_, the same check flattenArea uses to find gaps to fill.
        BlockState ground = level.m_8055_(basePos.m_7495_());
        if (ground.m_60713_(Blocks.f_49990_) || ground.m_60713_(Blocks.f_49991_) || ground.m_60795_()) return false;

        // 3 tailles : 60% mini, 30% moyenne, 10% mega
        float roll = random.m_188501_();
        // The bands are 0.60, 0.30 and 0.10 wide; a roll of 0.72 fails the first test and passes
        // the second, which gives the medium base.
        if (roll < 0.60f) {
            return buildMiniBase(level, basePos, random);
        } else if (roll < 0.90f) {
            return buildMediumBase(level, basePos, random);
        } else {
            return buildMegaBase(level, basePos, random);
        }
    }

    // ═══════════════════════════════════════════════════════════
    // MINI BASE : avant-poste minimaliste - palissade + 1 cabane + 2 soldats + 1 coffre
    // ═══════════════════════════════════════════════════════════
    private boolean buildMiniBase(WorldGenLevel level, BlockPos pos, RandomSource random) {
        // 13×13 footprint from -6 to 6; even with the origin on local 0 or 15 it reaches at most
        // one chunk over (0 - 6 = -6, 15 + 6 = 21), so safeSet keeps all of it.
        int sx = -6, ex = 6, sz = -6, ez = 6;
        flattenArea(level, pos, sx, ex, sz, ez);

        // Palissade en bois (pas de murs de pierre)
        for (int x = sx; x <= ex; x++) {
            for (int z = sz; z <= ez; z++) {
                // Only the perimeter ring gets a fence; the corner test then overwrites it with a
                // two-high log post.
                if (x == sx || x == ex || z == sz || z == ez) {
                    BlockPos p = getSurfacePos(level, pos, x, z);
                    safeSet(level, p, OAK_FENCE);
                    if ((x == sx || x == ex) && (z == sz || z == ez)) {
                        safeSet(level, p, SPRUCE_LOG);
                        safeSet(level, p.m_7494_(), SPRUCE_LOG);
                    }
                }
            }
        }

        // Porte
        BlockPos gatePos = getSurfacePos(level, pos, 0, ez);
        // Cuts a one-block opening in the south fence at x 0; it runs after the ring so it
        // replaces the fence placed there.
        safeSet(level, gatePos, AIR);

        // Baraquement mini
        buildSmallHut(level, pos, -2, -3, 4, 4, random);

        // Campfire
        BlockPos firePos = getSurfacePos(level, pos, 2, 1);
        safeSet(level, firePos, CAMPFIRE);

        // Barils
        BlockPos barrelPos = getSurfacePos(level, pos, -4, 3);
        safeSet(level, barrelPos, BARREL);
        safeSet(level, barrelPos.m_122029_(), CRAFTING);

        // 2 spawners
        placeSpawner(level, getSurfacePos(level, pos, 0, -2), ModEntities.GUERRILLA_SOLDIER.get());
        placeSpawner(level, getSurfacePos(level, pos, 3, 2), ModEntities.GUERRILLA_SOLDIER.get());

        // 1 coffre village (loot basique)
        placeChest(level, getSurfacePos(level, pos, -3, -1), random, LOOT_VILLAGE);

        // Returns true once building starts, even where safeSet has dropped some writes.
        return true;
    }

    // ═══════════════════════════════════════════════════════════
    // MEDIUM BASE : camp fortifie - murs + 2 batiments + 1 tour + 5 soldats + 3 coffres
    // ═══════════════════════════════════════════════════════════
    private boolean buildMediumBase(WorldGenLevel level, BlockPos pos, RandomSource random) {
        // 23×23 footprint; ±11 from any local origin stays within one neighbouring chunk (0 - 11 =
        // -11, 15 + 11 = 26).
        int sx = -11, ex = 11, sz = -11, ez = 11;
        flattenArea(level, pos, sx, ex, sz, ez);

        // 4 murs de pierre
        for (int x = sx; x <= ex; x++) {
            for (int z = sz; z <= ez; z++) {
                if (x == sx || x == ex || z == sz || z == ez) {
                    BlockPos p = getSurfacePos(level, pos, x, z);
                    for (int y = 0; y < 3; y++) {
                        // Mur legerement abime (cracked bricks aleatoires)
                        BlockState wall = random.m_188501_() < 0.15 ? CRACKED_BRICK : COBBLE;
                        safeSet(level, p.m_6630_(y), wall);
                    }
                    // Coins renforces
                    if ((x == sx || x == ex) && (z == sz || z == ez)) {
                        // Corner columns overwrite the three wall blocks, rise to height 4 and
                        // carry a lantern at 5.
                        for (int y = 0; y < 5; y++) {
                            safeSet(level, p.m_6630_(y), STONE_BRICK);
                        }
                        safeSet(level, p.m_6630_(5), LANTERN);
                    }
                }
            }
        }

        // Porte sud
        for (int gx = -1; gx <= 1; gx++) {
            for (int gy = 0; gy < 3; gy++) {
                BlockPos gp = getSurfacePos(level, pos, gx, ez).m_6630_(gy);
                safeSet(level, gp, AIR);
            }
        }

        // Baraquement
        buildBarracks(level, pos, -8, -8, 7, 6, random);
        // Armurerie
        buildArmory(level, pos, 3, -8, 6, 6, random);
        // Tour de guet
        buildWatchtower(level, pos, 0, -3, random);

        // Campfire central
        BlockPos firePos = getSurfacePos(level, pos, 0, 4);
        safeSet(level, firePos, CAMPFIRE);

        // Chemin de gravier
        for (int z = sz + 1; z <= ez - 1; z++) {
            // Replaces the block one below base level, the top of the pad, so the path runs down
            // the middle from z -10 to 10 and out through the gate.
            BlockPos roadPos = getSurfacePos(level, pos, 0, z).m_7495_();
            safeSet(level, roadPos, GRAVEL);
        }

        // 5 spawners
        placeSpawner(level, getSurfacePos(level, pos, -5, 2), ModEntities.GUERRILLA_SOLDIER.get());
        placeSpawner(level, getSurfacePos(level, pos, 5, 2), ModEntities.GUERRILLA_SOLDIER.get());
        placeSpawner(level, getSurfacePos(level, pos, -3, -5), ModEntities.GUERRILLA_SOLDIER.get());
        placeSpawner(level, getSurfacePos(level, pos, 3, -5), ModEntities.GUERRILLA_SOLDIER.get());
        placeSpawner(level, getSurfacePos(level, pos, 0, -8), ModEntities.GUERRILLA_SOLDIER.get());

        // 3 coffres
        placeChest(level, getSurfacePos(level, pos, -6, -6), random, LOOT_PILLAGER);
        // (5,-6) lies inside the armory's cleared interior, x 4..7 and z -7..-4.
        placeChest(level, getSurfacePos(level, pos, 5, -6), random, LOOT_VILLAGE);
        placeChest(level, getSurfacePos(level, pos, 0, 6), random, LOOT_PILLAGER);

        // TNT cachee
        safeSet(level, getSurfacePos(level, pos, 6, -6), TNT);
        safeSet(level, getSurfacePos(level, pos, 7, -6), TNT);

        return true;
    }

    // ═══════════════════════════════════════════════════════════
    // MEGA BASE : complexe majeur
    // - Murs en pierre hauts de 4 blocs avec creneaux
    // - 4 tours de guet aux coins
    // - Porte principale imposante
    // - Batiments : QG, 2 baraquements, armurerie
    // - Routes en gravier entre les batiments
    // - 11 spawners
    // - 5 coffres de loot
    // ═══════════════════════════════════════════════════════════
    private boolean buildMegaBase(WorldGenLevel level, BlockPos pos, RandomSource random) {
        // 35x35 footprint, and safeSet drops any write two chunks from the origin chunk, so an
        // origin on a chunk's first or last column moves one block in: local x 0 would put x - 17
        // two chunks west.
        int lx = pos.m_123341_() & 15, lz = pos.m_123343_() & 15;
        // lx 0 becomes 1 (1 - 17 = -16, one chunk west) and lx 15 becomes 14 (14 + 17 = 31, one
        // chunk east); Y stays at the base height.
        pos = pos.m_7918_(lx == 0 ? 1 : lx == 15 ? -1 : 0, 0, lz == 0 ? 1 : lz == 15 ? -1 : 0);
        int sx = -17, ex = 17, sz = -17, ez = 17;
        // Flattening uses the shifted position, so the pad lines up with the walls.
        flattenArea(level, pos, sx, ex, sz, ez);

        // Murs hauts de 4 blocs
        for (int x = sx; x <= ex; x++) {
            for (int z = sz; z <= ez; z++) {
                if (x == sx || x == ex || z == sz || z == ez) {
                    BlockPos p = getSurfacePos(level, pos, x, z);
                    for (int y = 0; y < 4; y++) {
                        BlockState wall;
                        // Two separate rolls: 10% MOSSY_BRICK, then 15% of the rest CRACKED_BRICK
                        // (0.9 × 0.15 ≈ 13.5% overall), which leaves about 76.5% STONE_BRICK.
                        if (random.m_188501_() < 0.10) wall = MOSSY_BRICK;
                        else if (random.m_188501_() < 0.15) wall = CRACKED_BRICK;
                        else wall = STONE_BRICK;
                        safeSet(level, p.m_6630_(y), wall);
                    }
                    // Creneaux (dents de scie)
                    if ((x + z) % 2 == 0) {
                        safeSet(level, p.m_6630_(4), STONE_BRICK);
                    }
                }
            }
        }

        // 4 tours aux coins
        buildWatchtower(level, pos, sx + 1, sz + 1, random);
        buildWatchtower(level, pos, ex - 1, sz + 1, random);
        buildWatchtower(level, pos, sx + 1, ez - 1, random);
        buildWatchtower(level, pos, ex - 1, ez - 1, random);

        // Porte monumentale sud
        for (int gx = -2; gx <= 2; gx++) {
            for (int gy = 0; gy < 4; gy++) {
                BlockPos gp = getSurfacePos(level, pos, gx, ez).m_6630_(gy);
                safeSet(level, gp, AIR);
            }
        }
        // Drapeaux aux portes
        safeSet(level, getSurfacePos(level, pos, -2, ez).m_6630_(4), BANNER);
        safeSet(level, getSurfacePos(level, pos, 2, ez).m_6630_(4), BANNER);

        // QG
        buildCommandCenter(level, pos, -5, -14, 10, 8, random);
        // Baraquement gauche
        buildBarracks(level, pos, -14, -5, 8, 6, random);
        // Baraquement droit
        buildBarracks(level, pos, 7, -5, 8, 6, random);
        // Armurerie
        buildArmory(level, pos, 8, -13, 7, 6, random);

        // Routes en gravier
        for (int x = -4; x <= 4; x++) {
            for (int z = 3; z <= 10; z++) {
                BlockPos floorPos = getSurfacePos(level, pos, x, z).m_7495_();
                safeSet(level, floorPos, GRAVEL);
            }
        }

        // Mannequins d'entrainement
        for (int dx = -2; dx <= 2; dx += 2) {
            // dx steps through -2, 0 and 2, giving three dummies at z 6 inside the yard, each a
            // fence with another block on top.
            BlockPos dummyPos = getSurfacePos(level, pos, dx, 6);
            safeSet(level, dummyPos, OAK_FENCE);
            safeSet(level, dummyPos.m_7494_(), Blocks.f_50143_.m_49966_());
        }

        // Campfires
        safeSet(level, getSurfacePos(level, pos, -3, 2), CAMPFIRE);
        safeSet(level, getSurfacePos(level, pos, 3, 2), CAMPFIRE);

        // Routes entre batiments
        for (int z = sz + 2; z <= ez - 2; z++) {
            safeSet(level, getSurfacePos(level, pos, 0, z).m_7495_(), GRAVEL);
        }
        for (int x = sx + 2; x <= ex - 2; x++) {
            safeSet(level, getSurfacePos(level, pos, x, 0).m_7495_(), GRAVEL);
        }

        // 11 spawners
        // Cour principale
        placeSpawner(level, getSurfacePos(level, pos, -6, 8), ModEntities.GUERRILLA_SOLDIER.get());
        placeSpawner(level, getSurfacePos(level, pos, 6, 8), ModEntities.GUERRILLA_SOLDIER.get());
        placeSpawner(level, getSurfacePos(level, pos, 0, 12), ModEntities.GUERRILLA_SOLDIER.get());
        // Baraquements
        placeSpawner(level, getSurfacePos(level, pos, -10, -3), ModEntities.GUERRILLA_SOLDIER.get());
        placeSpawner(level, getSurfacePos(level, pos, 10, -3), ModEntities.GUERRILLA_SOLDIER.get());
        // Armurerie
        placeSpawner(level, getSurfacePos(level, pos, 10, -11), ModEntities.GUERRILLA_SOLDIER.get());
        // QG
        placeSpawner(level, getSurfacePos(level, pos, 0, -11), ModEntities.GUERRILLA_SOLDIER.get());
        placeSpawner(level, getSurfacePos(level, pos, -3, -12), ModEntities.GUERRILLA_SOLDIER.get());
        placeSpawner(level, getSurfacePos(level, pos, 3, -12), ModEntities.GUERRILLA_SOLDIER.get());
        // Sur les tours
        placeSpawner(level, getSurfacePos(level, pos, sx + 1, sz + 1).m_6630_(5), ModEntities.GUERRILLA_SOLDIER.get());
        placeSpawner(level, getSurfacePos(level, pos, ex - 1, sz + 1).m_6630_(5), ModEntities.GUERRILLA_SOLDIER.get());

        // 5 coffres de loot
        placeChest(level, getSurfacePos(level, pos, -12, -3), random, LOOT_PILLAGER);   // Baraque gauche
        placeChest(level, getSurfacePos(level, pos, 12, -3), random, LOOT_PILLAGER);     // Baraque droite
        placeChest(level, getSurfacePos(level, pos, 10, -12), random, LOOT_WOODLAND);    // Armurerie
        placeChest(level, getSurfacePos(level, pos, -2, -12), random, LOOT_WOODLAND);    // QG
        placeChest(level, getSurfacePos(level, pos, 2, -12), random, LOOT_WOODLAND);     // QG

        // TNT contre l'armurerie
        for (int tx = 9; tx <= 12; tx++) {
            safeSet(level, getSurfacePos(level, pos, tx, -14), TNT);
        }

        return true;
    }

    // ═══════════════════════════════════════════════════════════
    // HELPERS
    // ═══════════════════════════════════════════════════════════

    private void buildSmallHut(WorldGenLevel level, BlockPos origin, int ox, int oz, int w, int d, RandomSource random) {
        // Every column of the w×d rectangle gets a wall on the ring and air inside, three high,
        // and then a slab roof at height 3 over every column, ring included.
        for (int x = ox; x < ox + w; x++) {
            for (int z = oz; z < oz + d; z++) {
                BlockPos p = getSurfacePos(level, origin, x, z);
                if (x == ox || x == ox + w - 1 || z == oz || z == oz + d - 1) {
                    for (int y = 0; y < 3; y++) safeSet(level, p.m_6630_(y), SPRUCE_PLANK);
                } else {
                    for (int y = 0; y < 3; y++) safeSet(level, p.m_6630_(y), AIR);
                }
                safeSet(level, p.m_6630_(3), SPRUCE_SLAB);
            }
        }
        // The door is cut in the south wall (z = oz + d - 1) at ox + w/2; with w 4 that is the
        // third of the four columns.
        BlockPos doorPos = getSurfacePos(level, origin, ox + w / 2, oz + d - 1);
        safeSet(level, doorPos, AIR);
        safeSet(level, doorPos.m_7494_(), AIR);
    }

    /**
     * Same ring-and-interior scheme as the hut, but four high with a roof slab at 4.
     */
    private void buildBarracks(WorldGenLevel level, BlockPos origin, int ox, int oz, int w, int d, RandomSource random) {
        for (int x = ox; x < ox + w; x++) {
            for (int z = oz; z < oz + d; z++) {
                BlockPos p = getSurfacePos(level, origin, x, z);
                if (x == ox || x == ox + w - 1 || z == oz || z == oz + d - 1) {
                    for (int y = 0; y < 4; y++) {
                        // The lower two courses are COBBLE and the upper two OAK_PLANK.
                        BlockState mat = y < 2 ? COBBLE : OAK_PLANK;
                        safeSet(level, p.m_6630_(y), mat);
                    }
                    // Corner columns are overwritten with four-high logs after the mixed wall is
                    // placed.
                    if ((x == ox || x == ox + w - 1) && (z == oz || z == oz + d - 1)) {
                        for (int y = 0; y < 4; y++) safeSet(level, p.m_6630_(y), DARK_OAK_LOG);
                    }
                } else {
                    for (int y = 0; y < 4; y++) safeSet(level, p.m_6630_(y), AIR);
                }
                safeSet(level, p.m_6630_(4), SPRUCE_SLAB);
            }
        }
        BlockPos door = getSurfacePos(level, origin, ox + w / 2, oz + d - 1);
        safeSet(level, door, AIR);
        safeSet(level, door.m_7494_(), AIR);
        // Hay goes on the two inner north corners, ox+1 and ox+w-2 at oz+1; for the medium
        // barracks (ox -8, w 7) that is x -7 and -3.
        safeSet(level, getSurfacePos(level, origin, ox + 1, oz + 1), HAY);
        safeSet(level, getSurfacePos(level, origin, ox + w - 2, oz + 1), HAY);
    }

    private void buildArmory(WorldGenLevel level, BlockPos origin, int ox, int oz, int w, int d, RandomSource random) {
        for (int x = ox; x < ox + w; x++) {
            for (int z = oz; z < oz + d; z++) {
                BlockPos p = getSurfacePos(level, origin, x, z);
                if (x == ox || x == ox + w - 1 || z == oz || z == oz + d - 1) {
                    // Walls and the roof at 4 are both STONE_BRICK.
                    for (int y = 0; y < 4; y++) safeSet(level, p.m_6630_(y), STONE_BRICK);
                } else {
                    for (int y = 0; y < 4; y++) safeSet(level, p.m_6630_(y), AIR);
                }
                safeSet(level, p.m_6630_(4), STONE_BRICK);
            }
        }
        BlockPos door = getSurfacePos(level, origin, ox + w / 2, oz + d - 1);
        safeSet(level, door, AIR);
        safeSet(level, door.m_7494_(), AIR);
        // Fenetres en fer
        safeSet(level, getSurfacePos(level, origin, ox, oz + d / 2).m_6630_(2), IRON_BARS);
        safeSet(level, getSurfacePos(level, origin, ox + w - 1, oz + d / 2).m_6630_(2), IRON_BARS);
        // Barrels go on the two inner north corners, as the hay does in buildBarracks.
        safeSet(level, getSurfacePos(level, origin, ox + 1, oz + 1), BARREL);
        safeSet(level, getSurfacePos(level, origin, ox + w - 2, oz + 1), BARREL);
    }

    private void buildCommandCenter(WorldGenLevel level, BlockPos origin, int ox, int oz, int w, int d, RandomSource random) {
        for (int x = ox; x < ox + w; x++) {
            for (int z = oz; z < oz + d; z++) {
                BlockPos p = getSurfacePos(level, origin, x, z);
                if (x == ox || x == ox + w - 1 || z == oz || z == oz + d - 1) {
                    for (int y = 0; y < 5; y++) {
                        // Each wall block rolls separately for a 10% MOSSY_BRICK chance.
                        BlockState mat = random.m_188501_() < 0.10 ? MOSSY_BRICK : STONE_BRICK;
                        safeSet(level, p.m_6630_(y), mat);
                    }
                    // Corner logs fill heights 0..5, but the roof write at 5 follows in the same
                    // column, so they end at 0..4 under a brick.
                    if ((x == ox || x == ox + w - 1) && (z == oz || z == oz + d - 1)) {
                        for (int y = 0; y < 6; y++) safeSet(level, p.m_6630_(y), DARK_OAK_LOG);
                    }
                } else {
                    for (int y = 0; y < 5; y++) safeSet(level, p.m_6630_(y), AIR);
                }
                safeSet(level, p.m_6630_(5), STONE_BRICK);
            }
        }
        // Porte
        for (int gx = -1; gx <= 1; gx++) {
            for (int gy = 0; gy < 3; gy++) {
                safeSet(level, getSurfacePos(level, origin, ox + w / 2 + gx, oz + d - 1).m_6630_(gy), AIR);
            }
        }
        // Banniere et decorations
        safeSet(level, getSurfacePos(level, origin, ox + w / 2 - 2, oz + d - 1).m_6630_(4), BANNER);
        safeSet(level, getSurfacePos(level, origin, ox + w / 2 + 2, oz + d - 1).m_6630_(4), BANNER);
        safeSet(level, getSurfacePos(level, origin, ox + w / 2, oz + 2).m_6630_(4), CHAIN);
        safeSet(level, getSurfacePos(level, origin, ox + w / 2, oz + 2).m_6630_(3), LANTERN);
        safeSet(level, getSurfacePos(level, origin, ox + 1, oz + 1), CRAFTING);
    }

    private void buildWatchtower(WorldGenLevel level, BlockPos origin, int cx, int cz, RandomSource random) {
        // The tower is centred on cx, cz at base height.
        BlockPos base = getSurfacePos(level, origin, cx, cz);
        // 4 poteaux
        for (int y = 0; y < 7; y++) {
            // Four log posts at the diagonal offsets ±1, seven high (0..6).
            safeSet(level, base.m_7918_(-1, y, -1), DARK_OAK_LOG);
            safeSet(level, base.m_7918_(1, y, -1), DARK_OAK_LOG);
            safeSet(level, base.m_7918_(-1, y, 1), DARK_OAK_LOG);
            safeSet(level, base.m_7918_(1, y, 1), DARK_OAK_LOG);
        }
        // Plateforme a y=6
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                safeSet(level, base.m_7918_(x, 6, z), OAK_PLANK);
            }
        }
        // Garde-corps
        for (int x = -2; x <= 2; x++) {
            safeSet(level, base.m_7918_(x, 7, -2), OAK_FENCE);
            safeSet(level, base.m_7918_(x, 7, 2), OAK_FENCE);
        }
        // North and south rails take the full x -2..2, while east and west take only z -1..1, so
        // no corner is written twice.
        for (int z = -1; z <= 1; z++) {
            safeSet(level, base.m_7918_(-2, 7, z), OAK_FENCE);
            safeSet(level, base.m_7918_(2, 7, z), OAK_FENCE);
        }
        // Lanterne au sommet
        safeSet(level, base.m_7918_(0, 7, 0), LANTERN);
        // Echelle
        for (int y = 0; y < 7; y++) {
            // The ladder fills the gap between the two z -1 posts, hangs on the west one, and
            // replaces the platform plank at 6 so the climb comes out on top.
            safeSet(level, base.m_7918_(0, y, -1), Blocks.f_50155_.m_49966_().m_61124_(LadderBlock.f_54337_, Direction.EAST));
        }
    }

    /**
     * Levels the pad at baseY: each column is cleared from above baseY up to 5 over its heightmap
     * height, and gaps from that height up to baseY are filled.
     */
    private void flattenArea(WorldGenLevel level, BlockPos pos, int sx, int ex, int sz, int ez) {
        int baseY = pos.m_123342_();
        for (int x = sx; x <= ex; x++) {
            for (int z = sz; z <= ez; z++) {
                int surfY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG,
                    pos.m_123341_() + x, pos.m_123343_() + z);
                // Scans from baseY to 5 above the column's heightmap height; states passing
                // m_247087_ are left as they are, and all others above baseY become AIR, so the
                // block at baseY itself is never cleared. For example, baseY 70 with height 73
                // checks y 70..78.
                for (int y = baseY; y <= surfY + 5; y++) {
                    BlockPos p = new BlockPos(pos.m_123341_() + x, y, pos.m_123343_() + z);
                    if (y >= baseY && level.m_8055_(p).m_247087_()) continue;
                    if (y > baseY) safeSet(level, p, AIR);
                }
                // Runs only when the column's heightmap height is below baseY: with height 67 and
                // baseY 70, y 67..69 are filled with the f_50493_ default state wherever m_60795_
                // holds.
                for (int y = surfY; y < baseY; y++) {
                    BlockPos p = new BlockPos(pos.m_123341_() + x, y, pos.m_123343_() + z);
                    BlockState state = level.m_8055_(p);
                    if (state.m_60795_()) {
                        safeSet(level, p, Blocks.f_50493_.m_49966_());
                    }
                }
            }
        }
    }

    /**
     * Returns the origin's Y, not a sampled height, so every helper builds at base level and
     * depends on flattenArea for a level floor.
     */
    private BlockPos getSurfacePos(WorldGenLevel level, BlockPos origin, int offsetX, int offsetZ) {
        return new BlockPos(origin.m_123341_() + offsetX, origin.m_123342_(), origin.m_123343_() + offsetZ);
    }

    // Only writes inside the build height and within one chunk of the origin chunk
    private void safeSet(WorldGenLevel level, BlockPos pos, BlockState state) {
        if (level.m_151570_(pos)) return;
        int chunkX = pos.m_123341_() >> 4;
        int chunkZ = pos.m_123343_() >> 4;
        // Writes more than one chunk from the origin chunk on either axis are dropped without an
        // error: with origin chunk 3, chunk 5 is skipped and chunk 2 is kept.
        if (Math.abs(chunkX - originChunkX) > 1 || Math.abs(chunkZ - originChunkZ) > 1) return;
        level.m_7731_(pos, state, 2);
    }

    private void placeSpawner(WorldGenLevel level, BlockPos pos, EntityType<?> entityType) {
        safeSet(level, pos, Blocks.f_50085_.m_49966_());
        // The spawner is configured only if a spawner block entity now sits at pos.
        if (level.m_7702_(pos) instanceof SpawnerBlockEntity spawner) {
            CompoundTag spawnData = new CompoundTag();
            // The entity id is the registry key of the given type, and wrapEntity nests it under
            // "entity" to form SpawnData.
            spawnData.m_128359_("id", EntityType.m_20613_(entityType).toString());
            CompoundTag spawnerTag = new CompoundTag();
            spawnerTag.m_128365_("SpawnData", wrapEntity(spawnData));
            // Spawns two at a time within 6 blocks, first after 20 ticks and then every 200 to 600
            // ticks (10 to 30 seconds at 20 ticks per second), with at most 6 nearby and only
            // while a player is within 24 blocks.
            spawnerTag.m_128376_("SpawnCount", (short) 2);
            spawnerTag.m_128376_("SpawnRange", (short) 6);
            spawnerTag.m_128376_("Delay", (short) 20);
            spawnerTag.m_128376_("MinSpawnDelay", (short) 200);
            spawnerTag.m_128376_("MaxSpawnDelay", (short) 600);
            spawnerTag.m_128376_("MaxNearbyEntities", (short) 6);
            spawnerTag.m_128376_("RequiredPlayerRange", (short) 24);
            spawner.m_142466_(spawnerTag);
        }
    }

    private CompoundTag wrapEntity(CompoundTag entityTag) {
        CompoundTag wrapper = new CompoundTag();
        wrapper.m_128365_("entity", entityTag);
        return wrapper;
    }

    private void placeChest(WorldGenLevel level, BlockPos pos, RandomSource random, ResourceLocation loot) {
        // Facing comes from a random int in 0..3, drawn once per chest.
        Direction facing = Direction.m_122407_(random.m_188503_(4));
        BlockState chestState = Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, facing);
        safeSet(level, pos, chestState);
        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
            // Sets the loot table and a seed drawn from the same random that drives the rest of
            // the layout.
            chest.m_59626_(loot, random.m_188505_());
        }
    }
}
