/*
 * Tracks a three-stage cancer condition for each player in persistent NBT. On each END-phase tick
 * the handler may start stage 1 when uranium ore is within 5 blocks, counts down the current
 * stage's timer, moves to the next stage, deals periodic damage and kills the player when stage 3
 * runs out. It re-adds the CANCER effect whenever it is absent, which is why clearing the effect
 * does not cure the condition; the item-use handler only shows a message. The clone handler clears
 * both values on death and copies them on any other clone.
 */
package com.fenletro.event;

import com.fenletro.ModBlocks;
import com.fenletro.effect.ModEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 【免疫無視型】放射線ガン
 * 一度被ばくしたらガン状態固定。
 * 牛乳でエフェクトが消えても再付与されるため、この状態異常は治らない。
 */
public class RadiationEvent {

    /**
     * Stage 0 means no cancer and stages run from 1 to 3; ticks is the time left in the current
     * stage, and the stage advances when it reaches 0.
     */
    private static final String NBT_CANCER_STAGE = "bhs_cancerStage";
    private static final String NBT_CANCER_TICKS = "bhs_cancerTicks";

    // ガン進行時間
    private static final int STAGE1_DURATION = 72000;  // 60分
    /**
     * At 20 ticks per second, 48000 ticks is 40 minutes and 2400 ticks is 2 minutes.
     */
    private static final int STAGE2_DURATION = 48000;   // 40分
    private static final int STAGE3_DURATION = 2400;    // 2分

    // 汚染区域検知範囲（ウラン鉱石に近づいたらアウト）
    private static final int URANIUM_SCAN_RADIUS = 5;

    // ========================================
    // 毎Tick: ウラン鉱石近くにいるかチェック + ガン進行
    // ========================================

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handling only the END phase makes the body run once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().m_5776_()) return;

        Player player = event.player;
        CompoundTag data = player.getPersistentData();

        int stage = data.m_128451_(NBT_CANCER_STAGE);
        int ticks = data.m_128451_(NBT_CANCER_TICKS);

        // 40ティックごとにウラン鉱石をスキャン（自然ガン検知）
        if (player.f_19797_ % 40 == 0 && stage == 0) {
            // Scanning only while the stage is 0 means standing near ore again never resets a
            // running stage. The 40-tick gate limits the 11×11×11 scan of 1331 blocks to once
            // every two seconds.
            if (isNearUranium(player)) {
                // 汚染区域にいる → ガン発症
                stage = 1;
                // The new stage falls through to the progression block in the same tick, so the
                // first decrement happens at once: 72000 becomes 71999 before it is saved.
                ticks = STAGE1_DURATION;
                data.m_128405_(NBT_CANCER_STAGE, stage);
                data.m_128405_(NBT_CANCER_TICKS, ticks);
                applyCancerEffect(player, 0);
                player.m_5661_(Component.m_237113_("§4§l放射線被ばく！ がんI に侵された..."), true);
            }
        }

        // ガン状態の進行
        if (stage > 0) {
            ticks--;

            // エフェクトが消えていれば毎Tick再付与
            if (!player.m_21023_(ModEffects.CANCER.get())) {
                // The amplifier is the stage minus 1, so stage 1 gives 0 and stage 3 gives 2,
                // matching the values used on each promotion.
                applyCancerEffect(player, stage - 1);
            }

            // When the timer runs out, stage 1 moves to 2 with 48000 ticks and stage 2 moves to 3
            // with 2400. At stage 3 the player is killed and both values return to 0, which stops
            // any further progression.
            if (ticks <= 0) {
                if (stage == 1) {
                    stage = 2;
                    ticks = STAGE2_DURATION;
                    applyCancerEffect(player, 1);
                    player.m_5661_(Component.m_237113_("§4§lがんII に進行した... 体がむしばまれていく"), true);
                } else if (stage == 2) {
                    stage = 3;
                    ticks = STAGE3_DURATION;
                    applyCancerEffect(player, 2);
                    player.m_5661_(Component.m_237113_("§4§l§kxx§r §4§lがんIII 末期... もう手遅れだ §4§l§kxx"), true);
                } else if (stage == 3) {
                    player.m_6074_();
                    stage = 0;
                    ticks = 0;
                }
            }

            // ステージII・IIIの継続ダメージ
            if (stage == 2 && player.f_19797_ % 200 == 0) {
                // Stage 2 deals 2.0 every 200 ticks and stage 3 deals 6.0 every 40 ticks. Both use
                // the f_19797_ modulus, not the stage timer.
                player.m_6469_(player.m_269291_().m_269425_(), 2.0F);
            }
            if (stage == 3 && player.f_19797_ % 40 == 0) {
                player.m_6469_(player.m_269291_().m_269425_(), 6.0F);
            }

            // Both values are written after all changes so the stage and its timer stay paired; a
            // death at stage 3 saves 0 and 0 here.
            data.m_128405_(NBT_CANCER_STAGE, stage);
            data.m_128405_(NBT_CANCER_TICKS, ticks);
        }
    }

    // ========================================
    // 牛乳の治療無効化
    // ========================================

    @SubscribeEvent
    public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;
        if (event.getItem().m_41720_() != Items.f_42455_) return;

        CompoundTag data = player.getPersistentData();
        int stage = data.m_128451_(NBT_CANCER_STAGE);

        // 牛乳で消えたガン効果はTick側で再付与されるため、ここではメッセージのみ表示
        if (stage > 0) {
            // Only a player with an active stage gets the message. The removed effect returns on
            // the next tick through the absence check in onPlayerTick.
            player.m_5661_(Component.m_237113_("§4がんは牛乳では治らない..."), true);
        }
    }

    // ========================================
    // 死亡時リセット（死亡以外は引き継ぎ）
    // ========================================

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (event.isWasDeath()) {
            CompoundTag newData = event.getEntity().getPersistentData();
            newData.m_128405_(NBT_CANCER_STAGE, 0);
            newData.m_128405_(NBT_CANCER_TICKS, 0);
        } else {
            CompoundTag oldData = event.getOriginal().getPersistentData();
            CompoundTag newData = event.getEntity().getPersistentData();
            // The stage and timer are copied together. Copying only the stage would leave the
            // timer at 0, which decrements to -1 on the next tick and advances the stage at once.
            newData.m_128405_(NBT_CANCER_STAGE, oldData.m_128451_(NBT_CANCER_STAGE));
            newData.m_128405_(NBT_CANCER_TICKS, oldData.m_128451_(NBT_CANCER_TICKS));
        }
    }

    // ========================================
    // ヘルパー: ウラン鉱石スキャン
    // ========================================

    private static boolean isNearUranium(Player player) {
        Level level = player.m_9236_();
        BlockPos playerPos = player.m_20183_();

        // Checks a cube from -5 to +5 on each axis around the player's block and returns at the
        // first URANIUM_ORE found.
        for (int dx = -URANIUM_SCAN_RADIUS; dx <= URANIUM_SCAN_RADIUS; dx++) {
            for (int dy = -URANIUM_SCAN_RADIUS; dy <= URANIUM_SCAN_RADIUS; dy++) {
                for (int dz = -URANIUM_SCAN_RADIUS; dz <= URANIUM_SCAN_RADIUS; dz++) {
                    BlockPos checkPos = playerPos.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(checkPos);
                    if (state.m_60713_(ModBlocks.URANIUM_ORE.get())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static void applyCancerEffect(Player player, int amplifier) {
        // Removing the old instance first lets the new amplifier replace it instead of merging
        // with it. Integer.MAX_VALUE keeps the effect from expiring on its own.
        player.m_21195_(ModEffects.CANCER.get());
        player.m_7292_(new MobEffectInstance(
                ModEffects.CANCER.get(),
                Integer.MAX_VALUE,
                amplifier,
                false,
                true,
                true
        ));
    }
}
