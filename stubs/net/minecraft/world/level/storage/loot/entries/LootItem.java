// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;

public class LootItem {
    public final Item item;
    public final int weight;
    public final List<SetItemCountFunction> functions;

    private LootItem(Builder b) { item = b.item; weight = b.weight; functions = List.copyOf(b.functions); }
    public static Builder m_79579_(ItemLike item) { return new Builder(item.asItem()); }

    public static class Builder {
        private final Item item;
        private int weight = 1;
        private final List<SetItemCountFunction> functions = new ArrayList<>();

        Builder(Item item) { this.item = item; }
        public Builder m_79707_(int weight) { this.weight = weight; return this; }
        public Builder m_79078_(SetItemCountFunction f) { functions.add(f); return this; }
        public LootItem build() { return new LootItem(this); }
    }
}
