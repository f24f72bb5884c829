// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level;

// What block reads take on the host (BlockState.getDestroySpeed); the reads themselves are in LevelReader here.
public interface BlockGetter {
}
