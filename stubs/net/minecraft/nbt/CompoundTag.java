// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    /**
     * Keys iterate in insertion order here, whereas the real class keeps its tags in a hash map
     * with no set order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() { return 10; }
    public CompoundTag m_6426_() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.tags.put(k, v.m_6426_())); return c; }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public Tag get(String k) { return tags.get(k); }
    public boolean m_128441_(String k) { return tags.containsKey(k); }
    public boolean m_128425_(String k, int type) {
        Tag t = tags.get(k);
        return t != null && (t.getId() == type || type == 99 && t.getId() >= 1 && t.getId() <= 6);
    }

    /**
     * A null value is stored as given here, whereas the real class throws IllegalArgumentException
     * for it.
     */
    public Tag m_128365_(String k, Tag v) { return tags.put(k, v); }
    public void m_128344_(String k, byte v) { tags.put(k, new ValueTag(1, v)); }
    public void m_128376_(String k, short v) { tags.put(k, new ValueTag(2, v)); }
    public void m_128405_(String k, int v) { tags.put(k, new ValueTag(3, v)); }
    public void m_128350_(String k, float v) { tags.put(k, FloatTag.m_128566_(v)); }
    public void m_128347_(String k, double v) { tags.put(k, new ValueTag(6, v)); }
    public void m_128359_(String k, String v) { tags.put(k, new ValueTag(8, v)); }
    public void m_128379_(String k, boolean v) { m_128344_(k, (byte) (v ? 1 : 0)); }

    private Number num(String k) { return m_128425_(k, 99) ? (Number) ((ValueTag) tags.get(k)).value : 0; }
    public byte m_128445_(String k) { return num(k).byteValue(); }
    public int m_128451_(String k) { return num(k).intValue(); }
    public float m_128457_(String k) { return num(k).floatValue(); }
    public boolean m_128471_(String k) { return m_128445_(k) != 0; }
    public String getString(String k) { return m_128425_(k, 8) ? (String) ((ValueTag) tags.get(k)).value : ""; }
    public CompoundTag m_128469_(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String k, int type) {
        return tags.get(k) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag();
    }

    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    public int hashCode() { return tags.hashCode(); }
    /**
     * Prints map form such as {a=1} here, not the SNBT text {a:1} that the real class gives.
     */
    public String toString() { return tags.toString(); }
}
