// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.core;

// Only a type for registry keys (ResourceKey<Registry<T>>); lookups go through RegistryAccess.
public interface Registry<T> {
}
