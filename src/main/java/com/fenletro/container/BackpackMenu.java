/*
 * Holds a 27-slot backpack inventory read from and written back to the backpack item's NBT, laid
 * out like a three-row chest above the player inventory and hotbar. The server builds it from the
 * real backpack stack and loads its Items list. The client builds it through clientConstructor
 * with an empty stack and only the equipped flag. Contents are saved to the stack when the menu
 * closes on the server.
 */
package com.fenletro.container;

import com.fenletro.item.BackpackItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class BackpackMenu extends AbstractContainerMenu {

    /**
     * Changes made in the menu land here and reach the item only when saveToNBT runs.
     */
    private final SimpleContainer backpackInventory;
    /**
     * Not final so setBackpackStack can point saving at another stack; LockedSlot compares slot
     * contents against it by identity.
     */
    private ItemStack backpackStack;
    /**
     * Only reported to the screen, which picks its button from it; the slot rules ignore it.
     */
    private final boolean isEquipped;

    public BackpackMenu(int containerId, Inventory playerInventory, ItemStack backpackStack, boolean isEquipped) {
        super(ModMenuTypes.BACKPACK.get(), containerId);
        this.backpackStack = backpackStack;
        this.isEquipped = isEquipped;
        this.backpackInventory = new SimpleContainer(27);
        // On the client the empty stack makes this return at once, and the slots are filled by
        // menu sync instead.
        this.loadFromNBT();

        // バックパック本体スロット (3行9列)
        for (int row = 0; row < 3; ++row) {
            // Slots are numbered in the order they are added: 0–26 backpack, 27–53 main inventory,
            // 54–62 hotbar, which are the ranges quick-move uses.
            for (int col = 0; col < 9; ++col) {
                // Row 1, column 2 maps to container slot 2 + 1 × 9 = 11, drawn at (8 + 36, 18 +
                // 18) = (44, 36).
                this.m_38897_(new Slot(this.backpackInventory, col + row * 9, 8 + col * 18, 18 + row * 18) {
                    // No backpack inside a backpack, by a plain click either.
                    @Override
                    public boolean m_5857_(ItemStack stack) { return !(stack.m_41720_() instanceof BackpackItem); }
                });
            }
        }

        // プレイヤーインベントリ スロット (3行9列)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Adding 9 skips the hotbar, so inventory slots 9–35 become menu slots 27–53.
                this.m_38897_(new LockedSlot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        // ホットバー スロット (1行9列)
        for (int col = 0; col < 9; ++col) {
            // Hotbar inventory slots 0–8 become menu slots 54–62.
            this.m_38897_(new LockedSlot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    /**
     * Reads the one boolean the server wrote when opening the menu; any other data in the buffer
     * is not read here.
     */
    public static BackpackMenu clientConstructor(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        boolean equipped = buf.readBoolean();
        return new BackpackMenu(containerId, playerInventory, ItemStack.f_41583_, equipped);
    }

    private void loadFromNBT() {
        // Leaves the container empty when the stack is empty or has no tag.
        if (backpackStack.m_41619_() || !backpackStack.m_41782_()) return;
        CompoundTag tag = backpackStack.m_41783_();
        // NBT type 9 is a list and type 10 a compound, so only a list of compounds under Items is
        // read.
        if (tag == null || !tag.m_128425_("Items", 9)) return;
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag itemTag = list.m_128728_(i);
            // Masking turns the signed byte into 0–255, so a stored -1 becomes 255 and is skipped
            // by the bound check below instead of giving a negative index.
            int slot = itemTag.m_128445_("Slot") & 0xFF;
            if (slot < 27) {
                backpackInventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
            }
        }
    }

    public void saveToNBT() {
        // Nothing is written for an empty stack, which is what the client holds.
        if (backpackStack.m_41619_()) return;
        // Creates the tag if missing; the Items list is replaced as a whole, so slots emptied in
        // the menu disappear from the saved data while other tag keys stay.
        CompoundTag tag = backpackStack.m_41784_();
        ListTag list = new ListTag();
        for (int i = 0; i < 27; i++) {
            ItemStack stack = backpackInventory.m_8020_(i);
            if (!stack.m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128344_("Slot", (byte) i);
                stack.m_41739_(itemTag);
                list.add(itemTag);
            }
        }
        tag.m_128365_("Items", list);
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Saving only on the server means the client's empty stack never overwrites anything.
        if (!player.m_9236_().f_46443_) {
            saveToNBT();
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        // Backpack slots merge into 27–63 from the end, so the hotbar fills first; player slots
        // merge into 0–27 from the front.
        Slot slot = this.f_38839_.get(index);
        if (slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            itemstack = slotStack.m_41777_();

            // バックパックの中にバックパックを入れさせない
            if (slotStack.m_41720_() instanceof BackpackItem) {
                return ItemStack.f_41583_;
            }

            // index 0-26 はバックパック、27-62 はプレイヤーインベントリ
            if (index < 27) {
                // バックパック -> プレイヤーインベントリ
                if (!this.m_38903_(slotStack, 27, 63, true)) return ItemStack.f_41583_;
            } else {
                // プレイヤーインベントリ -> バックパック
                if (!this.m_38903_(slotStack, 0, 27, false)) return ItemStack.f_41583_;
            }
            // スロットを空にする or 更新
            if (slotStack.m_41619_()) {
                // A fully moved stack clears the slot; a partial move marks it changed so the new
                // count is synced.
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return itemstack;
    }

    /**
     * Always valid, so the menu stays open until the player closes it, whatever happens to the
     * backpack item.
     */
    @Override
    public boolean m_6875_(Player player) { return true; }

    public boolean isEquipped() { return isEquipped; }

    public ItemStack getBackpackStack() { return backpackStack; }
    /**
     * Saving goes to whichever stack was set last, so a swap has to happen before the menu closes.
     */
    public void setBackpackStack(ItemStack stack) { this.backpackStack = stack; }

    /**
     * A player slot that never lets the open backpack go, so the stack that saves on close is not
     * taken, split off or thrown while the menu is open.
     */
    private class LockedSlot extends Slot {
        LockedSlot(Inventory inventory, int index, int x, int y) { super(inventory, index, x, y); }

        @Override
        public boolean m_8010_(Player player) { return this.m_7993_() != backpackStack; }
    }
}
