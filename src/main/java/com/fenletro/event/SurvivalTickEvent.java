/*
 * Runs the survival stats on each tick for ServerPlayer instances that pass the m_7500_ and
 * m_5833_ checks. Temperature, thirst, bleeding and the coal-miner timer are updated on the
 * PlayerStats capability, and the effect steps then read this tick's values, because all steps run
 * in a fixed order. Each step gates itself on a modulus of the tick counter: 20 for temperature,
 * 200 for thirst and 40 for status effects. Every 20 ticks a StatsPacket copies five values to
 * that player's client.
 */
package com.fenletro.event;

import com.fenletro.capability.PlayerStats;
import com.fenletro.capability.PlayerStatsCapability;
import com.fenletro.effect.BleedingEffect;
import com.fenletro.effect.ModEffects;
import com.fenletro.network.ModNetwork;
import com.fenletro.network.StatsPacket;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * プレイヤーの毎Tickでサバイバルステータスを処理する。
 *
 * - 体温(°C): 環境から求めた目標体温へ徐々に近づく
 *   - 夜・雨・水中・高所・寒冷バイオームで低下
 *   - 洞窟/地下: 変動幅が小さくなる
 *   - キャンプファイヤー近く: 暖かい値へ引き寄せ（熱源模擬）
 *   - ネザー・燃焼中: 高温
 *
 * - 喉の渇き: 時間経過で減少し、走行中や体温が高い(>38°C)と速くなる
 */
public class SurvivalTickEvent {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        // creative無視はServerPlayer時のみ適用
        if (event.player instanceof ServerPlayer sp) {
            if (sp.m_7500_() || sp.m_5833_()) return;
        }

        // The earlier block only filters ServerPlayer instances; this check also binds the typed
        // variable that the lambda below needs.
        if (!(event.player instanceof ServerPlayer serverPlayer)) return;

        // For a player without the capability, ifPresent skips the whole tick, including the
        // packet.
        serverPlayer.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
            tickTemperature(serverPlayer, stats);
            tickThirst(serverPlayer, stats);
            tickBleeding(serverPlayer, stats);
            tickCoalMinerDisease(serverPlayer, stats);
            applyStatusEffects(serverPlayer, stats);
            applyFreezeEffect(serverPlayer, stats);

            if (serverPlayer.f_19797_ % 20 == 0) {
                // Because the packet goes out every 20 ticks, the client's copy can be up to 20
                // ticks behind the server.
                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new StatsPacket(
                                stats.getTemperature(),
                                stats.getThirst(),
                                stats.getInfectionLevel(),
                                stats.isBleeding(),
                                stats.hasDoubleJump()
                        )
                );
            }
        });
    }

    // =========================================================
    // 体温（°C）
    // =========================================================

    private static void tickTemperature(ServerPlayer player, PlayerStats stats) {
        // Once every 20 ticks, temperature moves 8% of the gap toward the target. For example,
        // 36.5 heading for 30.5 gains -0.48 and becomes 36.02, and each later step is smaller as
        // the gap closes.
        if (player.f_19797_ % 20 != 0) return;

        float targetTemp = calculateTargetTemperature(player);
        float current = stats.getTemperature();
        float diff = targetTemp - current;

        // 冷却速度: Minecraft調整版（rate=0.08）
        float rate = 0.08f;
        stats.addTemperature(diff * rate);
    }

    /**
     * 目標体温を計算する。
     */
    private static float calculateTargetTemperature(ServerPlayer player) {
        Level level = player.m_9236_();

        // ── ネザー ────────────────────────
        if (level.m_46472_() == Level.f_46429_) return 41.0f;

        // ── バイオーム温度0.8を36.5°Cとし、1ユニットあたり3.0°C ──
        Holder<Biome> biomeHolder = level.m_204166_(player.m_20183_());
        // Biome temperature maps linearly. A biome value of 0.8 gives 36.5 and 2.0 gives 40.1. A
        // value of 0.0 gives 34.1, which the frozen rule below lowers to 30.1.
        float biomeTemp = biomeHolder.m_203334_().m_47554_();
        float target = 36.5f + (biomeTemp - 0.8f) * 3.0f;

        // バイオーム温度0以下（凍結バイオーム）: さらに-4°C
        if (biomeTemp <= 0.0f) target -= 4.0f;

        // 夜: day-nightサイクル（tick 13000-23000=夜）→ -4°C
        long dayTime = level.m_46468_() % 24000;
        // The modulus reduces world time to a position within one 24000-tick day, so the night
        // window repeats every day.
        if (dayTime > 13000 && dayTime < 23000) target -= 4.0f;

        // 雨（空が見える場所）: -2°C
        if (level.m_46471_() && level.m_45527_(player.m_20183_())) target -= 2.0f;

        // 水中: -5°C
        if (player.m_20069_()) target -= 5.0f;

        // Y100超え: 1ブロックごとに-0.02°C
        if (player.m_20186_() > 100) {
            // At Y 150 this takes 50 × 0.02 = 1.0 off.
            target -= (float)(player.m_20186_() - 100) * 0.02f;
        }

        // 洞窟/地下（空が見えない）: 振り幅を縮小しつつ安定方向へ
        if (!level.m_45527_(player.m_20183_())) {
            // Without sky, the target is pulled toward 36.5, since 0.3 × 36.5 + 25.55 = 36.5. For
            // example, 26.5 becomes 33.5 and 41.0 becomes 37.85.
            target = target * 0.3f + 25.55f;
        }

        // キャンプファイヤー近く: 暖かい値を維持（熱源模擬）
        if (isNearCampfire(player, 5)) target = Math.max(target, 37.0f);

        // 燃焼中・溶岩中: 42°C
        if (player.m_6060_() || player.m_20077_()) target = 42.0f;

        // The campfire and fire rules run after all others. A nearby lit campfire therefore raises
        // any lower target to 37, and the last check sets 42 whatever the biome, time or depth.
        return target;
    }

    /** プレイヤー近くに火のついたキャンプファイヤーがあるか確認 */
    private static boolean isNearCampfire(ServerPlayer player, int radius) {
        BlockPos playerPos = player.m_20183_();
        for (BlockPos pos : BlockPos.m_121940_(
                playerPos.m_7918_(-radius, -radius, -radius),
                playerPos.m_7918_(radius, radius, radius))) {
            // Walks the (2r+1)³ cube, 1331 blocks for radius 5, and stops at the first
            // CampfireBlock whose f_51227_ property is true.
            if (player.m_9236_().m_8055_(pos).m_60734_() instanceof CampfireBlock) {
                if (player.m_9236_().m_8055_(pos).m_61143_(CampfireBlock.f_51227_)) {
                    return true;
                }
            }
        }
        return false;
    }

    // =========================================================
    // 渇き
    // =========================================================

    private static void tickThirst(ServerPlayer player, PlayerStats stats) {
        // Every 200 ticks thirst drops by 0.05, plus another 0.05 when the m_20142_ check passes
        // and another when temperature is above 38. The drop is therefore 0.05 to 0.15; at the
        // base rate, losing 1.0 takes 20 steps, or 4000 ticks.
        if (player.f_19797_ % 200 != 0) return;

        float drain = 0.05f;
        if (player.m_20142_()) drain += 0.05f;
        if (stats.getTemperature() > 38.0f) drain += 0.05f;

        stats.addThirst(-drain);
    }

    // =========================================================
    // 出血（タイマー更新）
    // =========================================================

    private static void tickBleeding(ServerPlayer player, PlayerStats stats) {
        // The bleeding timer advances every tick, before applyStatusEffects reads isBleeding later
        // in the same tick.
        stats.tickBleedingTimer();
        // Once the bleeding effect is gone, a new bleed starts by recording a position.
        if (!player.m_21023_(ModEffects.BLEEDING.get())) BleedingEffect.clearPlayer(player.m_20148_());
    }

    // =========================================================
    // 石炭鉱夫病
    // =========================================================

    private static void tickCoalMinerDisease(ServerPlayer player, PlayerStats stats) {
        // A negative timer means the disease is inactive. From 0 upward the timer rises each tick
        // and is checked against the stage thresholds.
        if (stats.getCoalMinerTimer() < 0) return;

        stats.tickCoalMinerTimer();
        int timer = stats.getCoalMinerTimer();

        // エフェクトが無ければ無期限で付与（治療アイテムなし）
        if (!player.m_21023_(ModEffects.COAL_MINERS_DISEASE.get())) {
            MobEffectInstance instance = new MobEffectInstance(
                    ModEffects.COAL_MINERS_DISEASE.get(),
                    -1, 0, false, true);
            // The empty curative list means curative items do not remove this effect, and a
            // duration of -1 keeps it from running out.
            instance.setCurativeItems(new ArrayList<>());
            player.m_7292_(instance);
        }

        // 第2段階: 15分(18000tick)以降、40tickごとに追加デバフ
        if (timer >= 18000 && player.f_19797_ % 40 == 0) {
            // From 18000 ticks on, a 100-tick MobEffects.f_19615_ at amplifier 1 is re-added every
            // 40 ticks, so it never lapses during this stage.
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19615_, 100, 1, false, true));
        }

        // 第3段階(30分/36000tick): 死亡
        if (timer >= 36000) {
            // Kills once the timer reaches 36000, twice the second-stage threshold.
            player.m_6074_();
        }
    }

    // =========================================================
    // 凍結エフェクト（体温低下で凍結ゲージを上げる）
    // =========================================================

    private static void applyFreezeEffect(ServerPlayer player, PlayerStats stats) {
        float temp = stats.getTemperature();

        // 凍結エフェクト: < 36°C
        if (temp < 36.0f) {
            // Below 36 the ratio grows linearly and reaches 1 at 30, so the full m_146891_ value
            // applies from there down. At 33 the ratio is 0.5, giving half of that value plus 3.
            float ratio = Math.min(1.0f, (36.0f - temp) / 6.0f);
            int targetFrozen = (int)(ratio * player.m_146891_());
            // Taking the max with the current value never lowers frozen ticks raised elsewhere.
            player.m_146917_(Math.max(player.m_146888_(), targetFrozen + 3));
        }
    }

    // =========================================================
    // ステータスエフェクト付与（40tick毎）
    // =========================================================

    private static void applyStatusEffects(ServerPlayer player, PlayerStats stats) {
        // Effects last 100 ticks and are re-added every 40, so they stay on while the condition
        // holds and end within 100 ticks after it stops.
        if (player.f_19797_ % 40 != 0) return;

        float temp = stats.getTemperature();

        // 低体温: <34°C 弱 ／ <33°C 中 ／ <32°C 強
        if (temp < 34.0f) {
            // For example, 32.5 is below 34 and 33 but not 32, so the amplifier is 1.
            int amp = temp < 32.0f ? 2 : (temp < 33.0f ? 1 : 0);
            player.m_7292_(new MobEffectInstance(ModEffects.HYPOTHERMIA.get(), 100, amp, false, true));
        }

        // 熱中症: >39°C 弱 ／ >40°C 中 ／ >41°C 強
        if (temp > 39.0f) {
            // The checks are strict: 40.5 gives amplifier 1, and exactly 41.0 also gives 1.
            int amp = temp > 41.0f ? 2 : (temp > 40.0f ? 1 : 0);
            player.m_7292_(new MobEffectInstance(ModEffects.HEATSTROKE.get(), 100, amp, false, true));
        }

        // 脱水によるバッドエフェクト
        if (stats.getThirst() <= 0.0f) {
            // Thirst at or below 0 gives amplifier 1. Thirst in (0, 4] gives amplifier 0. Added only
            // when absent, for 120 ticks, so its own tick (every 60 of duration) falls every 60 ticks.
            if (!player.m_21023_(ModEffects.DEHYDRATION.get())) player.m_7292_(new MobEffectInstance(ModEffects.DEHYDRATION.get(), 120, 1, false, true));
        } else if (stats.getThirst() <= 4.0f) {
            if (!player.m_21023_(ModEffects.DEHYDRATION.get())) player.m_7292_(new MobEffectInstance(ModEffects.DEHYDRATION.get(), 120, 0, false, true));
        }

        if (stats.isBleeding()) {
            // This refresh runs every 40 ticks while the flag is set, and tickBleeding clears the
            // recorded player only after this effect has run out.
            player.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), 100, 0, false, true));
        }
    }
}
