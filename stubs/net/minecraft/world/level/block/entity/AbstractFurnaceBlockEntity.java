// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.state.BlockState;

// Slots: 0 input, 1 fuel, 2 result. The stand-in has no recipes or fuel table: while the input slot holds
// something, each fuel item burns BURN_TIME ticks and the block's LIT property follows the burning.
public abstract class AbstractFurnaceBlockEntity extends BlockEntity implements Container, MenuProvider {
    public static final int BURN_TIME = 200;
    public final RecipeType<?> recipeType;
    protected final ItemStack[] items = new ItemStack[3];
    public int litTime, litDuration;
    protected final ContainerData f_58311_ = new ContainerData() {
        // Indexes 2 and 3 always read 0 and writes to them are dropped, where the real furnace
        // reports cooking progress and total cooking time there.
        public int get(int i) { return i == 0 ? litTime : i == 1 ? litDuration : 0; }
        public void set(int i, int v) { if (i == 0) litTime = v; else if (i == 1) litDuration = v; }
        public int getCount() { return 4; }
    };

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, RecipeType<?> recipeType) {
        super(type, pos, state);
        this.recipeType = recipeType;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    protected abstract Component m_6820_();
    protected abstract AbstractContainerMenu m_6555_(int id, Inventory inventory);
    public Component m_5446_() { return m_6820_(); }
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) { return m_6555_(id, inventory); }

    public int m_6643_() { return items.length; }
    public ItemStack m_8020_(int slot) { return items[slot]; }
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

    public static void serverTick(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity be) {
        boolean wasLit = be.litTime > 0;
        if (wasLit) be.litTime--;
        ItemStack fuel = be.items[1];
        if (be.litTime == 0 && !be.items[0].m_41619_() && !fuel.m_41619_()) {
            be.litTime = be.litDuration = BURN_TIME;
            // The fuel stack only shrinks; the real furnace also leaves a crafting remainder, such
            // as an empty bucket from a lava bucket.
            fuel.m_41774_(1);
        }
        if (wasLit != be.litTime > 0) level.m_7731_(pos, state.m_61124_(AbstractFurnaceBlock.f_48684_, be.litTime > 0), 3);
    }

    public void m_142466_(CompoundTag tag) {
        litTime = tag.m_128451_("BurnTime");
        litDuration = tag.m_128451_("BurnDuration");
        // Slots missing from the tag keep their old stacks, whereas the real furnace clears all
        // slots first; the real one also reads CookTime and derives the burn duration from the
        // fuel.
        for (var t : tag.m_128437_("Items", 10)) { CompoundTag c = (CompoundTag) t; items[c.m_128445_("Slot")] = ItemStack.m_41712_(c); }
    }

    protected void saveAdditional(CompoundTag tag) {
        // Writes ints under a BurnDuration key, unlike the real furnace, which writes shorts plus
        // CookTime, CookTimeTotal and RecipesUsed.
        tag.m_128405_("BurnTime", litTime);
        tag.m_128405_("BurnDuration", litDuration);
        ListTag list = new ListTag();
        for (int i = 0; i < items.length; i++) if (!items[i].m_41619_()) { CompoundTag c = items[i].m_41739_(new CompoundTag()); c.m_128344_("Slot", (byte) i); list.add(c); }
        tag.m_128365_("Items", list);
    }
}
