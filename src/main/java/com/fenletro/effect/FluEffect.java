/*
 * Defines a harmful effect that, on each accepted duration, keeps f_19613_ and f_19612_ applied
 * and sometimes adds f_19604_.
 */
package com.fenletro.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class FluEffect extends MobEffect {
    public FluEffect() {
        super(MobEffectCategory.HARMFUL, 0xDAA520);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Added only when absent, so a running instance is left alone rather than renewed. After
        // it expires, the next check restores it.
        if (!entity.m_21023_(MobEffects.f_19613_)) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 0, false, false));
        }
        if (!entity.m_21023_(MobEffects.f_19612_)) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 200, 0, false, false));
        }
        // A random value from m_188501_ below 0.1 adds f_19604_ for 100, so about one check in ten
        // does so.
        if (entity.m_217043_().m_188501_() < 0.1f) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0, false, false));
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 60 == 0;
    }
}
