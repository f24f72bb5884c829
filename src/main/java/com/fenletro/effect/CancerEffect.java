/*
 * Declares a harmful effect whose m_6584_ returns false for every duration and which overrides no
 * per-check action.
 */
package com.fenletro.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class CancerEffect extends MobEffect {
    public CancerEffect() {
        super(MobEffectCategory.HARMFUL, 0x4A0E4E);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) { return false; }
}
