// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>(); // slots
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }
    public MenuType<?> getType() { return menuType; }
    public Slot m_38853_(int index) { return f_38839_.get(index); }
    protected Slot m_38897_(Slot slot) { slot.index = f_38839_.size(); f_38839_.add(slot); return slot; }
    public abstract ItemStack m_7648_(Player player, int index); // quick move (shift-click)
    public abstract boolean m_6875_(Player player); // still valid
    public void m_6877_(Player player) {} // removed (closed)

    // clicked, PICKUP only: an empty cursor takes a slot's whole stack when the slot lets it go (a
    // split-off copy; the slot's stack shrinks), and a full cursor goes into an empty slot that accepts it.
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        Slot slot = f_38839_.get(slotId);
        ItemStack in = slot.m_7993_();
        if (carried.m_41619_()) {
            if (!in.m_41619_() && slot.m_8010_(player)) { carried = in.split(in.m_41613_()); slot.m_6654_(); }
        } else if (in.m_41619_() && slot.m_5857_(carried)) {
            slot.set(carried.split(slot.getMaxStackSize(carried)));
        }
    }

    // The player's 27 inventory slots (Inventory 9-35) from y, then the hotbar (0-8) 58 below.
    protected void addPlayerSlots(Inventory inv, int y) {
        for (int i = 0; i < 27; i++) m_38897_(new Slot(inv, i + 9, 8 + i % 9 * 18, y + i / 9 * 18));
        for (int i = 0; i < 9; i++) m_38897_(new Slot(inv, i, 8 + i * 18, y + 58));
    }

    // moveItemStackTo: first tops up matching stacks in [start, end), then fills the first empty slot
    // that accepts the stack; walks backwards when reverse. Returns whether anything moved.
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = stack.isStackable() ? 0 : 1; pass < 2 && !stack.m_41619_(); pass++) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack in = slot.m_7993_();
                int max = slot.getMaxStackSize(stack);
                if (pass == 0 && !in.m_41619_() && ItemStack.isSameItemSameTags(stack, in) && in.m_41613_() < max) {
                    int n = Math.min(stack.m_41613_(), max - in.m_41613_());
                    in.grow(n); stack.m_41774_(n); slot.m_6654_(); moved = true;
                } else if (pass == 1 && in.m_41619_() && slot.m_5857_(stack)) {
                    slot.set(stack.split(Math.min(stack.m_41613_(), max))); moved = true; break;
                }
            }
        }
        return moved;
    }
}
