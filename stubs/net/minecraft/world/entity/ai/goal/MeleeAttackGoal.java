// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

// Runs to the target (when seen, or always with follow) and hits it when within reach
// ((2 x width)^2 + 0.6 squared distance), once per 20 ticks.
public class MeleeAttackGoal extends Goal {
    protected final Mob mob;
    private final double speed;
    private final boolean follow;
    private int cooldown;

    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean follow) {
        this.mob = mob; this.speed = speed; this.follow = follow;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }
    public boolean m_8036_() { LivingEntity t = mob.m_5448_(); return t != null && t.m_6084_(); }
    public void m_8056_() { mob.m_21573_().m_5624_(mob.m_5448_(), speed); cooldown = 0; }
    public void m_8041_() { mob.m_21573_().m_26573_(); }
    public void m_8037_() {
        LivingEntity t = mob.m_5448_();
        if (t == null) return;
        mob.m_21563_().m_24960_(t, 30, 30);
        if (follow || mob.m_21574_().m_148306_(t)) mob.m_21573_().m_5624_(t, speed);
        if (cooldown > 0) cooldown--;
        double w = mob.width * 2;
        if (cooldown <= 0 && mob.m_20280_(t) <= w * w + 0.6) { cooldown = 20; mob.m_7327_(t); }
    }
}
