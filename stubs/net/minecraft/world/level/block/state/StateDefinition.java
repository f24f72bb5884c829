// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    public final O owner;
    public final List<Property<?>> properties;
    private final BiFunction<O, Map<Property<?>, Object>, S> factory;
    private final Map<Map<Property<?>, Object>, S> states = new HashMap<>();

    StateDefinition(O owner, List<Property<?>> properties, BiFunction<O, Map<Property<?>, Object>, S> factory) {
        this.owner = owner; this.properties = List.copyOf(properties); this.factory = factory;
    }

    public S m_61090_() {
        Map<Property<?>, Object> m = new HashMap<>();
        for (Property<?> p : properties) m.put(p, p.values.get(0));
        return get(m);
    }

    /**
     * States are made lazily, one per value combination when first asked for, where the real
     * definition builds every state up front.
     */
    S get(Map<Property<?>, Object> values) { return states.computeIfAbsent(Map.copyOf(values), v -> factory.apply(owner, v)); }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();
        public Builder(O owner) { this.owner = owner; }
        /**
         * Accepts repeated or same-named properties, which the real builder rejects with an
         * exception.
         */
        public Builder<O, S> m_61104_(Property<?>... ps) { properties.addAll(Arrays.asList(ps)); return this; }
        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Object>, S> factory) { return new StateDefinition<>(owner, properties, factory); }
    }
}
