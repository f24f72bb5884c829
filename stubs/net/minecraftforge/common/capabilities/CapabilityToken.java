// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.common.capabilities;

// Subclassed anonymously (new CapabilityToken<X>(){}) so the type argument X can be read back.
public abstract class CapabilityToken<T> {
}
