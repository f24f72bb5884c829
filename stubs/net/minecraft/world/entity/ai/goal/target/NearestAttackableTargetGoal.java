// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

// Picks the nearest living entity of the class within the follow range (not the mob itself, not a
// creative or spectator player, passing the predicate, seen if mustSee), on 1 in randomInterval polls.
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> type;
    private final int interval;
    private final boolean mustSee;
    @Nullable private final Predicate<LivingEntity> filter;
    private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) { this(mob, type, 10, mustSee, false, null); }
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int interval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> filter) {
        this.mob = mob; this.type = type; this.interval = interval; this.mustSee = mustSee; this.filter = filter;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    static boolean isValidTarget(Mob mob, LivingEntity e) {
        double r = mob.attr(Attributes.f_22277_, 16);
        return e != mob && e.m_6084_() && mob.m_20280_(e) <= r * r && !(e instanceof Player p && (p.m_7500_() || p.m_5833_()));
    }
    static boolean keep(Mob mob) { LivingEntity t = mob.m_5448_(); return t != null && isValidTarget(mob, t); }

    public boolean m_8036_() {
        if (interval > 0 && mob.m_217043_().m_188503_(interval) != 0) return false;
        double r = mob.attr(Attributes.f_22277_, 16), best = Double.MAX_VALUE;
        found = null;
        for (T e : mob.m_9236_().m_6443_(type, mob.m_20191_().m_82400_(r), e -> isValidTarget(mob, e) && (filter == null || filter.test(e)))) {
            double d = mob.m_20280_(e);
            if (d < best && (!mustSee || mob.m_21574_().m_148306_(e))) { best = d; found = e; }
        }
        return found != null;
    }
    public void m_8056_() { mob.m_6710_(found); }
    public boolean m_8045_() { return keep(mob); }
    public void m_8041_() { mob.m_6710_(null); }
}
