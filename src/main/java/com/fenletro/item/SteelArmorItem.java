/*
 * Defines STEEL_MATERIAL, an anonymous ArmorMaterial whose values are fixed constants. Its repair
 * ingredient is looked up from ModItems.STEEL_INGOT each time m_6230_ is called. SteelArmorItem is
 * a thin ArmorItem subclass that passes material, type and properties straight to ArmorItem.
 */
package com.fenletro.item;

import com.fenletro.ModItems;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;

public class SteelArmorItem extends ArmorItem {

    public static final ArmorMaterial STEEL_MATERIAL = new ArmorMaterial() {
        // Indexed boots, leggings, chestplate, helmet
        private static final int[] DURABILITY_PER_SLOT = new int[]{13, 15, 16, 11};
        private static final int BASE_DURABILITY = 25;

        @Override
        public int m_266425_(ArmorItem.Type type) {
            // Per-slot value times 25: helmet 11×25=275, chestplate 400, leggings 375, boots 325.
            // A switch expression on an enum must name every constant, so no default arm is
            // needed.
            return BASE_DURABILITY * switch (type) {
                case HELMET -> DURABILITY_PER_SLOT[3];
                case CHESTPLATE -> DURABILITY_PER_SLOT[2];
                case LEGGINGS -> DURABILITY_PER_SLOT[1];
                case BOOTS -> DURABILITY_PER_SLOT[0];
            };
        }

        @Override
        public int m_7366_(ArmorItem.Type type) {
            // Across a full set these values add up to 3+8+6+3 = 20.
            return switch (type) {
                case HELMET -> 3;
                case CHESTPLATE -> 8;
                case LEGGINGS -> 6;
                case BOOTS -> 3;
            };
        }

        @Override
        public int m_6646_() {
            return 12;
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11677_;
        }

        @Override
        public Ingredient m_6230_() {
            return Ingredient.m_43929_(ModItems.STEEL_INGOT.get());
        }

        @Override
        public String m_6082_() {
            return "blood_hardcore_survival:steel";
        }

        @Override
        public float m_6651_() {
            return 2.0f;
        }

        @Override
        public float m_6649_() {
            return 0.0f;
        }
    };

    /**
     * Nothing forces STEEL_MATERIAL here; whatever ArmorMaterial is passed in is the one used.
     */
    public SteelArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }
}
