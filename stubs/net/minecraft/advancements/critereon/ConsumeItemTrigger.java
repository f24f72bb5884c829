// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

// No advancements here: a trigger only records what fired it.
public class ConsumeItemTrigger {
    public final List<ItemStack> fired = new ArrayList<>();
    public void m_23682_(ServerPlayer player, ItemStack stack) { fired.add(stack.m_41777_()); }
}
