/*
 * Declares a harmful effect with no per-check action of its own, since m_6584_ rejects every
 * duration.
 */
package com.fenletro.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class CoalMinersDiseaseEffect extends MobEffect {
    public CoalMinersDiseaseEffect() {
        super(MobEffectCategory.HARMFUL, 0x333333);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) { return false; }
}
