// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.player;

public class Abilities {
    // instabuild (creative: nothing is used up)
    public boolean f_35937_;
}
