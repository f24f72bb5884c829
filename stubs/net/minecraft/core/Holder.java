// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.core;

import java.util.Objects;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

// A value with its registry key; tag membership is the tag's own member set.
public interface Holder<T> {
    T m_203334_();
    boolean m_203565_(ResourceKey<T> key);
    boolean m_203656_(TagKey<T> tag);

    class Reference<T> implements Holder<T> {
        public final ResourceKey<T> key;
        public final T value;
        public Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; }
        public T m_203334_() { return value; }
        public boolean m_203565_(ResourceKey<T> k) { return Objects.equals(key, k); }
        public boolean m_203656_(TagKey<T> tag) { return tag.contains(value); }
    }
}
