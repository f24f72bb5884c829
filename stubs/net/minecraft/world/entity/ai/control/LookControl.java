// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

// Only remembers what the mob looks at (no rendering, no head rotation).
public class LookControl {
    public Entity lookAt;
    public void m_24960_(Entity e, float maxYaw, float maxPitch) { lookAt = e; }
}
