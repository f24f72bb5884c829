/*
 * Defines the hazmat armor material and an ArmorItem subclass with a static check over the chest,
 * legs and feet slots.
 */
package com.fenletro.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class HazmatSuitItem extends ArmorItem {
    
    /**
     * These per-type values equal ModArmorMaterials.SILVER's: for example, the chestplate's 240 is
     * 16 * 15 there. Protection totals 2 + 5 + 4 + 2 = 13 across the four pieces.
     */
    public static final ArmorMaterial HAZMAT_MATERIAL = new ArmorMaterial() {
        @Override
        public int m_266425_(Type type) {
            // Each of the four named types has its own case; default returns the helmet value.
            return switch (type) {
                case HELMET -> 165;
                case CHESTPLATE -> 240;
                case LEGGINGS -> 225;
                case BOOTS -> 195;
                default -> 165;
            };
        }
        
        @Override
        public int m_7366_(Type type) {
            return switch (type) {
                case HELMET -> 2;
                case CHESTPLATE -> 5;
                case LEGGINGS -> 4;
                case BOOTS -> 2;
                default -> 2;
            };
        }
        
        @Override
        public int m_6646_() {
            return 10;
        }
        
        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11678_;
        }
        
        @Override
        public Ingredient m_6230_() {
            // Items.f_42454_ is the repair ingredient for every piece of this material.
            return Ingredient.m_43929_(Items.f_42454_);
        }
        
        @Override
        public String m_6082_() {
            return "blood_hardcore_survival:hazmat";
        }
        
        @Override
        public float m_6651_() {
            return 0.0F;
        }
        
        @Override
        public float m_6649_() {
            return 0.0F;
        }
    };
    
    /**
     * The material is passed in, so a HazmatSuitItem may be built from a material other than
     * HAZMAT_MATERIAL.
     */
    public HazmatSuitItem(ArmorMaterial material, Type type, Properties properties) {
        super(material, type, properties);
    }
    
    /**
     * The HEAD slot is not checked, so a gas mask, any other helmet or an empty slot still counts.
     * Each of the other three slots must hold some HazmatSuitItem.
     */
    public static boolean isWearingFullSuit(Player player) {
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);
        
        return chest.m_41720_() instanceof HazmatSuitItem &&
               legs.m_41720_() instanceof HazmatSuitItem &&
               feet.m_41720_() instanceof HazmatSuitItem;
    }
}
