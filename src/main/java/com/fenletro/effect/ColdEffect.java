package com.fenletro.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class ColdEffect extends MobEffect {
    public ColdEffect() {
        super(MobEffectCategory.HARMFUL, 0x87CEEB);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Refreshed on every call: a length of 100 is longer than the 80 spacing below, which
        // leaves overlap between refreshes.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0, false, false));
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 80 == 0;
    }
}
