// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// Slot 0 the item to enchant, slot 1 the lapis slot, then the player's inventory (2-37).
public class EnchantmentMenu extends AbstractContainerMenu {
    public final SimpleContainer enchantSlots = new SimpleContainer(2);

    public EnchantmentMenu(int id, Inventory inv) {
        super(null, id);
        m_38897_(new Slot(enchantSlots, 0, 15, 47));
        m_38897_(new Slot(enchantSlots, 1, 35, 47));
        addPlayerSlots(inv, 84);
    }

    @Override public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack s = slot.m_7993_(), before = s.m_41777_();
        if (!(index < 2 ? m_38903_(s, 2, 38, true) : m_38903_(s, 0, 2, false))) return ItemStack.f_41583_;
        if (s.m_41619_()) slot.set(ItemStack.f_41583_); else slot.m_6654_();
        return before;
    }

    @Override public boolean m_6875_(Player player) { return true; }
}
