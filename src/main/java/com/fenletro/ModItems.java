/*
 * Declares every item the mod adds, each as a named entry on one deferred item register, built
 * from a factory only when Forge fires the item registry event. Three private helpers cover the
 * common shapes: a plain material item, a block item and a vanilla armour piece. Entries that need
 * their own item class or extra properties call ITEMS.register directly. The static fields run top
 * to bottom as the class loads, and the BloodHardcoreSurvival constructor attaches ITEMS to the
 * mod bus so the factories are called later.
 */
package com.fenletro;

import com.fenletro.item.BackpackItem;
import com.fenletro.item.BandageItem;
import com.fenletro.item.BloodPackItem;
import com.fenletro.item.ColdMedicineItem;
import com.fenletro.item.DoubleJumpPotionItem;
import com.fenletro.item.FlintAxeItem;
import com.fenletro.item.GasMaskItem;
import com.fenletro.item.HazmatSuitItem;
import com.fenletro.item.MedicalKitItem;
import com.fenletro.item.ModArmorMaterials;
import com.fenletro.item.ModToolTiers;
import com.fenletro.item.PurificationBottleItem;
import com.fenletro.item.PurifiedWaterItem;
import com.fenletro.item.SteelArmorItem;
import com.fenletro.item.ThermometerItem;
import com.fenletro.item.UnlitTorchItem;
import com.fenletro.item.VaccineItem;
import com.fenletro.item.WaterBottleItem;

import java.util.function.Supplier;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds every item of the mod as a lazily built registry entry, like ModBlocks does for blocks.
 * Block items take their block only when the item register fires, after the blocks exist.
 */
public class ModItems {
    /**
     * This must stay the first static field, for the same reason as ModBlocks.BLOCKS.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "blood_hardcore_survival");

    // Ores and storage blocks
    public static final RegistryObject<Item> QUALITY_COAL_ORE_ITEM = block("quality_coal_ore", ModBlocks.QUALITY_COAL_ORE);
    /**
     * Each block item passes the block's RegistryObject as the Supplier; the item name comes only
     * from the first argument, so nothing here ties it to the block's own name.
     */
    public static final RegistryObject<Item> SILVER_ORE_ITEM = block("silver_ore", ModBlocks.SILVER_ORE);
    public static final RegistryObject<Item> TIN_ORE_ITEM = block("tin_ore", ModBlocks.TIN_ORE);
    public static final RegistryObject<Item> TITANIUM_ORE_ITEM = block("titanium_ore", ModBlocks.TITANIUM_ORE);
    public static final RegistryObject<Item> URANIUM_ORE_ITEM = block("uranium_ore", ModBlocks.URANIUM_ORE);
    public static final RegistryObject<Item> RUBY_ORE_ITEM = block("ruby_ore", ModBlocks.RUBY_ORE);
    public static final RegistryObject<Item> SAPPHIRE_ORE_ITEM = block("sapphire_ore", ModBlocks.SAPPHIRE_ORE);
    public static final RegistryObject<Item> CORUNDUM_ORE_ITEM = block("corundum_ore", ModBlocks.CORUNDUM_ORE);
    public static final RegistryObject<Item> MANGANESE_ORE_ITEM = block("manganese_ore", ModBlocks.MANGANESE_ORE);
    /**
     * Storage blocks take the same path as the ores: a BlockItem with default Item.Properties and
     * no extra settings.
     */
    public static final RegistryObject<Item> SILVER_BLOCK_ITEM = block("silver_block", ModBlocks.SILVER_BLOCK);
    public static final RegistryObject<Item> TIN_BLOCK_ITEM = block("tin_block", ModBlocks.TIN_BLOCK);
    public static final RegistryObject<Item> TITANIUM_BLOCK_ITEM = block("titanium_block", ModBlocks.TITANIUM_BLOCK);

    // Machines and other blocks
    public static final RegistryObject<Item> STEEL_BLAST_FURNACE_ITEM = block("steel_blast_furnace", ModBlocks.STEEL_BLAST_FURNACE);
    /**
     * Machine blocks get plain BlockItems too; whatever they do when placed or used belongs to the
     * block itself, not to this item.
     */
    public static final RegistryObject<Item> ELECTRIC_FURNACE_ITEM = block("electric_furnace", ModBlocks.ELECTRIC_FURNACE);
    public static final RegistryObject<Item> CONVERTER_ITEM = block("converter", ModBlocks.CONVERTER);
    public static final RegistryObject<Item> WATER_PURIFIER_ITEM = block("water_purifier", ModBlocks.WATER_PURIFIER);
    public static final RegistryObject<Item> RAIN_COLLECTOR_ITEM = block("rain_collector", ModBlocks.RAIN_COLLECTOR);
    public static final RegistryObject<Item> REINFORCED_GLASS_ITEM = block("reinforced_glass", ModBlocks.REINFORCED_GLASS);
    /**
     * The unlit torch cannot use block() because its item needs two blocks, a standing and a wall
     * variant; both get() calls sit inside the lambda so they run only once those blocks are
     * registered.
     */
    public static final RegistryObject<Item> UNLIT_TORCH = ITEMS.register("unlit_torch",
            () -> new UnlitTorchItem(ModBlocks.UNLIT_TORCH.get(), ModBlocks.UNLIT_WALL_TORCH.get(), new Item.Properties()));

    // Materials
    public static final RegistryObject<Item> QUALITY_COAL = item("quality_coal");
    /**
     * Materials are bare Items from item(), with no behaviour of their own and default properties.
     */
    public static final RegistryObject<Item> RAW_SILVER = item("raw_silver");
    public static final RegistryObject<Item> SILVER_INGOT = item("silver_ingot");
    public static final RegistryObject<Item> RAW_TIN = item("raw_tin");
    public static final RegistryObject<Item> TIN_INGOT = item("tin_ingot");
    public static final RegistryObject<Item> RAW_TITANIUM = item("raw_titanium");
    public static final RegistryObject<Item> TITANIUM_INGOT = item("titanium_ingot");
    public static final RegistryObject<Item> RAW_URANIUM = item("raw_uranium");
    public static final RegistryObject<Item> URANIUM_INGOT = item("uranium_ingot");
    public static final RegistryObject<Item> RUBY = item("ruby");
    public static final RegistryObject<Item> SAPPHIRE = item("sapphire");
    public static final RegistryObject<Item> CORUNDUM = item("corundum");
    public static final RegistryObject<Item> RAW_MANGANESE = item("raw_manganese");
    public static final RegistryObject<Item> MANGANESE_INGOT = item("manganese_ingot");
    public static final RegistryObject<Item> PIG_IRON = item("pig_iron");
    public static final RegistryObject<Item> MOLTEN_PIG_IRON = item("molten_pig_iron");
    public static final RegistryObject<Item> STEEL_INGOT = item("steel_ingot");
    public static final RegistryObject<Item> STONE_CHUNK = item("stone_chunk");

    // Armour: helmet, chestplate, leggings, boots
    public static final RegistryObject<Item> SILVER_HELMET = armor("silver_helmet", ModArmorMaterials.SILVER, ArmorItem.Type.HELMET);
    /**
     * armor() builds a vanilla ArmorItem, and all four pieces of one metal share one ArmorMaterial
     * constant, so changing that constant changes the whole set at once.
     */
    public static final RegistryObject<Item> SILVER_CHESTPLATE = armor("silver_chestplate", ModArmorMaterials.SILVER, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> SILVER_LEGGINGS = armor("silver_leggings", ModArmorMaterials.SILVER, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> SILVER_BOOTS = armor("silver_boots", ModArmorMaterials.SILVER, ArmorItem.Type.BOOTS);
    public static final RegistryObject<Item> TIN_HELMET = armor("tin_helmet", ModArmorMaterials.TIN, ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> TIN_CHESTPLATE = armor("tin_chestplate", ModArmorMaterials.TIN, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> TIN_LEGGINGS = armor("tin_leggings", ModArmorMaterials.TIN, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> TIN_BOOTS = armor("tin_boots", ModArmorMaterials.TIN, ArmorItem.Type.BOOTS);
    public static final RegistryObject<Item> TITANIUM_HELMET = armor("titanium_helmet", ModArmorMaterials.TITANIUM, ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> TITANIUM_CHESTPLATE = armor("titanium_chestplate", ModArmorMaterials.TITANIUM, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> TITANIUM_LEGGINGS = armor("titanium_leggings", ModArmorMaterials.TITANIUM, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> TITANIUM_BOOTS = armor("titanium_boots", ModArmorMaterials.TITANIUM, ArmorItem.Type.BOOTS);
    public static final RegistryObject<Item> CORUNDUM_HELMET = armor("corundum_helmet", ModArmorMaterials.CORUNDUM, ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> CORUNDUM_CHESTPLATE = armor("corundum_chestplate", ModArmorMaterials.CORUNDUM, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> CORUNDUM_LEGGINGS = armor("corundum_leggings", ModArmorMaterials.CORUNDUM, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> CORUNDUM_BOOTS = armor("corundum_boots", ModArmorMaterials.CORUNDUM, ArmorItem.Type.BOOTS);
    /**
     * Steel pieces need SteelArmorItem, so they bypass armor(); their material is the
     * STEEL_MATERIAL constant on that class rather than an entry in ModArmorMaterials.
     */
    public static final RegistryObject<Item> STEEL_HELMET = ITEMS.register("steel_helmet",
            () -> new SteelArmorItem(SteelArmorItem.STEEL_MATERIAL, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> STEEL_CHESTPLATE = ITEMS.register("steel_chestplate",
            () -> new SteelArmorItem(SteelArmorItem.STEEL_MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> STEEL_LEGGINGS = ITEMS.register("steel_leggings",
            () -> new SteelArmorItem(SteelArmorItem.STEEL_MATERIAL, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> STEEL_BOOTS = ITEMS.register("steel_boots",
            () -> new SteelArmorItem(SteelArmorItem.STEEL_MATERIAL, ArmorItem.Type.BOOTS, new Item.Properties()));
    /**
     * Hazmat pieces follow the steel pattern, taking HAZMAT_MATERIAL from HazmatSuitItem and one
     * ArmorItem.Type per piece.
     */
    public static final RegistryObject<Item> HAZMAT_CHESTPLATE = ITEMS.register("hazmat_chestplate",
            () -> new HazmatSuitItem(HazmatSuitItem.HAZMAT_MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> HAZMAT_LEGGINGS = ITEMS.register("hazmat_leggings",
            () -> new HazmatSuitItem(HazmatSuitItem.HAZMAT_MATERIAL, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> HAZMAT_BOOTS = ITEMS.register("hazmat_boots",
            () -> new HazmatSuitItem(HazmatSuitItem.HAZMAT_MATERIAL, ArmorItem.Type.BOOTS, new Item.Properties()));
    /**
     * The gas mask takes only Properties, so anything else it needs is set inside GasMaskItem.
     */
    public static final RegistryObject<Item> GAS_MASK = ITEMS.register("gas_mask", () -> new GasMaskItem(new Item.Properties()));

    // Tools: sword, pickaxe, axe, shovel, hoe
    public static final RegistryObject<Item> SILVER_SWORD = ITEMS.register("silver_sword", () -> new SwordItem(ModToolTiers.SILVER, 3, -2.4f, new Item.Properties()));
    /**
     * In each tool the number after the tier is the damage offset added to the tier's bonus, and
     * the last float is added to the player's base attack speed of 4.0: the swords get 4.0 - 2.4 =
     * 1.6 attacks per second and this pickaxe 4.0 - 2.8 = 1.2.
     */
    public static final RegistryObject<Item> SILVER_PICKAXE = ITEMS.register("silver_pickaxe", () -> new PickaxeItem(ModToolTiers.SILVER, 1, -2.8f, new Item.Properties()));
    /**
     * Silver and tin axes carry the largest damage offset of any tool here, 6.0, but also the
     * slowest swing, 4.0 - 3.1 = 0.9.
     */
    public static final RegistryObject<Item> SILVER_AXE = ITEMS.register("silver_axe", () -> new AxeItem(ModToolTiers.SILVER, 6.0f, -3.1f, new Item.Properties()));
    public static final RegistryObject<Item> SILVER_SHOVEL = ITEMS.register("silver_shovel", () -> new ShovelItem(ModToolTiers.SILVER, 1.5f, -3.0f, new Item.Properties()));
    /**
     * Hoe damage offsets are negative and differ per tier, so they cancel part of each tier's
     * damage bonus; silver's -1.0 speed offset leaves 3.0 swings per second.
     */
    public static final RegistryObject<Item> SILVER_HOE = ITEMS.register("silver_hoe", () -> new HoeItem(ModToolTiers.SILVER, -2, -1.0f, new Item.Properties()));
    public static final RegistryObject<Item> TIN_SWORD = ITEMS.register("tin_sword", () -> new SwordItem(ModToolTiers.TIN, 3, -2.4f, new Item.Properties()));
    public static final RegistryObject<Item> TIN_PICKAXE = ITEMS.register("tin_pickaxe", () -> new PickaxeItem(ModToolTiers.TIN, 1, -2.8f, new Item.Properties()));
    public static final RegistryObject<Item> TIN_AXE = ITEMS.register("tin_axe", () -> new AxeItem(ModToolTiers.TIN, 6.0f, -3.1f, new Item.Properties()));
    public static final RegistryObject<Item> TIN_SHOVEL = ITEMS.register("tin_shovel", () -> new ShovelItem(ModToolTiers.TIN, 1.5f, -3.0f, new Item.Properties()));
    /**
     * The tin hoe gets -1 damage and -2.0 speed, giving 4.0 - 2.0 = 2.0 swings per second.
     */
    public static final RegistryObject<Item> TIN_HOE = ITEMS.register("tin_hoe", () -> new HoeItem(ModToolTiers.TIN, -1, -2.0f, new Item.Properties()));
    public static final RegistryObject<Item> TITANIUM_SWORD = ITEMS.register("titanium_sword", () -> new SwordItem(ModToolTiers.TITANIUM, 3, -2.4f, new Item.Properties()));
    public static final RegistryObject<Item> TITANIUM_PICKAXE = ITEMS.register("titanium_pickaxe", () -> new PickaxeItem(ModToolTiers.TITANIUM, 1, -2.8f, new Item.Properties()));
    /**
     * Titanium and corundum axes trade one point of damage offset, 5.0 against 6.0, for a slightly
     * faster swing: 4.0 - 3.0 = 1.0.
     */
    public static final RegistryObject<Item> TITANIUM_AXE = ITEMS.register("titanium_axe", () -> new AxeItem(ModToolTiers.TITANIUM, 5.0f, -3.0f, new Item.Properties()));
    public static final RegistryObject<Item> TITANIUM_SHOVEL = ITEMS.register("titanium_shovel", () -> new ShovelItem(ModToolTiers.TITANIUM, 1.5f, -3.0f, new Item.Properties()));
    /**
     * With a 0.0 speed offset the titanium hoe swings at the full base rate of 4.0, while its -3
     * removes more of the tier's damage than silver's -2.
     */
    public static final RegistryObject<Item> TITANIUM_HOE = ITEMS.register("titanium_hoe", () -> new HoeItem(ModToolTiers.TITANIUM, -3, 0.0f, new Item.Properties()));
    public static final RegistryObject<Item> CORUNDUM_SWORD = ITEMS.register("corundum_sword", () -> new SwordItem(ModToolTiers.CORUNDUM, 3, -2.4f, new Item.Properties()));
    public static final RegistryObject<Item> CORUNDUM_PICKAXE = ITEMS.register("corundum_pickaxe", () -> new PickaxeItem(ModToolTiers.CORUNDUM, 1, -2.8f, new Item.Properties()));
    public static final RegistryObject<Item> CORUNDUM_AXE = ITEMS.register("corundum_axe", () -> new AxeItem(ModToolTiers.CORUNDUM, 5.0f, -3.0f, new Item.Properties()));
    public static final RegistryObject<Item> CORUNDUM_SHOVEL = ITEMS.register("corundum_shovel", () -> new ShovelItem(ModToolTiers.CORUNDUM, 1.5f, -3.0f, new Item.Properties()));
    /**
     * The corundum hoe has the largest negative damage offset, -4, and also swings at the base
     * rate of 4.0.
     */
    public static final RegistryObject<Item> CORUNDUM_HOE = ITEMS.register("corundum_hoe", () -> new HoeItem(ModToolTiers.CORUNDUM, -4, 0.0f, new Item.Properties()));

    /**
     * The flint axe damages its own stack on every use, so it needs a durability.
     */
    public static final RegistryObject<Item> FLINT_AXE = ITEMS.register("flint_axe", () -> new FlintAxeItem(new Item.Properties().m_41503_(64)));

    // Survival supplies
    public static final RegistryObject<Item> WATER_BOTTLE = ITEMS.register("water_bottle", () -> new WaterBottleItem(new Item.Properties()));
    /**
     * Survival supplies each have their own item class with default properties; what happens on
     * use is decided in those classes, not here.
     */
    public static final RegistryObject<Item> PURIFIED_WATER = ITEMS.register("purified_water", () -> new PurifiedWaterItem(new Item.Properties()));
    public static final RegistryObject<Item> PURIFICATION_BOTTLE = ITEMS.register("purification_bottle", () -> new PurificationBottleItem(new Item.Properties()));
    public static final RegistryObject<Item> BANDAGE = ITEMS.register("bandage", () -> new BandageItem(new Item.Properties()));
    public static final RegistryObject<Item> MEDICAL_KIT = ITEMS.register("medical_kit", () -> new MedicalKitItem(new Item.Properties()));
    public static final RegistryObject<Item> BLOOD_PACK = ITEMS.register("blood_pack", () -> new BloodPackItem(new Item.Properties()));
    public static final RegistryObject<Item> COLD_MEDICINE = ITEMS.register("cold_medicine", () -> new ColdMedicineItem(new Item.Properties()));
    public static final RegistryObject<Item> VACCINE = ITEMS.register("vaccine", () -> new VaccineItem(new Item.Properties()));
    /**
     * BackpackTest drinks this potion through its use method and expects the player's stats to
     * report double jump afterwards.
     */
    public static final RegistryObject<Item> DOUBLE_JUMP_POTION = ITEMS.register("double_jump_potion", () -> new DoubleJumpPotionItem(new Item.Properties()));
    public static final RegistryObject<Item> THERMOMETER = ITEMS.register("thermometer", () -> new ThermometerItem(new Item.Properties()));
    /**
     * One per stack: the contents live in the stack's tag.
     */
    public static final RegistryObject<Item> BACKPACK = ITEMS.register("backpack", () -> new BackpackItem(new Item.Properties().m_41487_(1)));

    /**
     * Registers a behaviourless Item under the given name and returns its handle; Forge's
     * DeferredRegister rejects a name already used on this register, so each call needs a fresh
     * name.
     */
    private static RegistryObject<Item> item(String name) {
        // A new Item.Properties is built inside the factory, so no two items share one properties
        // object.
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * Takes a Supplier so a RegistryObject<Block> can be passed before it has a value; calling
     * get() outside the lambda would run during class loading and fail.
     */
    private static RegistryObject<Item> block(String name, Supplier<Block> block) {
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Material and type are captured by the lambda, so one call yields exactly one armour piece;
     * steel and hazmat cannot use this helper because it always builds a plain ArmorItem.
     */
    private static RegistryObject<Item> armor(String name, ArmorMaterial material, ArmorItem.Type type) {
        return ITEMS.register(name, () -> new ArmorItem(material, type, new Item.Properties()));
    }
}
