// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.tags;

import java.util.*;

public final class TagKey<T> {
    public final String name;
    public final Set<T> values = new HashSet<>();
    public TagKey(String name) { this.name = name; }
    @SafeVarargs public static <T> TagKey<T> of(String name, T... members) { TagKey<T> t = new TagKey<>(name); t.values.addAll(Arrays.asList(members)); return t; }
    public boolean contains(T v) { return values.contains(v); }
    public String toString() { return "#" + name; }
}
