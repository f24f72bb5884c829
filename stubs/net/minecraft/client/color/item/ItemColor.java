// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.client.color.item;

public interface ItemColor {
    int m_92671_(net.minecraft.world.item.ItemStack stack, int tintIndex);
}
