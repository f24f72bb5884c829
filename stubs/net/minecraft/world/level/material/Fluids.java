// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.material;

// A water block holds still water (f_76193_); f_76192_ is flowing water, which this stand-in never produces.
public class Fluids {
    public static final Fluid EMPTY = new Fluid(), LAVA = new Fluid();
    public static final FlowingFluid f_76193_ = new FlowingFluid(), f_76192_ = new FlowingFluid();
}
