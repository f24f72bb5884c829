/*
 * Declares one creative tab in the mod's namespace and fills it with the mod's items. The builder
 * chain sets a title, an icon supplier and a display callback, then builds the tab. The callback
 * calls output.m_246326_ once per item, and the tab lists entries in the order of those calls.
 * Every entry is resolved through a ModItems RegistryObject's get(), so the callback must not run
 * before the items are registered.
 */
package com.fenletro;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTab {
    /**
     * This is a separate register from ModBlocks.BLOCKS but uses the same namespace string. It
     * must also be registered to an event bus before BHS_TAB exists. Registries.f_279569_ selects
     * the registry it targets.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, "blood_hardcore_survival");

    /**
     * The tab is registered as "bhs_tab", giving blood_hardcore_survival:bhs_tab. Its title
     * Component is built from the key "itemGroup.blood_hardcore_survival". The icon is passed as a
     * supplier, so ModItems.CORUNDUM.get() waits until the icon is requested, and each call makes
     * a new ItemStack.
     */
    public static final RegistryObject<CreativeModeTab> BHS_TAB = CREATIVE_TABS.register("bhs_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.blood_hardcore_survival"))
                    .m_257737_(() -> new ItemStack(ModItems.CORUNDUM.get()))
                    .m_257501_((params, output) -> {
                        // Ores come first: nine ore items, in the same order as the ore
                        // registrations in ModBlocks. Moving a line here moves that item's
                        // position in the tab.
                        output.m_246326_(ModItems.QUALITY_COAL_ORE_ITEM.get());
                        output.m_246326_(ModItems.SILVER_ORE_ITEM.get());
                        output.m_246326_(ModItems.TIN_ORE_ITEM.get());
                        output.m_246326_(ModItems.TITANIUM_ORE_ITEM.get());
                        output.m_246326_(ModItems.URANIUM_ORE_ITEM.get());
                        output.m_246326_(ModItems.RUBY_ORE_ITEM.get());
                        output.m_246326_(ModItems.SAPPHIRE_ORE_ITEM.get());
                        output.m_246326_(ModItems.CORUNDUM_ORE_ITEM.get());
                        output.m_246326_(ModItems.MANGANESE_ORE_ITEM.get());

                        // Materials follow, with each metal's raw form placed just before its
                        // ingot. Ruby, sapphire and corundum appear singly, and pig iron, molten
                        // pig iron and steel ingot close the group.
                        output.m_246326_(ModItems.QUALITY_COAL.get());
                        output.m_246326_(ModItems.RAW_SILVER.get());
                        output.m_246326_(ModItems.SILVER_INGOT.get());
                        output.m_246326_(ModItems.RAW_TIN.get());
                        output.m_246326_(ModItems.TIN_INGOT.get());
                        output.m_246326_(ModItems.RAW_TITANIUM.get());
                        output.m_246326_(ModItems.TITANIUM_INGOT.get());
                        output.m_246326_(ModItems.RAW_URANIUM.get());
                        output.m_246326_(ModItems.URANIUM_INGOT.get());
                        output.m_246326_(ModItems.RUBY.get());
                        output.m_246326_(ModItems.SAPPHIRE.get());
                        output.m_246326_(ModItems.CORUNDUM.get());
                        output.m_246326_(ModItems.RAW_MANGANESE.get());
                        output.m_246326_(ModItems.MANGANESE_INGOT.get());
                        output.m_246326_(ModItems.PIG_IRON.get());
                        output.m_246326_(ModItems.MOLTEN_PIG_IRON.get());
                        output.m_246326_(ModItems.STEEL_INGOT.get());

                        // The three storage block items come in the same order as SILVER_BLOCK,
                        // TIN_BLOCK and TITANIUM_BLOCK in ModBlocks.
                        output.m_246326_(ModItems.SILVER_BLOCK_ITEM.get());
                        output.m_246326_(ModItems.TIN_BLOCK_ITEM.get());
                        output.m_246326_(ModItems.TITANIUM_BLOCK_ITEM.get());

                        // Six machine and utility blocks come next. The unlit torch item is not in
                        // this group; it is added later among the survival items.
                        output.m_246326_(ModItems.STEEL_BLAST_FURNACE_ITEM.get());
                        output.m_246326_(ModItems.ELECTRIC_FURNACE_ITEM.get());
                        output.m_246326_(ModItems.CONVERTER_ITEM.get());
                        output.m_246326_(ModItems.WATER_PURIFIER_ITEM.get());
                        output.m_246326_(ModItems.RAIN_COLLECTOR_ITEM.get());
                        output.m_246326_(ModItems.REINFORCED_GLASS_ITEM.get());

                        // Each equipment set lists armour from helmet to boots, then tools as
                        // sword, pickaxe, axe, shovel and hoe. The titanium, silver and tin sets
                        // below repeat this nine-item pattern.
                        output.m_246326_(ModItems.CORUNDUM_HELMET.get());
                        output.m_246326_(ModItems.CORUNDUM_CHESTPLATE.get());
                        output.m_246326_(ModItems.CORUNDUM_LEGGINGS.get());
                        output.m_246326_(ModItems.CORUNDUM_BOOTS.get());
                        output.m_246326_(ModItems.CORUNDUM_SWORD.get());
                        output.m_246326_(ModItems.CORUNDUM_PICKAXE.get());
                        output.m_246326_(ModItems.CORUNDUM_AXE.get());
                        output.m_246326_(ModItems.CORUNDUM_SHOVEL.get());
                        output.m_246326_(ModItems.CORUNDUM_HOE.get());

                        // The steel set adds only its four armour pieces and no tool entries.
                        output.m_246326_(ModItems.STEEL_HELMET.get());
                        output.m_246326_(ModItems.STEEL_CHESTPLATE.get());
                        output.m_246326_(ModItems.STEEL_LEGGINGS.get());
                        output.m_246326_(ModItems.STEEL_BOOTS.get());

                        output.m_246326_(ModItems.TITANIUM_HELMET.get());
                        output.m_246326_(ModItems.TITANIUM_CHESTPLATE.get());
                        output.m_246326_(ModItems.TITANIUM_LEGGINGS.get());
                        output.m_246326_(ModItems.TITANIUM_BOOTS.get());
                        output.m_246326_(ModItems.TITANIUM_SWORD.get());
                        output.m_246326_(ModItems.TITANIUM_PICKAXE.get());
                        output.m_246326_(ModItems.TITANIUM_AXE.get());
                        output.m_246326_(ModItems.TITANIUM_SHOVEL.get());
                        output.m_246326_(ModItems.TITANIUM_HOE.get());

                        output.m_246326_(ModItems.SILVER_HELMET.get());
                        output.m_246326_(ModItems.SILVER_CHESTPLATE.get());
                        output.m_246326_(ModItems.SILVER_LEGGINGS.get());
                        output.m_246326_(ModItems.SILVER_BOOTS.get());
                        output.m_246326_(ModItems.SILVER_SWORD.get());
                        output.m_246326_(ModItems.SILVER_PICKAXE.get());
                        output.m_246326_(ModItems.SILVER_AXE.get());
                        output.m_246326_(ModItems.SILVER_SHOVEL.get());
                        output.m_246326_(ModItems.SILVER_HOE.get());

                        output.m_246326_(ModItems.TIN_HELMET.get());
                        output.m_246326_(ModItems.TIN_CHESTPLATE.get());
                        output.m_246326_(ModItems.TIN_LEGGINGS.get());
                        output.m_246326_(ModItems.TIN_BOOTS.get());
                        output.m_246326_(ModItems.TIN_SWORD.get());
                        output.m_246326_(ModItems.TIN_PICKAXE.get());
                        output.m_246326_(ModItems.TIN_AXE.get());
                        output.m_246326_(ModItems.TIN_SHOVEL.get());
                        output.m_246326_(ModItems.TIN_HOE.get());

                        // Survival items fill the rest of the tab: fifteen entries running to the
                        // end of the callback.
                        output.m_246326_(ModItems.WATER_BOTTLE.get());
                        output.m_246326_(ModItems.PURIFIED_WATER.get());
                        output.m_246326_(ModItems.BANDAGE.get());
                        output.m_246326_(ModItems.MEDICAL_KIT.get());
                        output.m_246326_(ModItems.BLOOD_PACK.get());
                        output.m_246326_(ModItems.THERMOMETER.get());
                        output.m_246326_(ModItems.FLINT_AXE.get());
                        output.m_246326_(ModItems.STONE_CHUNK.get());
                        output.m_246326_(ModItems.UNLIT_TORCH.get());
                        output.m_246326_(ModItems.COLD_MEDICINE.get());
                        output.m_246326_(ModItems.VACCINE.get());
                        output.m_246326_(ModItems.GAS_MASK.get());
                        // The hazmat entries cover chestplate, leggings and boots only. GAS_MASK
                        // is added directly before them.
                        output.m_246326_(ModItems.HAZMAT_CHESTPLATE.get());
                        output.m_246326_(ModItems.HAZMAT_LEGGINGS.get());
                        // This is the last call in the callback, so an entry added after this line
                        // appears at the end of the tab.
                        output.m_246326_(ModItems.HAZMAT_BOOTS.get());
                    })
                    .m_257652_());
}
