/*
 * Builds one of four underground complexes at a feature origin whose y lies between -370 and -64.
 * The placement method records the origin's chunk, picks a layout with one random draw and hands
 * off to one generator. Each generator composes rooms, cells and corridors from the shared
 * builders, then drops spawners and loot chests into them. Every block write goes through
 * safeSetBlock, which clips against the recorded chunk, so the origin fields must be set before
 * any builder runs. Later writes replace earlier ones, so the order in which rooms, corridors and
 * doorways are built decides which walls end up open.
 */
package com.fenletro.world;

import com.fenletro.ModItems;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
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
 * Takes no configuration; every size, chance and mob table is fixed in the code below.
 */
public class MegaDungeonFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Set at the start of each placement call and read by safeSetBlock. They must be assigned
     * before any generate method runs, or writes are clipped against the previous origin; the
     * placement is synchronized, so worldgen threads sharing this instance do not overwrite them.
     */
    private int originChunkX;
    private int originChunkZ;

    /**
     * Layout ids chosen in the placement method and passed on to getSpawnerMob to select that
     * layout's mob table.
     */
    private static final int TYPE_FORTRESS = 0;
    private static final int TYPE_PRISON = 1;
    private static final int TYPE_LIBRARY = 2;
    private static final int TYPE_CATACOMBS = 3;

    /**
     * Loot table ids handed to placeLootChest; each layout mixes several of them across its rooms.
     */
    private static final ResourceLocation LOOT_DUNGEON = new ResourceLocation("minecraft", "chests/simple_dungeon");
    private static final ResourceLocation LOOT_STRONGHOLD = new ResourceLocation("minecraft", "chests/stronghold_corridor");
    private static final ResourceLocation LOOT_STRONGHOLD_CROSS = new ResourceLocation("minecraft", "chests/stronghold_crossing");
    private static final ResourceLocation LOOT_ANCIENT_CITY = new ResourceLocation("minecraft", "chests/ancient_city");

    public MegaDungeonFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public synchronized boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        // Shifting by 4 gives the chunk index with floor rounding for negatives, so x = -1 is
        // chunk -1, not 0. The pair is set before the depth check, which reads only the origin.
        originChunkX = origin.m_123341_() >> 4;
        originChunkZ = origin.m_123343_() >> 4;

        if (origin.m_123342_() > -64 || origin.m_123342_() < -370) {
            return false;
        }

        // The switch has a case for each of the four type constants and no default, so any other
        // value would build nothing yet still return true.
        int dungeonType = random.m_188503_(4);

        switch (dungeonType) {
            case TYPE_FORTRESS -> generateFortress(level, random, origin);
            case TYPE_PRISON -> generatePrison(level, random, origin);
            case TYPE_LIBRARY -> generateLibrary(level, random, origin);
            case TYPE_CATACOMBS -> generateCatacombs(level, random, origin);
        }

        return true;
    }

    /**
     * Builds a 25x25x8 hall with four branch rooms, one per horizontal direction, each joined by a
     * 4-wide corridor and each with a roll below 0.6f for a further sub-room. In the main hall the
     * 5-block pillar grid sits at x and z 5, 10, 15 and 20, giving 16 columns. The spawners at
     * (12,1,12), (6,1,6) and (18,1,18) and the chests at (12,1,1) and (12,1,23) fall off that
     * grid.
     */
    private void generateFortress(WorldGenLevel level, RandomSource random, BlockPos origin) {
        BlockState wall = Blocks.f_152589_.m_49966_();
        BlockState crackedWall = Blocks.f_152594_.m_49966_();
        BlockState floor = Blocks.f_152559_.m_49966_();
        BlockState pillar = Blocks.f_152555_.m_49966_();

        int mainW = 25;
        int mainD = 25;
        int mainH = 8;

        buildRoom(level, random, origin, mainW, mainD, mainH, wall, crackedWall, floor);
        addPillars(level, origin, mainW, mainD, mainH, pillar, 5);

        placeSpawner(level, origin.m_7918_(mainW / 2, 1, mainD / 2), random, getSpawnerMob(TYPE_FORTRESS, random));
        placeSpawner(level, origin.m_7918_(mainW / 4, 1, mainD / 4), random, getSpawnerMob(TYPE_FORTRESS, random));
        placeSpawner(level, origin.m_7918_(mainW * 3 / 4, 1, mainD * 3 / 4), random, getSpawnerMob(TYPE_FORTRESS, random));

        placeLootChest(level, origin.m_7918_(mainW / 2, 1, 1), random, LOOT_STRONGHOLD_CROSS);
        placeLootChest(level, origin.m_7918_(mainW / 2, 1, mainD - 2), random, LOOT_STRONGHOLD_CROSS);

        // Only one component of each pair is non-zero; the branches below test which one it is to
        // choose the side.
        int[][] directions = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
        for (int[] dir : directions) {
            // corridorLen is 10..17, branch width and depth 14..19 and height 6..7, all drawn
            // before any block of this branch is written.
            int corridorLen = 10 + random.m_188503_(8);
            int brW = 14 + random.m_188503_(6);
            int brD = 14 + random.m_188503_(6);
            int brH = 6 + random.m_188503_(2);
            BlockPos corridorStart;
            BlockPos branchOrigin;

            // The corridor runs from the main room's wall to the branch room's, corridorLen
            // blocks apart, and is built after both rooms so it opens both walls.
            if (dir[0] == 1) {
                // With corridorLen 10 the corridor covers x 24..35 and z 10..13, from the main
                // east wall at x 24 to the branch's west wall at x 35. The branch spans z 4 to at
                // least 17, so the corridor's z range lies inside that wall.
                corridorStart = origin.m_7918_(mainW - 1, 0, mainD / 2 - 2);
                branchOrigin = origin.m_7918_(mainW + corridorLen, 0, mainD / 2 - 8);
            } else if (dir[0] == -1) {
                // The corridor covers x -corridorLen-1 through 0, ending on the main west wall at
                // x 0. The branch's east wall sits at -corridorLen-1, where the corridor begins.
                corridorStart = origin.m_7918_(-corridorLen - 1, 0, mainD / 2 - 2);
                branchOrigin = origin.m_7918_(-corridorLen - brW, 0, mainD / 2 - 8);
            } else if (dir[1] == 1) {
                corridorStart = origin.m_7918_(mainW / 2 - 2, 0, mainD - 1);
                branchOrigin = origin.m_7918_(mainW / 2 - 8, 0, mainD + corridorLen);
            } else {
                corridorStart = origin.m_7918_(mainW / 2 - 2, 0, -corridorLen - 1);
                branchOrigin = origin.m_7918_(mainW / 2 - 8, 0, -corridorLen - brD);
            }

            buildRoom(level, random, branchOrigin, brW, brD, brH, wall, crackedWall, floor);
            // Spacing 4 puts pillars at 4, 8 and 12, plus 16 once the size reaches 18. A brW/4,
            // brD/4 spawner that lands on (4,4) replaces the pillar there, because spawners are
            // written afterwards.
            addPillars(level, branchOrigin, brW, brD, brH, pillar, 4);

            // Along the run axis the length is corridorLen + 2 so the corridor reaches both walls.
            // The 4 passed for the cross axis is not read, since buildCorridor fixes that width at
            // 4 itself.
            buildCorridor(level, random, corridorStart, Math.abs(dir[0]) == 1 ? corridorLen + 2 : 4,
                    Math.abs(dir[1]) == 1 ? corridorLen + 2 : 4, 6, wall, crackedWall, floor,
                    Math.abs(dir[0]) == 1);

            placeSpawner(level, branchOrigin.m_7918_(brW / 2, 1, brD / 2), random, getSpawnerMob(TYPE_FORTRESS, random));
            placeSpawner(level, branchOrigin.m_7918_(brW / 4, 1, brD / 4), random, getSpawnerMob(TYPE_FORTRESS, random));
            // The third spawner needs a roll below 0.7f, and the LOOT_ANCIENT_CITY chest one below
            // 0.5f.
            if (random.m_188501_() < 0.7f) {
                placeSpawner(level, branchOrigin.m_7918_(brW * 3 / 4, 1, brD / 4), random, getSpawnerMob(TYPE_FORTRESS, random));
            }

            placeLootChest(level, branchOrigin.m_7918_(brW / 2, 1, 1), random, LOOT_STRONGHOLD);
            if (random.m_188501_() < 0.5f) {
                placeLootChest(level, branchOrigin.m_7918_(1, 1, brD / 2), random, LOOT_ANCIENT_CITY);
            }

            if (random.m_188501_() < 0.6f) {
                int subDir = random.m_188503_(2);
                // Sub-rooms go +x (0) or +z (1); the side facing back to the main room is swapped
                // for the other, or the sub-room would be built over the corridor and main room.
                if (subDir == 0 ? dir[0] == -1 : dir[1] == -1) subDir = 1 - subDir;
                // subCorridorLen is 6..11.
                int subCorridorLen = 6 + random.m_188503_(6);
                BlockPos subCorridorStart;
                BlockPos subOrigin;

                if (subDir == 0) {
                    // The +x sub-corridor starts on the branch's east wall at z brD/2-1. Because
                    // buildCorridor makes it 4 wide, it covers z brD/2-1 to brD/2+2. The sub-room
                    // runs from z brD/2-5 with a depth of at least 10, so it encloses that span.
                    subCorridorStart = branchOrigin.m_7918_(brW - 1, 0, brD / 2 - 1);
                    subOrigin = branchOrigin.m_7918_(brW + subCorridorLen, 0, brD / 2 - 5);
                } else {
                    subCorridorStart = branchOrigin.m_7918_(brW / 2 - 1, 0, brD - 1);
                    subOrigin = branchOrigin.m_7918_(brW / 2 - 5, 0, brD + subCorridorLen);
                }

                // Sub-rooms are 10..13 by 10..13, 5 high, with no pillars.
                int sW = 10 + random.m_188503_(4);
                int sD = 10 + random.m_188503_(4);
                buildRoom(level, random, subOrigin, sW, sD, 5, wall, crackedWall, floor);

                // Built after the sub-room, from the branch room's wall to the sub-room's.
                buildCorridor(level, random, subCorridorStart, subDir == 0 ? subCorridorLen + 2 : 3,
                        subDir == 1 ? subCorridorLen + 2 : 3, 5, wall, crackedWall, floor,
                        subDir == 0);

                placeSpawner(level, subOrigin.m_7918_(sW / 2, 1, sD / 2), random, getSpawnerMob(TYPE_FORTRESS, random));
                placeLootChest(level, subOrigin.m_7918_(sW / 2, 1, 1), random, LOOT_DUNGEON);
            }
        }
    }

    /**
     * Builds a straight hall along +x with barred cells on both sides, a guard room at each end
     * and a cross corridor through the middle. Spawner and chest rolls are made separately for the
     * north and the south cell of each pair.
     */
    private void generatePrison(WorldGenLevel level, RandomSource random, BlockPos origin) {
        BlockState wallBlock = Blocks.f_152589_.m_49966_();
        BlockState crackedWall = Blocks.f_152594_.m_49966_();
        BlockState floor = Blocks.f_152555_.m_49966_();
        BlockState bars = Blocks.f_50183_.m_49966_();
        BlockState chain = Blocks.f_50184_.m_49966_();

        int hallLen = 50 + random.m_188503_(20);
        int hallW = 4;
        int hallH = 5;

        // The hall has its floor at y 0, its roof at y 4 and side walls at z 0 and z 3. It has no
        // end walls; the guard rooms close those ends.
        for (int x = 0; x < hallLen; x++) {
            for (int z = 0; z < hallW; z++) {
                for (int y = 0; y < hallH; y++) {
                    BlockPos pos = origin.m_7918_(x, y, z);
                    if (y == 0) {
                        safeSetBlock(level, pos, floor);
                    } else if (y == hallH - 1) {
                        safeSetBlock(level, pos, wallBlock);
                    } else if (z == 0 || z == hallW - 1) {
                        // Columns with x % 6 equal to 1 or 2 stay open in both side walls and line
                        // up with each cell's first two columns. Cell 0 spans x 1..5, so the hall
                        // is open at x 1 and 2.
                        if (x % 6 < 1 || x % 6 > 2) {
                            safeSetBlock(level, pos, random.m_188501_() < 0.15f ? crackedWall : wallBlock);
                        } else {
                            safeSetBlock(level, pos, Blocks.f_50016_.m_49966_());
                        }
                    } else {
                        safeSetBlock(level, pos, Blocks.f_50016_.m_49966_());
                    }
                }
            }

            // The chain hangs one block below the roof on the hall's middle line, at x 4, 12, 20
            // and so on. It is written after that column's loop, so the interior write there does
            // not erase it.
            if (x % 8 == 4) {
                safeSetBlock(level, origin.m_7918_(x, hallH - 2, hallW / 2), chain);
            }
        }

        int cellW = 5;
        int cellD = 5;
        int cellH = 4;

        // Each side gets hallLen / 6 cells. With hallLen 69 that is 11, and the last one spans x
        // 61..65, still inside the hall.
        for (int cellIndex = 0; cellIndex < hallLen / 6; cellIndex++) {
            int cellX = cellIndex * 6 + 1;

            // North cells sit at z -5..-1 and south cells at z 4..8, each directly against a hall
            // wall.
            BlockPos northCell = origin.m_7918_(cellX, 0, -cellD);
            buildCell(level, random, northCell, cellW, cellD, cellH, wallBlock, crackedWall, floor, bars);

            if (random.m_188501_() < 0.35f) {
                placeSpawner(level, northCell.m_7918_(cellW / 2, 1, cellD / 2), random, getSpawnerMob(TYPE_PRISON, random));
            }
            if (random.m_188501_() < 0.2f) {
                placeLootChest(level, northCell.m_7918_(1, 1, 1), random, LOOT_DUNGEON);
            }

            BlockPos southCell = origin.m_7918_(cellX, 0, hallW);
            buildCell(level, random, southCell, cellW, cellD, cellH, wallBlock, crackedWall, floor, bars);

            if (random.m_188501_() < 0.35f) {
                placeSpawner(level, southCell.m_7918_(cellW / 2, 1, cellD / 2), random, getSpawnerMob(TYPE_PRISON, random));
            }
            if (random.m_188501_() < 0.2f) {
                placeLootChest(level, southCell.m_7918_(1, 1, 1), random, LOOT_DUNGEON);
            }
        }

        for (int end = 0; end < 2; end++) {
            // Both guard rooms span z -4..7. The west one covers x -12..-1, so its east wall at x
            // -1 meets the hall's open end at x 0; the east one starts at x hallLen.
            BlockPos guardRoom = end == 0 ? origin.m_7918_(-12, 0, -4) : origin.m_7918_(hallLen, 0, -4);
            int grW = 12;
            int grD = 12;
            int grH = 6;
            buildRoom(level, random, guardRoom, grW, grD, grH, wallBlock, crackedWall, floor);
            // Doorway where the hall's open end meets the room's wall, x -1 or hallLen.
            for (int y = 1; y < hallH - 1; y++) {
                for (int z = 1; z < hallW - 1; z++) {
                    safeSetBlock(level, origin.m_7918_(end == 0 ? -1 : hallLen, y, z), Blocks.f_50016_.m_49966_());
                }
            }

            placeSpawner(level, guardRoom.m_7918_(grW / 2, 1, grD / 2), random, getSpawnerMob(TYPE_PRISON, random));
            placeSpawner(level, guardRoom.m_7918_(grW / 4, 1, grD / 4), random, getSpawnerMob(TYPE_PRISON, random));
            placeLootChest(level, guardRoom.m_7918_(grW / 2, 1, 1), random, LOOT_STRONGHOLD);
            placeLootChest(level, guardRoom.m_7918_(1, 1, grD / 2), random, LOOT_STRONGHOLD_CROSS);
        }

        // Starts 13 blocks north and runs 30..44 blocks south. It is written last, so it cuts
        // through any hall and cell blocks it crosses; its side walls stop at the hall's inside.
        int crossZ = -cellD - 8;
        int crossLen = 30 + random.m_188503_(15);
        // With hallLen 60 the cross corridor covers x 28..31.
        BlockPos crossStart = origin.m_7918_(hallLen / 2 - 2, 0, crossZ);

        for (int z = 0; z < crossLen; z++) {
            for (int x = 0; x < hallW; x++) {
                for (int y = 0; y < hallH; y++) {
                    BlockPos pos = crossStart.m_7918_(x, y, z);
                    if (y == 0) {
                        safeSetBlock(level, pos, floor);
                    } else if (y == hallH - 1) {
                        safeSetBlock(level, pos, wallBlock);
                    } else if ((x == 0 || x == hallW - 1) && (crossZ + z < 1 || crossZ + z > hallW - 2)) {
                        safeSetBlock(level, pos, random.m_188501_() < 0.15f ? crackedWall : wallBlock);
                    } else {
                        safeSetBlock(level, pos, Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }
    }

    /**
     * Builds a 30x20x8 reading hall lined with shelves, with two study rooms on each side, each
     * linked to the hall by a 3-wide corridor.
     */
    private void generateLibrary(WorldGenLevel level, RandomSource random, BlockPos origin) {
        BlockState wall = Blocks.f_152589_.m_49966_();
        BlockState crackedWall = Blocks.f_152594_.m_49966_();
        BlockState floor = Blocks.f_152559_.m_49966_();
        BlockState bookshelf = Blocks.f_50078_.m_49966_();
        BlockState enchantTable = Blocks.f_50201_.m_49966_();

        int mainW = 30;
        int mainD = 20;
        int mainH = 8;

        buildRoom(level, random, origin, mainW, mainD, mainH, wall, crackedWall, floor);

        // Wall shelves stand three high, one block in from the walls, on every third column: x 2,
        // 5, ..., 26 on z 1 and z 18, and z 2, 5, ..., 17 on x 1 and x 28.
        for (int x = 2; x < mainW - 2; x += 3) {
            for (int y = 1; y <= 3; y++) {
                safeSetBlock(level, origin.m_7918_(x, y, 1), bookshelf);
                safeSetBlock(level, origin.m_7918_(x, y, mainD - 2), bookshelf);
            }
        }
        for (int z = 2; z < mainD - 2; z += 3) {
            for (int y = 1; y <= 3; y++) {
                safeSetBlock(level, origin.m_7918_(1, y, z), bookshelf);
                safeSetBlock(level, origin.m_7918_(mainW - 2, y, z), bookshelf);
            }
        }

        // Three free-standing rows at z 5, 10 and 15, on odd x from 5 to 23, each two high.
        for (int row = 0; row < 3; row++) {
            int rowZ = 5 + row * 5;
            for (int x = 5; x < mainW - 5; x += 2) {
                for (int y = 1; y <= 2; y++) {
                    safeSetBlock(level, origin.m_7918_(x, y, rowZ), bookshelf);
                }
            }
        }

        // Spawners and chests come after the shelves and replace any shelf at their spot. The
        // spawner at (7,1,5) and the chests at (13,1,10) and (17,1,10) all fall on row shelves.
        safeSetBlock(level, origin.m_7918_(mainW / 2, 1, mainD / 2), enchantTable);
        placeSpawner(level, origin.m_7918_(mainW / 4, 1, mainD / 4), random, getSpawnerMob(TYPE_LIBRARY, random));
        placeSpawner(level, origin.m_7918_(mainW * 3 / 4, 1, mainD * 3 / 4), random, getSpawnerMob(TYPE_LIBRARY, random));
        placeSpawner(level, origin.m_7918_(mainW / 2, 1, 3), random, getSpawnerMob(TYPE_LIBRARY, random));

        placeLootChest(level, origin.m_7918_(mainW / 2 + 2, 1, mainD / 2), random, LOOT_STRONGHOLD_CROSS);
        placeLootChest(level, origin.m_7918_(mainW / 2 - 2, 1, mainD / 2), random, LOOT_ANCIENT_CITY);

        // Each pair is {room x, corridor z base}; mainD/4 - 3 is 2 and mainD*3/4 - 3 is 12. An x
        // of at least mainW marks the east side.
        int[][] sideRoomOffsets = {
            {mainW, mainD / 4 - 3},
            {mainW, mainD * 3 / 4 - 3},
            {-14, mainD / 4 - 3},
            {-14, mainD * 3 / 4 - 3}
        };

        for (int[] offset : sideRoomOffsets) {
            int corridorLen = 6;
            int sideZ = offset[1];

            if (offset[0] >= mainW) {
                for (int cx = 0; cx < corridorLen; cx++) {
                    for (int cy = 0; cy < 5; cy++) {
                        for (int cz = 0; cz < 3; cz++) {
                            // The east corridor covers x 30..35 and z sideZ+1 to sideZ+3, with
                            // walls on its outer two rows and its middle row sideZ+2 open. It is
                            // built before the study room at x 36, whose west wall then closes its
                            // end until the doorway below.
                            BlockPos pos = origin.m_7918_(mainW + cx, cy, sideZ + 1 + cz);
                            if (cy == 0) safeSetBlock(level, pos, floor);
                            else if (cy == 4) safeSetBlock(level, pos, wall);
                            else if (cz == 0 || cz == 2) safeSetBlock(level, pos, wall);
                            else safeSetBlock(level, pos, Blocks.f_50016_.m_49966_());
                        }
                    }
                }

                // The study room's z runs from sideZ-2 to sideZ+7, which encloses the corridor's z
                // span.
                BlockPos roomOrigin = origin.m_7918_(mainW + corridorLen, 0, sideZ - 2);
                buildStudyRoom(level, random, roomOrigin, 12, 10, 6, wall, crackedWall, floor, bookshelf);
            } else {
                for (int cx = 0; cx < corridorLen; cx++) {
                    for (int cy = 0; cy < 5; cy++) {
                        for (int cz = 0; cz < 3; cz++) {
                            // The west corridor covers x -6..-1. The study room built after it at
                            // x -14..-3 overwrites its first four columns, leaving x -2 and -1
                            // between the room's east wall at -3 and the main wall at 0.
                            BlockPos pos = origin.m_7918_(offset[0] + 14 - corridorLen + cx, cy, sideZ + 1 + cz);
                            if (cy == 0) safeSetBlock(level, pos, floor);
                            else if (cy == 4) safeSetBlock(level, pos, wall);
                            else if (cz == 0 || cz == 2) safeSetBlock(level, pos, wall);
                            else safeSetBlock(level, pos, Blocks.f_50016_.m_49966_());
                        }
                    }
                }

                BlockPos roomOrigin = origin.m_7918_(offset[0], 0, sideZ - 2);
                buildStudyRoom(level, random, roomOrigin, 12, 10, 6, wall, crackedWall, floor, bookshelf);
            }

            // Doorways on the corridor's middle row: through the study room's wall, the main room's
            // wall and the wall shelf just inside it.
            int[] doorX = offset[0] >= mainW ? new int[] {mainW + corridorLen, mainW - 1, mainW - 2} : new int[] {offset[0] + 11, 0, 1};
            // Doorways span y 1..3, the corridor's interior height, and are cut after both the
            // corridor and the study room so neither one closes them.
            for (int cy = 1; cy <= 3; cy++) {
                for (int dx : doorX) {
                    safeSetBlock(level, origin.m_7918_(dx, cy, sideZ + 2), Blocks.f_50016_.m_49966_());
                }
            }
        }
    }

    /**
     * Builds a room, then adds shelves two high on every second x from 2, on the rows one block in
     * from the front and back walls. With w 12 and d 10 that is x 2, 4, 6 and 8 on z 1 and z 8,
     * and the chest at (6,1,1) replaces the shelf there.
     */
    private void buildStudyRoom(WorldGenLevel level, RandomSource random, BlockPos origin, int w, int d, int h,
            BlockState wall, BlockState crackedWall, BlockState floor, BlockState bookshelf) {

        buildRoom(level, random, origin, w, d, h, wall, crackedWall, floor);

        for (int x = 2; x < w - 2; x += 2) {
            for (int y = 1; y <= 2; y++) {
                safeSetBlock(level, origin.m_7918_(x, y, 1), bookshelf);
                safeSetBlock(level, origin.m_7918_(x, y, d - 2), bookshelf);
            }
        }

        placeSpawner(level, origin.m_7918_(w / 2, 1, d / 2), random, getSpawnerMob(TYPE_LIBRARY, random));
        placeLootChest(level, origin.m_7918_(w / 2, 1, 1), random, LOOT_STRONGHOLD);
    }

    /**
     * Builds a 5x5 grid of small rooms on 12-block cells. The centre room is always present and
     * each other cell is kept on a roll below 0.65f. Grid neighbours are linked by 3-wide
     * corridors, and a 16x16 boss room is built over the centre last.
     */
    private void generateCatacombs(WorldGenLevel level, RandomSource random, BlockPos origin) {
        BlockState wall = Blocks.f_152589_.m_49966_();
        BlockState crackedWall = Blocks.f_152594_.m_49966_();
        BlockState floor = Blocks.f_152551_.m_49966_();
        BlockState cobweb = Blocks.f_50033_.m_49966_();

        int gridSize = 5;
        int cellSize = 12;

        boolean[][] roomGrid = new boolean[gridSize][gridSize];
        List<int[]> roomPositions = new ArrayList<>();

        for (int gx = 0; gx < gridSize; gx++) {
            for (int gz = 0; gz < gridSize; gz++) {
                // Forcing the centre means roomPositions is never empty and the boss room always
                // sits over a room.
                if (gx == gridSize / 2 && gz == gridSize / 2) {
                    roomGrid[gx][gz] = true;
                } else {
                    roomGrid[gx][gz] = random.m_188501_() < 0.65f;
                }
                if (roomGrid[gx][gz]) {
                    // Slots 2 and 3 are filled with the room's width and depth in the next loop.
                    // The corridor loop reads them, so the two loops must stay in this order.
                    roomPositions.add(new int[]{gx, gz, 0, 0});
                }
            }
        }

        for (int[] pos : roomPositions) {
            int roomX = pos[0] * cellSize;
            int roomZ = pos[1] * cellSize;
            // Width and depth are kept in pos for the corridors below.
            int rW = pos[2] = 6 + random.m_188503_(4);
            int rD = pos[3] = 6 + random.m_188503_(4);
            // Rooms are 6..9 by 6..9 and 4..5 high, so each fits in its 12-block cell with at
            // least 3 blocks to spare before the next cell.
            int rH = 4 + random.m_188503_(2);

            BlockPos roomOrigin = origin.m_7918_(roomX, 0, roomZ);
            buildRoom(level, random, roomOrigin, rW, rD, rH, wall, crackedWall, floor);

            // The web count, 3 to 7, is drawn once before the loop.
            for (int i = 0, webs = 3 + random.m_188503_(5); i < webs; i++) {
                // Offsets of 1 to size-2 keep each web inside the walls, floor and roof; for rH 4
                // the web lands at y 1 or 2.
                int cx = 1 + random.m_188503_(rW - 2);
                int cy = 1 + random.m_188503_(rH - 2);
                int cz = 1 + random.m_188503_(rD - 2);
                safeSetBlock(level, roomOrigin.m_7918_(cx, cy, cz), cobweb);
            }

            if (random.m_188501_() < 0.4f) {
                placeSpawner(level, roomOrigin.m_7918_(rW / 2, 1, rD / 2), random, getSpawnerMob(TYPE_CATACOMBS, random));
            }
            if (random.m_188501_() < 0.25f) {
                placeLootChest(level, roomOrigin.m_7918_(1, 1, 1), random, LOOT_DUNGEON);
            }
        }

        // Only the +x and +z neighbours are checked, so each adjacent pair of rooms gets exactly
        // one corridor.
        for (int[] pos : roomPositions) {
            int gx = pos[0];
            int gz = pos[1];

            if (gx < gridSize - 1 && roomGrid[gx + 1][gz]) {
                int rW = pos[2];
                // The corridor runs from the room's wall at x = gx*12 + rW - 1 to the next cell's
                // wall. With rW = 7, it starts at +6 with length 7 and ends at +12.
                int corridorX = gx * cellSize + rW - 1;
                int corridorLen = cellSize - rW + 2;

                // The corridor's z runs from cell z + 2 to + 4, inside any room since depth is at
                // least 6; only the middle row at + 3 is open.
                BlockPos corridorPos = origin.m_7918_(corridorX, 0, gz * cellSize + 2);
                buildNarrowCorridor(level, random, corridorPos, corridorLen, 3, 4, wall, crackedWall, floor, true);
            }

            if (gz < gridSize - 1 && roomGrid[gx][gz + 1]) {
                int rD = pos[3];
                // This mirrors the x case: with rD 6 the corridor starts at + 5 with length 8 and
                // ends at + 12.
                int corridorZ = gz * cellSize + rD - 1;
                int corridorLen = cellSize - rD + 2;

                BlockPos corridorPos = origin.m_7918_(gx * cellSize + 2, 0, corridorZ);
                buildNarrowCorridor(level, random, corridorPos, 3, corridorLen, 4, wall, crackedWall, floor, false);
            }
        }

        // The origin is cell (2,2) minus 4, so the boss room covers x and z 20..35. That takes in
        // the whole centre room (24..32 at most) and overwrites the ends of the corridors leading
        // into it.
        BlockPos bossRoom = origin.m_7918_(gridSize / 2 * cellSize - 4, 0, gridSize / 2 * cellSize - 4);
        int bW = 16;
        int bD = 16;
        int bH = 7;
        buildRoom(level, random, bossRoom, bW, bD, bH, wall, crackedWall, floor);
        // Doorways where the corridors from the four neighbouring rooms meet its walls, on their
        // middle row (the cell's + 3, which is 7 into the boss room).
        int mid = gridSize / 2;
        for (int y = 1; y <= 2; y++) {
            if (roomGrid[mid - 1][mid]) safeSetBlock(level, bossRoom.m_7918_(0, y, 7), Blocks.f_50016_.m_49966_());
            if (roomGrid[mid + 1][mid]) safeSetBlock(level, bossRoom.m_7918_(bW - 1, y, 7), Blocks.f_50016_.m_49966_());
            if (roomGrid[mid][mid - 1]) safeSetBlock(level, bossRoom.m_7918_(7, y, 0), Blocks.f_50016_.m_49966_());
            if (roomGrid[mid][mid + 1]) safeSetBlock(level, bossRoom.m_7918_(7, y, bD - 1), Blocks.f_50016_.m_49966_());
        }

        // Five fixed spawners, one at the centre (8,1,8) and one near each corner at (3,1,3),
        // (12,1,3), (3,1,12) and (12,1,12). Their mobs are set here directly, not through
        // getSpawnerMob.
        placeSpawner(level, bossRoom.m_7918_(bW / 2, 1, bD / 2), random, EntityType.f_20554_);
        placeSpawner(level, bossRoom.m_7918_(3, 1, 3), random, EntityType.f_20554_);
        placeSpawner(level, bossRoom.m_7918_(bW - 4, 1, 3), random, EntityType.f_20501_);
        placeSpawner(level, bossRoom.m_7918_(3, 1, bD - 4), random, EntityType.f_20501_);
        placeSpawner(level, bossRoom.m_7918_(bW - 4, 1, bD - 4), random, EntityType.f_20479_);

        // Chests go at (8,1,1), (8,1,14) and (1,1,8), against three of the boss room's walls.
        placeLootChest(level, bossRoom.m_7918_(bW / 2, 1, 1), random, LOOT_ANCIENT_CITY);
        placeLootChest(level, bossRoom.m_7918_(bW / 2, 1, bD - 2), random, LOOT_ANCIENT_CITY);
        placeLootChest(level, bossRoom.m_7918_(1, 1, bD / 2), random, LOOT_STRONGHOLD_CROSS);
    }

    /**
     * Fills the whole width x depth x height box, replacing anything already there: floor at y 0,
     * roof on the top layer, walls on the four sides and the interior block elsewhere. Each wall
     * block consumes one random draw, cracking on a roll below 0.2f, so changing a room's size
     * shifts every later roll in the placement.
     */
    private void buildRoom(WorldGenLevel level, RandomSource random, BlockPos origin, int width, int depth, int height,
            BlockState wall, BlockState crackedWall, BlockState floor) {
        for (int x = 0; x < width; x++) {
            for (int z = 0; z < depth; z++) {
                for (int y = 0; y < height; y++) {
                    BlockPos pos = origin.m_7918_(x, y, z);

                    boolean isWall = x == 0 || x == width - 1 || z == 0 || z == depth - 1;
                    boolean isFloor = y == 0;
                    boolean isCeiling = y == height - 1;

                    if (isFloor) {
                        safeSetBlock(level, pos, floor);
                    } else if (isCeiling) {
                        safeSetBlock(level, pos, wall);
                    } else if (isWall) {
                        safeSetBlock(level, pos, random.m_188501_() < 0.2f ? crackedWall : wall);
                    } else {
                        safeSetBlock(level, pos, Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }

        // Places fixtures one block below the roof on a 6-block grid that starts at 4 and stops 4
        // short of the far walls. A 25-wide room gets x 4, 10 and 16, a 12-wide room only x 4, and
        // rooms narrower than 9 get none.
        for (int x = 4; x < width - 4; x += 6) {
            for (int z = 4; z < depth - 4; z += 6) {
                safeSetBlock(level, origin.m_7918_(x, height - 2, z), Blocks.f_50682_.m_49966_());
            }
        }
    }

    /**
     * Works like buildRoom without fixtures, except that the walls at z 0 and z d-1 get bars on
     * every column but the corners, while the side walls stay solid. A 5x5x4 cell has bars at x
     * 1..3 and y 1..2 on both of those faces.
     */
    private void buildCell(WorldGenLevel level, RandomSource random, BlockPos origin, int w, int d, int h,
            BlockState wall, BlockState crackedWall, BlockState floor, BlockState bars) {
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                for (int y = 0; y < h; y++) {
                    BlockPos pos = origin.m_7918_(x, y, z);

                    boolean isWall = x == 0 || x == w - 1 || z == 0 || z == d - 1;
                    boolean isFloor = y == 0;
                    boolean isCeiling = y == h - 1;

                    if (isFloor) {
                        safeSetBlock(level, pos, floor);
                    } else if (isCeiling) {
                        safeSetBlock(level, pos, wall);
                    } else if (isWall) {
                        if ((z == d - 1 || z == 0) && (x > 0 && x < w - 1)) {
                            safeSetBlock(level, pos, bars);
                        } else {
                            safeSetBlock(level, pos, random.m_188501_() < 0.2f ? crackedWall : wall);
                        }
                    } else {
                        safeSetBlock(level, pos, Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }
    }

    /**
     * Reads only the run-axis length, lenX when isXAxis and lenZ otherwise. The cross width is
     * fixed at 4, giving two wall rows and a 2-wide open middle, and walls crack on rolls below
     * 0.15f.
     */
    private void buildCorridor(WorldGenLevel level, RandomSource random, BlockPos origin, int lenX, int lenZ, int height,
            BlockState wall, BlockState crackedWall, BlockState floor, boolean isXAxis) {
        int w = isXAxis ? lenX : 4;
        int d = isXAxis ? 4 : lenZ;

        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                for (int y = 0; y < height; y++) {
                    BlockPos pos = origin.m_7918_(x, y, z);

                    boolean isEdge = isXAxis ? (z == 0 || z == d - 1) : (x == 0 || x == w - 1);

                    if (y == 0) {
                        safeSetBlock(level, pos, floor);
                    } else if (y == height - 1) {
                        safeSetBlock(level, pos, wall);
                    } else if (isEdge) {
                        safeSetBlock(level, pos, random.m_188501_() < 0.15f ? crackedWall : wall);
                    } else {
                        safeSetBlock(level, pos, Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }
    }

    /**
     * Uses w and d exactly as given, so the caller supplies the cross size; with 3 that gives two
     * wall rows around one open row. Walls crack on rolls below 0.2f.
     */
    private void buildNarrowCorridor(WorldGenLevel level, RandomSource random, BlockPos origin, int w, int d, int h,
            BlockState wall, BlockState crackedWall, BlockState floor, boolean isXAxis) {
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                for (int y = 0; y < h; y++) {
                    BlockPos pos = origin.m_7918_(x, y, z);

                    boolean isEdge = isXAxis ? (z == 0 || z == d - 1) : (x == 0 || x == w - 1);

                    if (y == 0) {
                        safeSetBlock(level, pos, floor);
                    } else if (y == h - 1) {
                        safeSetBlock(level, pos, wall);
                    } else if (isEdge) {
                        safeSetBlock(level, pos, random.m_188501_() < 0.2f ? crackedWall : wall);
                    } else {
                        safeSetBlock(level, pos, Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }
    }

    /**
     * Raises columns from y 1 to roomH-2 at each spacing step in x and z while the step stays
     * below the far wall, so no pillar lands on a wall. For a 25-wide room with spacing 5 that
     * gives 5, 10, 15 and 20.
     */
    private void addPillars(WorldGenLevel level, BlockPos origin, int roomW, int roomD, int roomH, BlockState pillar, int spacing) {
        for (int x = spacing; x < roomW - 1; x += spacing) {
            for (int z = spacing; z < roomD - 1; z += spacing) {
                for (int y = 1; y < roomH - 1; y++) {
                    safeSetBlock(level, origin.m_7918_(x, y, z), pillar);
                }
            }
        }
    }

    /**
     * The block is written through safeSetBlock, so nothing is placed outside the allowed chunks.
     * The entity type is applied only when a SpawnerBlockEntity is found at the position
     * afterwards.
     */
    private void placeSpawner(WorldGenLevel level, BlockPos pos, RandomSource random, EntityType<?> entityType) {
        safeSetBlock(level, pos, Blocks.f_50085_.m_49966_());
        if (level.m_7702_(pos) instanceof SpawnerBlockEntity spawner) {
            spawner.m_252803_(entityType, random);
        }
    }

    private void placeLootChest(WorldGenLevel level, BlockPos pos, RandomSource random, ResourceLocation lootTable) {
        // The facing is drawn from the horizontal directions before the block is set.
        Direction facing = Direction.Plane.HORIZONTAL.m_235690_(random);
        safeSetBlock(level, pos, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, facing));

        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
            // On a roll below 0.1f the potion goes into a slot drawn from 0..26, before the loot
            // table and its seed are assigned.
            if (random.m_188501_() < 0.1f) {
                chest.m_6836_(random.m_188503_(27), new ItemStack(ModItems.DOUBLE_JUMP_POTION.get()));
            }
            chest.m_59626_(lootTable, random.m_188505_());
        }
    }

    /**
     * Each case draws one float and walks its cumulative thresholds. For TYPE_FORTRESS a roll of
     * 0.5 is past 0.35 but below 0.65, so it yields the second entry. Every call in this class
     * passes one of the four type constants, so the default is only a fallback.
     */
    private EntityType<?> getSpawnerMob(int dungeonType, RandomSource random) {
        return switch (dungeonType) {
            case TYPE_FORTRESS -> {
                float r = random.m_188501_();
                if (r < 0.35f) yield EntityType.f_20501_;
                else if (r < 0.65f) yield EntityType.f_20524_;
                else if (r < 0.85f) yield EntityType.f_20558_;
                else yield EntityType.f_20497_;
            }
            case TYPE_PRISON -> {
                float r = random.m_188501_();
                if (r < 0.40f) yield EntityType.f_20501_;
                else if (r < 0.65f) yield EntityType.f_20458_;
                else if (r < 0.85f) yield EntityType.f_20493_;
                else yield EntityType.f_20524_;
            }
            case TYPE_LIBRARY -> {
                float r = random.m_188501_();
                if (r < 0.35f) yield EntityType.f_20524_;
                else if (r < 0.60f) yield EntityType.f_20495_;
                else if (r < 0.80f) yield EntityType.f_20481_;
                else yield EntityType.f_20551_;
            }
            case TYPE_CATACOMBS -> {
                float r = random.m_188501_();
                if (r < 0.35f) yield EntityType.f_20554_;
                else if (r < 0.60f) yield EntityType.f_20479_;
                else if (r < 0.80f) yield EntityType.f_20501_;
                else yield EntityType.f_20523_;
            }
            default -> EntityType.f_20501_;
        };
    }

    // Only writes within the 3x3 chunk area around the feature origin
    private void safeSetBlock(WorldGenLevel level, BlockPos pos, BlockState state) {
        // Positions rejected by the level's first check are dropped before the chunk test.
        if (level.m_151570_(pos)) return;
        // Shifting by 4 is floor division by 16. With an origin x of 100 (chunk 6), writes land
        // only for x 80..127, and any block more than one chunk from the origin's chunk on either
        // axis is skipped.
        int chunkX = pos.m_123341_() >> 4;
        int chunkZ = pos.m_123343_() >> 4;
        if (Math.abs(chunkX - originChunkX) <= 1 && Math.abs(chunkZ - originChunkZ) <= 1) {
            level.m_7731_(pos, state, 2);
        }
    }
}
