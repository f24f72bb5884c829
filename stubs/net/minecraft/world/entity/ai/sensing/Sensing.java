// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

// Line of sight: every block cell on the segment between the two eyes (1.5 above the feet) is air.
public class Sensing {
    private final Mob mob;
    public Sensing(Mob mob) { this.mob = mob; }
    public boolean m_148306_(Entity e) {
        Level l = mob.m_9236_();
        double x = mob.m_20185_(), y = mob.m_20186_() + 1.5, z = mob.m_20189_();
        double dx = e.m_20185_() - x, dy = e.m_20186_() + 1.5 - y, dz = e.m_20189_() - z;
        int n = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 4);
        for (int i = 1; i < n; i++) {
            double t = (double) i / n;
            if (!l.m_8055_(new BlockPos((int) Math.floor(x + dx * t), (int) Math.floor(y + dy * t), (int) Math.floor(z + dz * t))).m_60795_()) return false;
        }
        return true;
    }
}
