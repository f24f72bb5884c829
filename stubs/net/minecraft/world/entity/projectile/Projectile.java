// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

// Server side, each tick: moves by its motion in quarter-block steps; the first living entity (not
// the owner) within 0.3 of the path, or a non-air block, is a hit. Gone after 1200 ticks.
public abstract class Projectile extends Entity {
    @Nullable protected LivingEntity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}

    protected abstract void onHit(@Nullable LivingEntity hit, double speed);
    protected abstract Vec3 nextMotion(Vec3 v);

    @Override
    public void m_8119_() {
        super.m_8119_();
        Level level = m_9236_();
        if (level.f_46443_) return;
        if (f_19797_ > 1200) { m_146870_(); return; }
        Vec3 v = m_20184_();
        double x = m_20185_(), y = m_20186_(), z = m_20189_(), len = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82480_ * v.f_82480_ + v.f_82481_ * v.f_82481_);
        int n = (int) Math.ceil(len * 4) + 1;
        for (int i = 1; i <= n; i++) {
            double px = x + v.f_82479_ * i / n, py = y + v.f_82480_ * i / n, pz = z + v.f_82481_ * i / n;
            LivingEntity hit = level.m_6443_(LivingEntity.class, new AABB(px, py, pz, px, py, pz).m_82400_(0.3), e -> e != owner && e.m_6084_())
                    .stream().findFirst().orElse(null);
            if (hit != null || !level.m_8055_(new BlockPos((int) Math.floor(px), (int) Math.floor(py), (int) Math.floor(pz))).m_60795_()) {
                m_7678_(px, py, pz, m_146908_(), 0);
                onHit(hit, len);
                m_146870_();
                return;
            }
        }
        m_7678_(x + v.f_82479_, y + v.f_82480_, z + v.f_82481_, m_146908_(), 0);
        m_20256_(nextMotion(v));
    }
}
