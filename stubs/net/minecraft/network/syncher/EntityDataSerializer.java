// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
