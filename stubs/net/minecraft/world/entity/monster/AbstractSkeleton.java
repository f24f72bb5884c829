// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends PathfinderMob {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_32166_() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22277_, 16)
                .m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22284_, 0).m_22268_(Attributes.f_22278_, 0);
    }

    @Override
    protected void m_8099_() {
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    protected abstract SoundEvent m_7878_();

    @Override
    public MobType m_6336_() { return MobType.f_21641_; }

    // Shoots an arrow from eye height at the target's middle, aimed a little high for the drop
    // (0.2 per block), at speed 1.6; the arrow's base damage is 2 x power.
    public void m_6504_(LivingEntity target, float power) {
        Arrow a = EntityType.ARROW.m_20615_(m_9236_());
        double x = m_20185_(), y = m_20186_() + 1.5, z = m_20189_();
        double dx = target.m_20185_() - x, dz = target.m_20189_() - z;
        double dy = target.m_20186_() + 0.9 - y + Math.sqrt(dx * dx + dz * dz) * 0.2;
        a.shoot(this, x, y, z, dx, dy, dz, 1.6, 2.0 * power);
        m_9236_().m_7967_(a);
    }
}
