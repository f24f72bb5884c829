// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.storage.loot.entries;

// An entry that gives nothing.
public class EmptyLootItem extends LootPoolSingletonContainer {
    private EmptyLootItem(Builder b) { super(b); }
    // emptyItem
    public static LootPoolSingletonContainer.Builder m_79533_() {
        return new Builder() { public LootPoolEntryContainer build() { return new EmptyLootItem(this); } };
    }
}
