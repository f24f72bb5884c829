// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.ValueTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// What "summon minecraft:fireball x y z {power:[ax,ay,az],ExplosionPower:n}" makes: each tick the
// motion gains "power" and keeps 95%; on a hit it explodes with ExplosionPower (breaking blocks).
public class LargeFireball extends Projectile {
    private Vec3 power = new Vec3(0, 0, 0);
    private int explosionPower = 1;

    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) { super(type, level); }

    @Override
    protected void m_7378_(CompoundTag tag) {
        ListTag p = tag.m_128437_("power", 6);
        if (p.size() == 3) power = new Vec3(doubleAt(p, 0), doubleAt(p, 1), doubleAt(p, 2));
        if (tag.m_128441_("ExplosionPower")) explosionPower = tag.m_128451_("ExplosionPower");
    }
    private static double doubleAt(ListTag l, int i) { return ((Number) ((ValueTag) l.get(i)).getValue()).doubleValue(); }

    @Override
    protected void onHit(@Nullable LivingEntity hit, double speed) {
        m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), explosionPower, Level.ExplosionInteraction.BLOCK);
    }

    @Override
    protected Vec3 nextMotion(Vec3 v) { return new Vec3((v.f_82479_ + power.f_82479_) * 0.95, (v.f_82480_ + power.f_82480_) * 0.95, (v.f_82481_ + power.f_82481_) * 0.95); }
}
