/*
 * Drives a two-stage infection and a bleeding state, both stored in the player's
 * PlayerStatsCapability, on the server only. A zombie hit may set infection level 1 with a
 * 2400-tick timer, and a physical hit may start 600 ticks of bleeding. At the end of each player
 * tick the infection timer is advanced, and level 1 steps up to 2 once getInfectionTimer is 0 or
 * below. Every 20 ticks the matching Cold or Flu effect is added if the player lacks it.
 */
package com.fenletro.event;

import com.fenletro.capability.PlayerStatsCapability;
import com.fenletro.effect.BleedingEffect;
import com.fenletro.effect.ModEffects;
import com.fenletro.item.GasMaskItem;
import com.fenletro.item.HazmatSuitItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class InfectionEvent {

    /**
     * When a player takes damage from a zombie,
     * roll for infection stage I.
     * With gas mask: 10%, without: 25%.
     * Full hazmat suit: immune.
     */
    @SubscribeEvent
    public static void onPlayerHurt(LivingDamageEvent event) {
        // Only ServerPlayer instances pass, so the random rolls and stat changes happen
        // server-side.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Players for whom m_7500_ or m_5833_ returns true are skipped entirely, so they are
        // neither infected nor made to bleed.
        if (player.m_7500_() || player.m_5833_()) return;

        // Check what hurt the player
        LivingEntity attacker = null;
        // attacker stays null unless the source's m_7639_ is a LivingEntity; any Zombie subclass
        // then counts as a zombie hit.
        if (event.getSource().m_7639_() instanceof LivingEntity le) {
            attacker = le;
        }

        // Zombie attack — infection roll
        if (attacker instanceof Zombie) {
            player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
                // Check infection immunity
                if (player.m_21023_(ModEffects.VACCINE_IMMUNITY.get())) return;

                // Full hazmat suit: immune
                if (HazmatSuitItem.isWearingFullSuit(player)) return;

                // A gas mask lowers the chance from 0.25 to 0.10. For example, a draw of 0.15
                // infects a player without a mask but not a masked one.
                float baseChance = GasMaskItem.isWearing(player) ? 0.10f : 0.25f;
                if (player.m_217043_().m_188501_() < baseChance) {
                    // This only moves a player from level 0 to 1. A player already at level 1 or 2
                    // keeps both the level and the running timer, so repeated hits never reset
                    // escalation.
                    if (stats.getInfectionLevel() < 1) {
                        stats.setInfectionLevel(1);
                        stats.setInfectionTimer(2400); // 2 minutes before escalation
                    }
                }
            });
        }

        // Physical damage: 2% chance to start bleeding
        if (isPhysicalDamage(event) && !isBleedingDamage(event)) {
            // This runs independently of the zombie branch, so one zombie hit can both infect and
            // start bleeding.
            player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
                // About one qualifying hit in fifty starts bleeding. An ongoing bleed is not
                // restarted, so its timer is never pushed back up to 600.
                if (player.m_217043_().m_188501_() < 0.02f && !stats.isBleeding()) {
                    stats.setBleeding(true);
                    stats.setBleedingTimer(600); // 30 seconds of bleeding
                }
            });
        }
    }

    /**
     * Infection timer tick — progress through stages every 2/3 minutes.
     * Stage escalation: 1 (Cold) -> 2 (Flu)
     */
    @SubscribeEvent
    public static void onInfectionTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases and on both sides; these guards leave
        // one pass per server tick per player.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.m_7500_() || player.m_5833_()) return;

        player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
            if (stats.getInfectionLevel() <= 0) return;

            // Vaccine prevents escalation
            if (player.m_21023_(ModEffects.VACCINE_IMMUNITY.get())) return;

            // The vaccine check returns before this line, so while the player is immune the timer
            // freezes and no stage effect is refreshed.
            stats.tickInfectionTimer();
            // Escalation stops at level 2. On reaching it, the timer is set to
            // getTimerForLevel(2), which is 3600, and from then on only the effect refresh below
            // keeps running.
            if (stats.getInfectionTimer() <= 0 && stats.getInfectionLevel() < 2) {
                stats.setInfectionLevel(stats.getInfectionLevel() + 1);
                stats.setInfectionTimer(getTimerForLevel(stats.getInfectionLevel()));
            }

            // Apply infection effects based on level
            if (player.f_19797_ % 20 == 0) {
                applyInfectionEffects(player, stats.getInfectionLevel());
            }
        });
    }

    /**
     * The mod's own bleeding damage is excluded so that a bleed tick cannot roll a new bleed.
     */
    private static boolean isBleedingDamage(LivingDamageEvent event) {
        return event.getSource().m_276093_(BleedingEffect.BLEEDING_DAMAGE_TYPE);
    }

    /**
     * Counts as physical if the source is one of the fourteen DamageTypes keys below, or if its
     * m_7639_ is any LivingEntity, whatever the damage type.
     */
    private static boolean isPhysicalDamage(LivingDamageEvent event) {
        DamageSource src = event.getSource();
        if (src.m_276093_(DamageTypes.f_268566_)) return true;
        if (src.m_276093_(DamageTypes.f_268511_)) return true;
        if (src.m_276093_(DamageTypes.f_268464_)) return true;
        if (src.m_276093_(DamageTypes.f_268739_)) return true;
        if (src.m_276093_(DamageTypes.f_268714_)) return true;
        if (src.m_276093_(DamageTypes.f_268671_)) return true;
        if (src.m_276093_(DamageTypes.f_268565_)) return true;
        if (src.m_276093_(DamageTypes.f_268448_)) return true;
        if (src.m_276093_(DamageTypes.f_268469_)) return true;
        if (src.m_276093_(DamageTypes.f_268585_)) return true;
        if (src.m_276093_(DamageTypes.f_268526_)) return true;
        if (src.m_276093_(DamageTypes.f_268659_)) return true;
        if (src.m_276093_(DamageTypes.f_268656_)) return true;
        if (src.m_276093_(DamageTypes.f_268440_)) return true;
        // Generic entity source
        if (src.m_7639_() instanceof LivingEntity) return true;
        return false;
    }

    /**
     * Level 1 maps to 2400 ticks and every other level to 3600. onInfectionTick passes the new
     * level, which is 2 there.
     */
    private static int getTimerForLevel(int level) {
        return switch (level) {
            case 1 -> 2400; // 2 minutes
            default -> 3600; // 3 minutes
        };
    }

    /**
     * Each effect is added only when absent: re-adding it every 20 ticks would hold its duration
     * between 200 and 181, where the effect's own ticks (every 80 or 60) never fall.
     */
    private static void applyInfectionEffects(ServerPlayer player, int level) {
        switch (level) {
            case 1 -> {
                // Stage I: Cold
                if (!player.m_21023_(ModEffects.COLD.get())) player.m_7292_(new MobEffectInstance(ModEffects.COLD.get(), 200, 0, false, true));
            }
            case 2 -> {
                // Stage II: Flu
                if (!player.m_21023_(ModEffects.FLU.get())) player.m_7292_(new MobEffectInstance(ModEffects.FLU.get(), 200, 0, false, true));
            }
        }
    }
}
