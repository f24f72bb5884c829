// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

// The loot table is only recorded (table + seed); nothing fills the chest from it.
public class ChestBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] items = new ItemStack[27];
    public ResourceLocation lootTable;
    public long lootTableSeed;

    public ChestBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.CHEST, pos, state); java.util.Arrays.fill(items, ItemStack.f_41583_); }

    public int m_6643_() { return items.length; }
    public ItemStack m_8020_(int slot) { return items[slot]; }
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
    public void m_59626_(ResourceLocation table, long seed) { lootTable = table; lootTableSeed = seed; }

    public void m_142466_(CompoundTag tag) {
        // LootTableSeed is not read and items load even when a table is present, unlike the real
        // chest, which skips items once a loot table is found.
        if (tag.m_128441_("LootTable")) lootTable = new ResourceLocation(tag.getString("LootTable"));
        for (var t : tag.m_128437_("Items", 10)) { CompoundTag c = (CompoundTag) t; items[c.m_128445_("Slot")] = ItemStack.m_41712_(c); }
    }

    protected void saveAdditional(CompoundTag tag) {
        // No seed is written and items are always saved, whereas the real chest writes the seed
        // and omits items while a loot table is set.
        if (lootTable != null) tag.m_128359_("LootTable", lootTable.toString());
        ListTag list = new ListTag();
        for (int i = 0; i < items.length; i++) if (!items[i].m_41619_()) { CompoundTag c = items[i].m_41739_(new CompoundTag()); c.m_128344_("Slot", (byte) i); list.add(c); }
        tag.m_128365_("Items", list);
    }
}
