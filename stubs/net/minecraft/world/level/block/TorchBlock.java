// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.block;

import net.minecraft.core.particles.ParticleOptions;

public class TorchBlock extends Block {
    protected final ParticleOptions flameParticle;

    public TorchBlock(Properties properties, ParticleOptions flameParticle) { super(properties); this.flameParticle = flameParticle; }
}
