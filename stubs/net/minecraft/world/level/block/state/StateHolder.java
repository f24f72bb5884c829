// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.Property;

// Property values of a state; setValue returns the owner's state that holds the new value.
public abstract class StateHolder<O, S> {
    protected final Map<Property<?>, Object> values;

    protected StateHolder(Map<Property<?>, Object> values) { this.values = values; }

    // The owner's state with these values.
    abstract S with(Map<Property<?>, Object> values);

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> p) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + this);
        return (T) values.get(p);
    }

    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> p, V v) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + this);
        if (!p.values.contains(v)) throw new IllegalArgumentException("Cannot set property " + p + " to " + v + " on " + this);
        Map<Property<?>, Object> m = new HashMap<>(values);
        m.put(p, v);
        return with(m);
    }
}
