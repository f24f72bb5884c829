// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

// An entry with a weight and the item functions applied to what it gives.
public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    public final int weight;
    public final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(Builder b) { weight = b.weight; functions = List.copyOf(b.functions); }

    public abstract static class Builder extends LootPoolEntryContainer.Builder {
        private int weight = 1;
        private final List<LootItemFunction> functions = new ArrayList<>();

        public Builder m_79707_(int weight) { this.weight = weight; return this; }
        public Builder m_79078_(LootItemFunction.Builder f) { functions.add(f.build()); return this; }
    }
}
