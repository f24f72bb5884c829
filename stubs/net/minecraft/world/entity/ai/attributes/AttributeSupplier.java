// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

// The base values an entity type starts with.
public class AttributeSupplier {
    public final Map<Attribute, Double> values;
    public AttributeSupplier(Map<Attribute, Double> values) { this.values = values; }
    public boolean has(Attribute a) { return values.containsKey(a); }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();
        public Builder() {}
        public Builder(AttributeSupplier from) { values.putAll(from.values); }
        // add(attribute, base value)
        public Builder m_22268_(Attribute a, double v) { values.put(a, v); return this; }
        // build
        public AttributeSupplier m_22265_() { return new AttributeSupplier(new LinkedHashMap<>(values)); }
    }
}
