// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.stats;

public class Stat<T> {
    public final StatType<T> type;
    public final T value;

    Stat(StatType<T> type, T value) { this.type = type; this.value = value; }
    @Override public String toString() { return type + ":" + value; }
}
