// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

// No path finding: heads straight for the point (an entity's position at the time of the call)
// until within half a block horizontally. As the host's paths never lead over a drop with nothing
// below, it waits while the column a block ahead holds no block under the mob's feet.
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
        double dx = x - mob.m_20185_(), dz = z - mob.m_20189_(), d = Math.sqrt(dx * dx + dz * dz);
        if (d < 0.5) active = false;
        else if (floorAhead(dx / d, dz / d)) mob.m_21566_().m_6849_(x, y, z, speed);
    }
    private boolean floorAhead(double ux, double uz) {
        Level l = mob.m_9236_();
        int bx = (int) Math.floor(mob.m_20185_() + ux), bz = (int) Math.floor(mob.m_20189_() + uz);
        for (int by = (int) Math.floor(mob.m_20186_()) - 1; by >= l.dimensionType.minY(); by--)
            if (!l.m_8055_(new BlockPos(bx, by, bz)).m_60795_()) return true;
        return false;
    }
}
