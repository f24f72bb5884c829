// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final MobEffectCategory category;
    public MobEffect(MobEffectCategory category, int color) { this.category = category; }
    // applyEffectTick: called while the effect ticks, whenever m_6584_ says so
    public void m_6742_(LivingEntity entity, int amplifier) {}
    // isDurationEffectTick
    public boolean m_6584_(int duration, int amplifier) { return false; }
}
