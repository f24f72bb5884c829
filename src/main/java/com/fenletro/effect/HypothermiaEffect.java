/*
 * Defines a harmful effect that applies f_19599_ and f_19597_ at its own amplifier whenever
 * m_6584_ accepts the duration. From amplifier 2 upward it also deals damage.
 */
package com.fenletro.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class HypothermiaEffect extends MobEffect {
    public HypothermiaEffect() {
        super(MobEffectCategory.HARMFUL, 0x1E5AC8);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, amplifier, false, false));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, amplifier, false, false));
        // Amplifiers 0 and 1 only apply effects; 2 or higher adds 1.0 through the source from
        // m_269109_ on every check.
        if (amplifier >= 2) {
            entity.m_6469_(entity.m_269291_().m_269109_(), 1.0f);
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Example: durations 200 and 160 pass, while 180 does not.
        return duration % 40 == 0;
    }
}
