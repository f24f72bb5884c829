// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.event.enchanting;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

// Posted by the enchanting table for each row; the table then offers getEnchantLevel().
public class EnchantmentLevelSetEvent extends Event {
    private final Level level;
    private final BlockPos pos;
    private int enchantLevel;
    public EnchantmentLevelSetEvent(Level level, BlockPos pos, int row, int power, ItemStack item, int enchantLevel) {
        this.level = level; this.pos = pos; this.enchantLevel = enchantLevel;
    }
    public Level getLevel() { return level; }
    public BlockPos getPos() { return pos; }
    public int getEnchantLevel() { return enchantLevel; }
    public void setEnchantLevel(int level) { enchantLevel = level; }
}
