/*
 * Defines a harmful effect that, on the server, damages players by how far they moved horizontally
 * since the previous check and damages every other living entity by a flat 0.5. Player positions
 * between checks live in one static map keyed by UUID, shared by all players and instances.
 * clearPlayer drops an entry, so that player's next check only records a position. Checks happen
 * when m_6584_ accepts the duration.
 */
package com.fenletro.effect;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class BleedingEffect extends MobEffect {

    /**
     * A player with no entry here takes no damage on that check and only gets a position stored.
     */
    private static final Map<UUID, Vec3> lastPositions = new HashMap<>();
    /**
     * Same namespace as the one ModEffects registers under, with the same "bleeding" path.
     */
    public static final ResourceKey<DamageType> BLEEDING_DAMAGE_TYPE = ResourceKey.m_135785_(
            Registries.f_268580_, new ResourceLocation("blood_hardcore_survival", "bleeding"));

    public BleedingEffect() {
        super(MobEffectCategory.HARMFUL, 0x8B0000);
    }

    /**
     * Builds a new DamageSource on each call by looking up BLEEDING_DAMAGE_TYPE in the entity
     * level's registry for that key type.
     */
    private static DamageSource getBleedingDamageSource(LivingEntity entity) {
        return new DamageSource(entity.m_9236_().m_9598_()
                .m_175515_(Registries.f_268580_)
                .m_246971_(BLEEDING_DAMAGE_TYPE));
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Only the server measures and deals damage, so the client never writes the shared map.
        if (entity.m_9236_().f_46443_) return;
        if (entity instanceof Player player) {
            // Players only bleed while moving, scaled by horizontal distance covered
            UUID uuid = player.m_20148_();
            Vec3 currentPos = player.m_20182_();
            Vec3 lastPos = lastPositions.get(uuid);

            if (lastPos != null) {
                double dx = currentPos.f_82479_ - lastPos.f_82479_;
                double dz = currentPos.f_82481_ - lastPos.f_82481_;
                double distSq = dx * dx + dz * dz;

                // Vertical movement is ignored. 0.01 is 0.1 blocks squared. Damage is 1.5 per
                // block, capped at 2.0: 1 block gives 1.5, 2 blocks gives 2.0.
                if (distSq > 0.01) {
                    // Example: dx 0.4 and dz 0.3 give distSq 0.25, root 0.5 and damage 0.75.
                    float damage = (float)Math.min(2.0, Math.sqrt(distSq) * 1.5);
                    player.m_6469_(getBleedingDamageSource(player), damage);
                }
            }

            // Stored on every check, even without damage, so the next distance is measured from
            // here.
            lastPositions.put(uuid, currentPos);
        } else {
            // Non-players take 0.5 on each accepted check, whether or not they move.
            entity.m_6469_(getBleedingDamageSource(entity), 0.5f);
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // True for one duration in ten, for example 200 or 190 but not 195.
        return duration % 10 == 0;
    }

    /**
     * Call when a player's tracking should restart; the next check after this deals no damage.
     */
    public static void clearPlayer(UUID uuid) {
        lastPositions.remove(uuid);
    }
}
