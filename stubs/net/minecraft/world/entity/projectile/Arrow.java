// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// A hit entity takes ceil(speed x damage), a mob attack by the shooter with the arrow as the direct
// entity. Drag 0.99, gravity 0.05.
public class Arrow extends Projectile {
    private double damage = 2;

    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }

    public void shoot(LivingEntity owner, double x, double y, double z, double dx, double dy, double dz, double speed, double damage) {
        this.owner = owner; this.damage = damage;
        double l = Math.sqrt(dx * dx + dy * dy + dz * dz);
        m_7678_(x, y, z, owner.m_146908_(), 0);
        m_20334_(dx / l * speed, dy / l * speed, dz / l * speed);
    }

    @Override
    protected void onHit(@Nullable LivingEntity hit, double speed) {
        if (hit != null) hit.m_6469_(new DamageSource(m_269291_().m_269333_(owner).type(), this, owner), (float) Math.ceil(speed * damage));
    }

    @Override
    protected Vec3 nextMotion(Vec3 v) { return new Vec3(v.f_82479_ * 0.99, v.f_82480_ * 0.99 - 0.05, v.f_82481_ * 0.99); }
}
