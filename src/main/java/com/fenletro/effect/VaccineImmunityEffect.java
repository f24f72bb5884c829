/*
 * Declares a beneficial effect that never asks for a per-check action, since m_6584_ returns false
 * for every duration.
 */
package com.fenletro.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class VaccineImmunityEffect extends MobEffect {
    public VaccineImmunityEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x00FF00);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }
}
