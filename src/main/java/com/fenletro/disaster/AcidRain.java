/*
 * Runs the acid rain effects while DisasterManager counts the disaster down, firing each effect
 * when the remaining-tick count is a multiple of its period. Every 20 ticks it damages players and
 * non-player mobs and wears the players' armor; every 40 ticks it removes or replaces surface
 * blocks; every 10 ticks it removes Blocks.f_50125_ from the surface; every 100 ticks it breaks
 * crops; every 60 ticks it advances copper weathering. Each block effect samples random columns
 * around every player. A static flag marks the rain as active: tick sets it, and onEnd or
 * setAcidRainActive clears it.
 */
package com.fenletro.disaster;

import com.fenletro.item.GasMaskItem;
import com.fenletro.item.HazmatSuitItem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class AcidRain {
    /**
     * Static, so one flag serves every level, and it stays true from the first tick until onEnd or
     * setAcidRainActive(false) runs.
     */
    private static boolean acidRainActive = false;

    public static boolean isAcidRainActive() {
        return acidRainActive;
    }

    public static void setAcidRainActive(boolean active) {
        acidRainActive = active;
    }

    public static void tick(ServerLevel level, int remaining) {
        // Set on every tick because DisasterManager.startDisaster calls nothing on this class, so
        // the first tick is what marks the run active.
        acidRainActive = true;

        // When m_46471_ is false, m_8606_ is called so the weather holds for the run;
        // DisasterManager makes the same call from its side.
        if (!level.m_46471_()) {
            level.m_8606_(0, 6000, true, false);
        }

        // remaining counts down, so for a 2400-tick run the values go from 2399 to 1, and this
        // pass fires at 2380, 2360 … 20, which is 119 times.
        if (remaining % 20 == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                // These players are skipped only in this pass. The mob pass below excludes all
                // players in any case.
                if (player.m_7500_() || player.m_5833_()) continue;

                // The test is made on the neighbouring position from m_7494_, not on the player's
                // own block, and the mob pass uses the same test.
                if (level.m_45527_(player.m_20183_().m_7494_())) {
                    if (HazmatSuitItem.isWearingFullSuit(player)) {
                        // Full hazmat suit: no damage from the rain
                        continue;
                    }
                    // The gas mask halves the hit from 1.0 to 0.5. Armor wear below is not
                    // reduced.
                    float damage = GasMaskItem.isWearing(player) ? 0.5f : 1.0f;
                    player.m_6469_(player.m_269291_().m_269425_(), damage);
                    // Each armor-type slot that holds an item loses 1 durability per pass, and the
                    // callback passes that slot to m_21166_.
                    for (EquipmentSlot slot : EquipmentSlot.values()) {
                        if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                            ItemStack armor = player.m_6844_(slot);
                            if (!armor.m_41619_()) {
                                armor.m_41622_(1, player, p -> p.m_21166_(slot));
                            }
                        }
                    }
                }

                // Being in water deals extra damage
                if (player.m_20069_() && !HazmatSuitItem.isWearingFullSuit(player)) {
                    // This hit is independent of the test above, so a sheltered player in water
                    // still takes 2.0. An unmasked, unsheltered player takes 1.0 + 2.0 = 3.0 per
                    // pass, and the gas mask does not reduce this part.
                    player.m_6469_(player.m_269291_().m_269425_(), 2.0f);
                }
            }
        }

        // Mob corrosion every second
        if (remaining % 20 == 0) {
            // Mobs are gathered separately for each player, so a mob inside two players' boxes is
            // hit twice in one pass.
            for (ServerPlayer player : level.m_6907_()) {
                // The box spans 100 blocks on x and z and 60 on y, centred on the player.
                AABB area = new AABB(
                        player.m_20185_() - 50, player.m_20186_() - 30, player.m_20189_() - 50,
                        player.m_20185_() + 50, player.m_20186_() + 30, player.m_20189_() + 50
                );
                // Players are filtered out here, and only entities for which m_6084_ holds are
                // kept.
                List<LivingEntity> entities =
                        level.m_6443_(LivingEntity.class, area,
                                e -> !(e instanceof Player) && e.m_6084_());
                for (LivingEntity entity : entities) {
                    // Mobs get the same 1.0 plus 2.0 stacking as players, with no gear check.
                    if (level.m_45527_(entity.m_20183_().m_7494_())) {
                        entity.m_6469_(entity.m_269291_().m_269425_(), 1.0f);
                    }
                    if (entity.m_20069_()) {
                        entity.m_6469_(entity.m_269291_().m_269425_(), 2.0f);
                    }
                }
            }
        }

        // Block decay every 2 seconds
        if (remaining % 40 == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                BlockPos center = player.m_20183_();
                // Eight random columns within ±30 blocks of each player are picked per pass. Picks
                // are not deduplicated, so a column can be processed twice.
                for (int i = 0; i < 8; i++) {
                    int x = center.m_123341_() + level.f_46441_.m_216332_(-30, 30);
                    int z = center.m_123343_() + level.f_46441_.m_216332_(-30, 30);
                    // Target the surface block and the one below it
                    int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);
                    // dy takes the values 0 and -1. Both positions are fixed from the same
                    // heightmap read, so removing the top block does not shift the second one.
                    for (int dy = 0; dy >= -1; dy--) {
                        BlockPos pos = new BlockPos(x, surfaceY + dy, z);
                        BlockState state = level.m_8055_(pos);
                        Block block = state.m_60734_();

                        // Tagged blocks are destroyed with m_46961_ and false, whereas the
                        // earthquake passes true.
                        if (state.m_204336_(BlockTags.f_13035_)) {
                            level.m_46961_(pos, false);
                        }
                        else if (block == Blocks.f_50125_) {
                            // Blocks.f_50125_ is removed rather than turned into Blocks.f_49990_.
                            level.m_7471_(pos, false);
                        }
                        // The remaining blocks are replaced with water
                        else if (block == Blocks.f_50127_) {
                            level.m_7731_(pos, Blocks.f_49990_.m_49966_(), 3);
                        }
                        else if (block == Blocks.f_50126_) {
                            level.m_7731_(pos, Blocks.f_49990_.m_49966_(), 3);
                        }
                        else if (block == Blocks.f_50354_) {
                            level.m_7731_(pos, Blocks.f_49990_.m_49966_(), 3);
                        }
                        else if (block == Blocks.f_50568_) {
                            level.m_7731_(pos, Blocks.f_49990_.m_49966_(), 3);
                        }
                        else if (block == Blocks.f_50449_) {
                            level.m_7731_(pos, Blocks.f_49990_.m_49966_(), 3);
                        }
                    }
                }
            }
        }

        // Remove surface blocks every 0.5 seconds (random surface spots)
        if (remaining % 10 == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                BlockPos center = player.m_20183_();
                for (int i = 0; i < 3; i++) {
                    int x = center.m_123341_() + level.f_46441_.m_216332_(-40, 40);
                    int z = center.m_123343_() + level.f_46441_.m_216332_(-40, 40);
                    int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);
                    BlockPos pos = new BlockPos(x, y, z);
                    // Only Blocks.f_50125_ at the heightmap Y itself is removed here, never the
                    // block below it, and over a wider range of ±40.
                    if (level.m_8055_(pos).m_60734_() == Blocks.f_50125_) {
                        level.m_7471_(pos, false);
                    }
                }
            }
        }

        // Break crops every 5 seconds
        if (remaining % 100 == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                BlockPos center = player.m_20183_();
                for (int i = 0; i < 3; i++) {
                    int x = center.m_123341_() + level.f_46441_.m_216332_(-20, 20);
                    int z = center.m_123343_() + level.f_46441_.m_216332_(-20, 20);
                    // Crops do not block motion, so they stand at the heightmap Y itself, as in
                    // the pass at ±40.
                    int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);
                    BlockPos pos = new BlockPos(x, y, z);
                    // The instanceof test matches any CropBlock subclass, not just one fixed
                    // block.
                    if (level.m_8055_(pos).m_60734_() instanceof CropBlock) {
                        level.m_46961_(pos, false);
                    }
                }
            }
        }

        // Copper surface weathering every 3 seconds
        if (remaining % 60 == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                BlockPos center = player.m_20183_();
                for (int i = 0; i < 8; i++) {
                    int x = center.m_123341_() + level.f_46441_.m_216332_(-25, 25);
                    int z = center.m_123343_() + level.f_46441_.m_216332_(-25, 25);
                    // Subtracting 1 targets the topmost blocking block instead of the position
                    // above it, unlike the crop and removal passes.
                    int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z) - 1;
                    BlockPos pos = new BlockPos(x, y, z);
                    var state = level.m_8055_(pos);
                    // m_142123_ yields an Optional. When it is empty, the block is left unchanged.
                    if (state.m_60734_() instanceof WeatheringCopper weathering) {
                        weathering.m_142123_(state)
                                .ifPresent(nextState -> level.m_7731_(pos, nextState, 3));
                    }
                }
            }
        }
    }

    /**
     * Only clears the flag. Blocks already changed during the run stay as they are.
     */
    public static void onEnd() {
        acidRainActive = false;
    }
}
