// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.levelgen;

// Terrain generation range (not used for generation here; the mixin names it).
public record NoiseSettings(int minY, int height) {
}
