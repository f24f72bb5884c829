// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// The damage type registry: vanilla types always exist; another namespace's type exists only when
// data/<ns>/damage_type/<name>.json is on the classpath, as the host's data-driven registry would have it.
public class DamageType {
    private static final Map<ResourceKey<DamageType>, DamageType> TYPES = new HashMap<>();
    private final ResourceKey<DamageType> key;
    private DamageType(ResourceKey<DamageType> key) { this.key = key; }
    public ResourceKey<DamageType> key() { return key; }
    public String toString() { return key.location().toString(); }

    public static ResourceKey<DamageType> vanilla(String name) { return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", name)); }

    // Lookup by key; throws like the host's registry when the type is not registered.
    public static synchronized DamageType byKey(ResourceKey<DamageType> key) {
        DamageType t = TYPES.get(key);
        if (t != null) return t;
        ResourceLocation l = key.location();
        if (!l.getNamespace().equals("minecraft")
                && DamageType.class.getClassLoader().getResource("data/" + l.getNamespace() + "/damage_type/" + l.getPath() + ".json") == null)
            throw new IllegalStateException("Missing key in " + Registries.f_268580_ + ": " + key);
        TYPES.put(key, t = new DamageType(key));
        return t;
    }
}
