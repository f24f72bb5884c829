// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    final int maxStackSize, maxDamage;

    public Item(Properties p) { maxStackSize = p.maxStackSize; maxDamage = p.maxDamage; }
    public Item asItem() { return this; }
    public int getMaxStackSize() { return maxStackSize; }
    public int getMaxDamage() { return maxDamage; }
    /**
     * For edible items the host's Item starts eating here and gives a consume result and a use
     * time, but this stub never does, as if nothing were food.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand)); }
    public InteractionResult m_6225_(UseOnContext ctx) { return InteractionResult.PASS; }
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; }
    public int m_8105_(ItemStack stack) { return 0; }
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    public EquipmentSlot getEquipmentSlot(ItemStack stack) { return null; }

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        public Properties m_41487_(int n) { maxStackSize = n; return this; }
        public Properties m_41503_(int d) { maxDamage = d; maxStackSize = 1; return this; }
    }
}
