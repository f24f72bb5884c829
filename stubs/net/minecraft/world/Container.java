// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_(); // size
    ItemStack m_8020_(int slot);
    void m_6836_(int slot, ItemStack stack);
    default int getMaxStackSize() { return 64; }
    default void setChanged() {}
}
