/*
 * Defines a harmful effect that, every accepted duration, applies f_19597_ at this effect's own
 * amplifier and deals damage that grows with the amplifier.
 */
package com.fenletro.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class HeatstrokeEffect extends MobEffect {
    public HeatstrokeEffect() {
        super(MobEffectCategory.HARMFUL, 0xFF8C00);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, amplifier, false, false));
        // Damage is 0.5 plus 0.5 per amplifier level: amplifier 0 gives 0.5 and amplifier 2 gives
        // 1.5.
        entity.m_6469_(entity.m_269291_().m_269549_(), 0.5f + amplifier * 0.5f);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 40 == 0;
    }
}
