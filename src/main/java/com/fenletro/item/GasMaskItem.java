/*
 * Places the item in the HEAD slot and gives a static test for whether a player has one there.
 */
package com.fenletro.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Vanishable;

public class GasMaskItem extends Item implements Vanishable {
    
    public GasMaskItem(Properties properties) {
        super(properties);
    }
    
    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return EquipmentSlot.HEAD;
    }
    
    public static boolean isWearing(Player player) {
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        // instanceof also accepts subclasses of GasMaskItem, and an empty head slot gives false.
        return helmet.m_41720_() instanceof GasMaskItem;
    }
}
