// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// Slots 0 ingredient, 1 fuel, 2 result (take only), then the player's inventory (3-38).
public abstract class AbstractFurnaceMenu extends AbstractContainerMenu {
    public final Container container;
    public final ContainerData data;

    protected AbstractFurnaceMenu(int id, Inventory inv, Container container, ContainerData data) {
        super(null, id);
        this.container = container;
        this.data = data;
        m_38897_(new Slot(container, 0, 56, 17));
        m_38897_(new Slot(container, 1, 56, 53));
        m_38897_(new Slot(container, 2, 116, 35) { @Override public boolean m_5857_(ItemStack s) { return false; } });
        addPlayerSlots(inv, 84);
    }

    @Override public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack s = slot.m_7993_(), before = s.m_41777_();
        // The host sends a stack to slot 0 only if it smelts and to slot 1 only if it is fuel, but
        // this stub tries both slots for anything.
        if (!(index < 3 ? m_38903_(s, 3, 39, true) : m_38903_(s, 0, 2, false))) return ItemStack.f_41583_;
        if (s.m_41619_()) slot.set(ItemStack.f_41583_); else slot.m_6654_();
        return before;
    }

    @Override public boolean m_6875_(Player player) { return true; }
}
