// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

// The level's registry view; the mod only looks up damage types (DamageType.byKey throws when a key is unknown).
public interface RegistryAccess {
    @SuppressWarnings("unchecked")
    default <T> Registry<T> m_175515_(ResourceKey<? extends Registry<? extends T>> registry) {
        return key -> new Holder.Reference<>(key, (T) DamageType.byKey((ResourceKey<DamageType>) (ResourceKey<?>) key));
    }
}
