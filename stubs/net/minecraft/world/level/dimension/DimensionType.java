// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.dimension;

// The vertical extent of a dimension: blocks from minY up to minY + height - 1.
public record DimensionType(int minY, int height) {
}
