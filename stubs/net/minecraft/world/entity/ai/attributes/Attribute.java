// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String name;
    private final double defaultValue;
    public Attribute(String name, double defaultValue) { this.name = name; this.defaultValue = defaultValue; }
    public double getDefaultValue() { return defaultValue; }
    public String toString() { return name; }
}
