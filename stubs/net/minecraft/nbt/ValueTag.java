// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.nbt;

import java.util.Objects;

// One immutable number or string (the host has a class per type; FloatTag is the only one the mod names).
public class ValueTag implements Tag {
    final byte id;
    final Object value;
    ValueTag(int id, Object value) { this.id = (byte) id; this.value = value; }
    public byte getId() { return id; }
    public Tag m_6426_() { return this; }
    public Object getValue() { return value; }
    public boolean equals(Object o) { return o instanceof ValueTag t && t.id == id && t.value.equals(value); }
    public int hashCode() { return Objects.hash(id, value); }
    public String toString() { return id == 8 ? '"' + (String) value + '"' : String.valueOf(value); }
}
