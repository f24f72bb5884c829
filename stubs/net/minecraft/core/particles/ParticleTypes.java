// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType(), f_123755_ = new SimpleParticleType(), f_123756_ = new SimpleParticleType(), f_123762_ = new SimpleParticleType(),
        f_123777_ = new SimpleParticleType(), f_123796_ = new SimpleParticleType(), f_123809_ = new SimpleParticleType(), f_123813_ = new SimpleParticleType(),
        f_175821_ = new SimpleParticleType();
}
