// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.registries;

import java.util.Collection;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    void register(ResourceLocation key, T value);
    // "minecraft:oak_log" or "oak_log" (namespace minecraft): lets the host add vanilla entries by name.
    void register(String key, T value);
    T getValue(ResourceLocation key);
    ResourceLocation getKey(T value);
    boolean containsKey(ResourceLocation key);
    Collection<T> getValues();
}
