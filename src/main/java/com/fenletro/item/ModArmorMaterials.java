/*
 * Holds four armor materials whose per-type values come from four-element arrays indexed by
 * ArmorItem.Type ordinal. Durability is HEALTH_PER_SLOT times a per-material factor, and each
 * material names its own repair item from ModItems.
 */
package com.fenletro.item;

import com.fenletro.ModItems;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class ModArmorMaterials {
    
    /**
     * These are base values indexed by ArmorItem.Type ordinal (helmet, chestplate, leggings,
     * boots), and each material multiplies them. For example, TIN at ordinal 1 gives 16 * 12 =
     * 192, TITANIUM at ordinal 0 gives 11 * 33 = 363, and CORUNDUM at ordinal 2 gives 15 * 40 = 600.
     */
    private static final int[] HEALTH_PER_SLOT = new int[] { 11, 16, 15, 13 };
    
    /**
     * A factor of 15 gives 165, 240, 225 and 195 across the four types, the same numbers
     * HazmatSuitItem.HAZMAT_MATERIAL lists by hand.
     */
    public static final ArmorMaterial SILVER = new ArmorMaterial() {
        @Override
        public int m_7366_(ArmorItem.Type type) { return new int[] { 2, 6, 5, 2 }[type.ordinal()]; }
        @Override
        public int m_266425_(ArmorItem.Type type) { return HEALTH_PER_SLOT[type.ordinal()] * 15; }
        @Override
        public int m_6646_() { return 14; }
        @Override
        public SoundEvent m_7344_() { return SoundEvents.f_11677_; }
        @Override
        public Ingredient m_6230_() { return Ingredient.m_43929_(ModItems.SILVER_INGOT.get()); }
        @Override
        public String m_6082_() { return "blood_hardcore_survival:silver"; }
        @Override
        public float m_6651_() { return 0.0F; }
        @Override
        public float m_6649_() { return 0.0F; }
    };
    
    /**
     * TIN is the weakest material here: protection sums to 1 + 4 + 3 + 1 = 9, and with a factor of
     * 12 its boots get 13 * 12 = 156.
     */
    public static final ArmorMaterial TIN = new ArmorMaterial() {
        @Override
        public int m_7366_(ArmorItem.Type type) { return new int[] { 1, 4, 3, 1 }[type.ordinal()]; }
        @Override
        public int m_266425_(ArmorItem.Type type) { return HEALTH_PER_SLOT[type.ordinal()] * 12; }
        @Override
        public int m_6646_() { return 10; }
        @Override
        public SoundEvent m_7344_() { return SoundEvents.f_11677_; }
        @Override
        public Ingredient m_6230_() { return Ingredient.m_43929_(ModItems.TIN_INGOT.get()); }
        @Override
        public String m_6082_() { return "blood_hardcore_survival:tin"; }
        @Override
        public float m_6651_() { return 0.0F; }
        @Override
        public float m_6649_() { return 0.0F; }
    };
    
    /**
     * With a factor of 33, the chestplate gets 16 * 33 = 528. TITANIUM is one of the two materials
     * with a non-zero m_6651_.
     */
    public static final ArmorMaterial TITANIUM = new ArmorMaterial() {
        @Override
        public int m_7366_(ArmorItem.Type type) { return new int[] { 3, 8, 6, 3 }[type.ordinal()]; }
        @Override
        public int m_266425_(ArmorItem.Type type) { return HEALTH_PER_SLOT[type.ordinal()] * 33; }
        @Override
        public int m_6646_() { return 10; }
        @Override
        public SoundEvent m_7344_() { return SoundEvents.f_11673_; }
        @Override
        public Ingredient m_6230_() { return Ingredient.m_43929_(ModItems.TITANIUM_INGOT.get()); }
        @Override
        public String m_6082_() { return "blood_hardcore_survival:titanium"; }
        @Override
        public float m_6651_() { return 2.0F; }
        @Override
        public float m_6649_() { return 0.0F; }
    };
    
    /**
     * CORUNDUM has the highest values in the file: protection sums to 25, its boots get 13 * 40 =
     * 520, and it is the only material with a non-zero m_6649_.
     */
    public static final ArmorMaterial CORUNDUM = new ArmorMaterial() {
        @Override
        public int m_7366_(ArmorItem.Type type) { return new int[] { 4, 10, 7, 4 }[type.ordinal()]; }
        @Override
        public int m_266425_(ArmorItem.Type type) { return HEALTH_PER_SLOT[type.ordinal()] * 40; }
        @Override
        public int m_6646_() { return 15; }
        @Override
        public SoundEvent m_7344_() { return SoundEvents.f_11679_; }
        // The repair ingredient is ModItems.CORUNDUM itself, not an ingot as for the other three
        // materials.
        @Override
        public Ingredient m_6230_() { return Ingredient.m_43929_(ModItems.CORUNDUM.get()); }
        @Override
        public String m_6082_() { return "blood_hardcore_survival:corundum"; }
        @Override
        public float m_6651_() { return 3.5F; }
        @Override
        public float m_6649_() { return 0.12F; }
    };
}
