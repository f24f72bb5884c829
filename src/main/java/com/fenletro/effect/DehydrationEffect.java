/*
 * Defines a harmful effect that, on each duration m_6584_ accepts, applies MobEffects f_19597_ and
 * f_19599_ at level 0. From amplifier 1 upward it also deals 1.0 through the source from
 * m_269064_.
 */
package com.fenletro.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class DehydrationEffect extends MobEffect {
    public DehydrationEffect() {
        super(MobEffectCategory.HARMFUL, 0xD2B48C);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // The length of 100 exceeds the spacing of 60, so each new application comes before the
        // previous one runs out.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0, false, false));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 0, false, false));
        // Amplifier 0 only applies the two effects; 1 or higher adds the damage on every check.
        if (amplifier >= 1) {
            entity.m_6469_(entity.m_269291_().m_269064_(), 1.0f);
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 60 == 0;
    }
}
