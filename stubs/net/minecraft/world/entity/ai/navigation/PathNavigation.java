// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

// No path finding: heads straight for the point (an entity's position at the time of the call)
// until within half a block horizontally.
public class PathNavigation {
    private final Mob mob;
    private double x, y, z, speed;
    private boolean active;
    public PathNavigation(Mob mob) { this.mob = mob; }
    public boolean m_5624_(Entity e, double s) { return m_26519_(e.m_20185_(), e.m_20186_(), e.m_20189_(), s); }
    public boolean m_26519_(double x, double y, double z, double s) { this.x = x; this.y = y; this.z = z; speed = s; return active = true; }
    public void m_26573_() { active = false; }
    public void tick() {
        if (!active) return;
        double dx = x - mob.m_20185_(), dz = z - mob.m_20189_();
        if (dx * dx + dz * dz < 0.25) active = false;
        else mob.m_21566_().m_6849_(x, y, z, speed);
    }
}
