// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

// Targets whoever last hurt the mob (once per hit), while alive and within the follow range.
public class HurtByTargetGoal extends Goal {
    private final Mob mob;
    private int seenTick = -1;

    // The classes whose hits are ignored: none in this stand-in (the mod gives none).
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignored) { this.mob = mob; m_7021_(EnumSet.of(Flag.TARGET)); }
    public boolean m_8036_() { return mob.lastHurtBy != null && mob.lastHurtBy.m_6084_() && mob.lastHurtByTick != seenTick; }
    public void m_8056_() { mob.m_6710_(mob.lastHurtBy); seenTick = mob.lastHurtByTick; }
    public boolean m_8045_() { return NearestAttackableTargetGoal.keep(mob); }
    public void m_8041_() { mob.m_6710_(null); }
}
