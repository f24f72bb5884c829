// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class LootItem extends LootPoolSingletonContainer {
    public final Item item;

    private LootItem(Item item, Builder b) { super(b); this.item = item; }
    public static LootPoolSingletonContainer.Builder m_79579_(ItemLike item) {
        return new Builder() { public LootPoolEntryContainer build() { return new LootItem(item.asItem(), this); } };
    }
}
