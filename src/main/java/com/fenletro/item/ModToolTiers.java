/*
 * Holds four ForgeTier constants for tools, each built from the ForgeTier constructor's level,
 * uses, speed, attack damage bonus and enchantment value, a block tag, and a supplier for the
 * repair ingredient.
 */
package com.fenletro.item;

import com.fenletro.ModItems;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;

public class ModToolTiers {

    /**
     * Each lambda holds off the ModItems lookup (.get()) until the repair ingredient is asked for,
     * not when this class loads. TITANIUM and CORUNDUM share tag f_144284_.
     */
    public static final ForgeTier SILVER = new ForgeTier(2, 250, 6.0f, 2.0f, 14,
        BlockTags.f_144285_, () -> Ingredient.m_43929_(ModItems.SILVER_INGOT.get()));

    public static final ForgeTier TIN = new ForgeTier(1, 200, 5.0f, 1.5f, 10,
        BlockTags.f_144286_, () -> Ingredient.m_43929_(ModItems.TIN_INGOT.get()));

    public static final ForgeTier TITANIUM = new ForgeTier(3, 1561, 8.0f, 3.0f, 10,
        BlockTags.f_144284_, () -> Ingredient.m_43929_(ModItems.TITANIUM_INGOT.get()));

    public static final ForgeTier CORUNDUM = new ForgeTier(4, 2031, 9.0f, 4.0f, 15,
        BlockTags.f_144284_, () -> Ingredient.m_43929_(ModItems.CORUNDUM.get()));
}
