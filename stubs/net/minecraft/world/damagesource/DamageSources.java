// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public static final DamageSources INSTANCE = new DamageSources();
    private static DamageSource of(ResourceKey<DamageType> k, Entity e) { return new DamageSource(DamageType.byKey(k), e, e); }
    public DamageSource source(ResourceKey<DamageType> k) { return of(k, null); }
    // magic (acid rain, radiation)
    public DamageSource m_269425_() { return source(DamageTypes.MAGIC); }
    // starve (dehydration)
    public DamageSource m_269064_() { return source(DamageTypes.STARVE); }
    // freeze (hypothermia, frozen)
    public DamageSource m_269109_() { return source(DamageTypes.FREEZE); }
    // heat (heatstroke)
    public DamageSource m_269549_() { return source(DamageTypes.HOT); }
    // thrown into things (tornado)
    public DamageSource m_269515_() { return source(DamageTypes.FLY_INTO_WALL); }
    // mobAttack
    public DamageSource m_269333_(LivingEntity mob) { return of(DamageTypes.MOB_ATTACK, mob); }
    public DamageSource fall() { return source(DamageTypes.FALL); }
    public DamageSource genericKill() { return source(DamageTypes.GENERIC_KILL); }
}
