// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

// Slots 0-8 hotbar, 9-35 main, 36-39 armour (feet, legs, chest, head), 40 offhand.
public class Inventory implements Container {
    public static final int ARMOR = 36, OFFHAND = 40;
    public final Player player;
    private final ItemStack[] items = new ItemStack[41];
    public int selected;

    public Inventory(Player player) { this.player = player; Arrays.fill(items, ItemStack.f_41583_); }

    @Override public int m_6643_() { return items.length; }
    @Override public ItemStack m_8020_(int slot) { return items[slot]; }
    @Override public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
    public ItemStack getSelected() { return items[selected]; }

    public static int slotOf(EquipmentSlot s) {
        return switch (s) { case MAINHAND -> -1; case OFFHAND -> OFFHAND; default -> ARMOR + s.getIndex(); };
    }

    // add: merges into matching stacks, then fills empty main slots; whatever fits leaves the given stack.
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < ARMOR && !stack.m_41619_(); i++) {
                int slot = pass == 1 ? i : i == 0 ? selected : i == selected ? 0 : i;
                ItemStack cur = items[slot];
                if (pass == 0 && !cur.m_41619_() && stack.isStackable() && ItemStack.isSameItemSameTags(cur, stack)) {
                    int n = Math.min(stack.m_41613_(), Math.min(cur.getMaxStackSize(), getMaxStackSize()) - cur.m_41613_());
                    if (n > 0) { cur.grow(n); stack.m_41774_(n); }
                } else if (pass == 1 && cur.m_41619_()) {
                    items[slot] = stack.m_41777_();
                    stack.m_41764_(0);
                }
            }
        }
        return stack.m_41613_() < before;
    }
}
