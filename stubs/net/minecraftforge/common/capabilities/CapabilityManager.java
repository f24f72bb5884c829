// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.util.*;

public class CapabilityManager {
    private static final Map<String, Capability<?>> CAPS = new HashMap<>();

    // The same type name always gives the same Capability.
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        return get(((ParameterizedType) token.getClass().getGenericSuperclass()).getActualTypeArguments()[0].getTypeName());
    }

    @SuppressWarnings("unchecked")
    static <T> Capability<T> get(String name) { return (Capability<T>) CAPS.computeIfAbsent(name, Capability::new); }
}
