// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    // WORLD_SURFACE_WG: any non-air block; OCEAN_FLOOR: blocks that block motion; MOTION_BLOCKING: those or fluids
    public enum Types { WORLD_SURFACE_WG, OCEAN_FLOOR, MOTION_BLOCKING }
}
