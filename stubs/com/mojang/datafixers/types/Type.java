// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package com.mojang.datafixers.types;

// Only the type BlockEntityType.Builder.build takes (the mod passes null: no data fixer).
public abstract class Type<A> {
}
