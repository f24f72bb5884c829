// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

// Walks straight toward the wanted position: for one tick, while on the ground and not taking off,
// the horizontal motion becomes speed x movement_speed toward it (no pathfinding).
public class MoveControl {
    private final Mob mob;
    private double wx, wy, wz, speed;
    private boolean wanted;
    public MoveControl(Mob mob) { this.mob = mob; }
    public void m_6849_(double x, double y, double z, double s) { wx = x; wy = y; wz = z; speed = s; wanted = true; }
    public void tick() {
        if (!wanted) return;
        wanted = false;
        Vec3 m = mob.m_20184_();
        double dx = wx - mob.m_20185_(), dz = wz - mob.m_20189_(), d = Math.sqrt(dx * dx + dz * dz);
        if (d < 1e-3 || !mob.m_20096_() || m.f_82480_ > 0) return;
        double v = Math.min(d, speed * mob.attr(Attributes.f_22279_, 0.25));
        mob.m_20334_(dx / d * v, m.f_82480_, dz / d * v);
    }
}
