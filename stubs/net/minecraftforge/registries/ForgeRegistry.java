// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public void register(ResourceLocation key, T value) {
        if (values.containsKey(key)) throw new IllegalStateException("duplicate registry entry " + key);
        values.put(key, value);
        keys.put(value, key);
    }
    public void register(String key, T value) { register(new ResourceLocation(key), value); }
    /**
     * Unknown keys give null here even for blocks and items, where Forge's defaulted registries
     * return air.
     */
    public T getValue(ResourceLocation key) { return values.get(key); }
    public ResourceLocation getKey(T value) { return keys.get(value); }
    public boolean containsKey(ResourceLocation key) { return values.containsKey(key); }
    public Collection<T> getValues() { return Collections.unmodifiableCollection(values.values()); }
}
