// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.material;

public record FluidState(Fluid fluid) {
    // is(Fluid)
    public boolean m_192917_(Fluid f) { return fluid == f; }
    public boolean isEmpty() { return fluid == Fluids.EMPTY; }
}
