/*
 * Deals depth-scaled damage of a custom damage type to players below Y 0 who pass the m_5842_
 * check, once every 40 ticks. Creative and spectator players, by the m_7500_ and m_5833_ checks,
 * take none. The hurt handler cancels that damage type for guardians. WATER_PRESSURE_TYPE links
 * the two: the tick handler builds a DamageSource from it through the level's registry, and the
 * hurt handler tests incoming sources against it.
 */
package com.fenletro.event;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 水圧ダメージシステム
 *
 * 【ルール】
 * - Y0未満で水に潜っているときのみ、40tickごとに発動
 * - クリエイティブ・スペクテイターは対象外
 * - ダメージ: 0.5 HP + 深さに比例して増加
 *   Y-282以下: 6.0 HP (最大)
 * - ガーディアン・エルダーガーディアン: 水圧ダメージ無効
 */
public class WaterPressureEvent {

    /**
     * The key is resolved through the level's registry each time damage is dealt, not held as a
     * resolved holder here.
     */
    public static final ResourceKey<DamageType> WATER_PRESSURE_TYPE =
            ResourceKey.m_135785_(Registries.f_268580_,
                    new ResourceLocation("blood_hardcore_survival", "water_pressure"));

    private static final int PRESSURE_START_Y = 0;
    private static final int PRESSURE_MAX_Y   = -282;

    // ========================================
    // プレイヤーへの水圧ダメージ付与
    // ========================================

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.m_7500_() || player.m_5833_()) return;

        if (!player.m_5842_()) return;
        if (player.f_19797_ % 40 != 0) return;

        // The cast truncates toward zero, so Y -0.5 becomes 0 and takes no damage; damage starts
        // at Y -1 and below.
        int y = (int) player.m_20186_();
        if (y >= PRESSURE_START_Y) return;

        // 深さに応じたダメージ計算（線形補間）
        float depthRatio = Math.min(1.0f, (float)(PRESSURE_START_Y - y) / (PRESSURE_START_Y - PRESSURE_MAX_Y));
        // The ratio is depth divided by 282 blocks, capped at 1. At Y -141 it is 0.5, giving 0.5 +
        // 2.75 = 3.25 damage; at -282 or lower the damage is 6.0.
        float damage = 0.5f + (depthRatio * 5.5f);

        DamageSource source = new DamageSource(
                player.m_9236_().m_9598_()
                        .m_175515_(Registries.f_268580_)
                        .m_246971_(WATER_PRESSURE_TYPE));

        player.m_6469_(source, damage);
    }

    // ========================================
    // ガーディアン・エルダーガーディアンの水圧無効化
    // ========================================

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof Guardian || event.getEntity() instanceof ElderGuardian) {
            if (event.getSource().m_276093_(WATER_PRESSURE_TYPE)) {
                // Cancelling the hurt event drops this damage entirely, while damage from any
                // other source reaches guardians as usual.
                event.setCanceled(true);
            }
        }
    }
}
