// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package com.mojang.serialization;

// Only a marker here: features are built with one and never encode anything.
public interface Codec<A> {
}
