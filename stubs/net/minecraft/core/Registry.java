// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

// A type for registry keys (ResourceKey<Registry<T>>) and what RegistryAccess hands out.
public interface Registry<T> {
    // getHolderOrThrow
    Holder.Reference<T> m_246971_(ResourceKey<T> key);
}
