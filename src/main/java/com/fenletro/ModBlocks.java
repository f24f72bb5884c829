/*
 * Registers the mod's blocks into a single DeferredRegister under the mod id
 * "blood_hardcore_survival". Each public field holds a RegistryObject whose supplier builds its
 * block only when the register fires, so the Block constructors and property chains run at
 * registration time, not when this class loads. Other code reaches the blocks through each field's
 * get(), which only works after that point. Three kinds appear: custom block classes,
 * DropExperienceBlock ores each given a UniformInt, and plain Block instances.
 */
package com.fenletro;

import com.fenletro.block.ConverterBlock;
import com.fenletro.block.ElectricFurnaceBlock;
import com.fenletro.block.RainCollectorBlock;
import com.fenletro.block.ReinforcedGlassBlock;
import com.fenletro.block.SteelBlastFurnaceBlock;
import com.fenletro.block.UnlitTorchBlock;
import com.fenletro.block.UnlitWallTorchBlock;
import com.fenletro.block.WaterPurifierBlock;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * Every field below registers through this one instance, and its entries take effect only once
     * it is registered to an event bus. The string "blood_hardcore_survival" becomes the namespace
     * of every name here, so "water_purifier" ends up as blood_hardcore_survival:water_purifier.
     * Names must be unique within this register, because DeferredRegister rejects a repeated name.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "blood_hardcore_survival");

    /**
     * Each registration passes a supplier lambda rather than a finished block, so every block gets
     * its own Block.Properties chain, built inside its own supplier.
     */
    public static final RegistryObject<Block> WATER_PURIFIER = BLOCKS.register("water_purifier",
            () -> new WaterPurifierBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(3.0f, 6.0f).m_60918_(SoundType.f_56743_).m_60999_()));

    public static final RegistryObject<Block> RAIN_COLLECTOR = BLOCKS.register("rain_collector",
            () -> new RainCollectorBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60913_(2.0f, 3.0f).m_60918_(SoundType.f_56736_)));

    public static final RegistryObject<Block> REINFORCED_GLASS = BLOCKS.register("reinforced_glass",
            () -> new ReinforcedGlassBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60913_(5.0f, 1200.0f).m_60918_(SoundType.f_56744_).m_60955_()));

    /**
     * Both torch registrations use the same property chain, including PushReaction.DESTROY, and
     * differ only in block class and registry name.
     */
    public static final RegistryObject<Block> UNLIT_TORCH = BLOCKS.register("unlit_torch",
            () -> new UnlitTorchBlock(Block.Properties.m_284310_().m_60910_().m_60966_().m_60918_(SoundType.f_56736_).m_278166_(PushReaction.DESTROY)));

    public static final RegistryObject<Block> UNLIT_WALL_TORCH = BLOCKS.register("unlit_wall_torch",
            () -> new UnlitWallTorchBlock(Block.Properties.m_284310_().m_60910_().m_60966_().m_60918_(SoundType.f_56736_).m_278166_(PushReaction.DESTROY)));

    /**
     * The m_60953_ lambda reads the boolean state property AbstractFurnaceBlock.f_48684_ and
     * returns 13 when it is true and 0 when it is false, so the value follows each block state.
     * ELECTRIC_FURNACE and CONVERTER repeat this lambda, so all three block classes must declare
     * that property in their states, or m_61143_ fails on the missing property.
     */
    public static final RegistryObject<Block> STEEL_BLAST_FURNACE = BLOCKS.register("steel_blast_furnace",
            () -> new SteelBlastFurnaceBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_).m_60999_()
                    .m_60953_(state -> state.m_61143_(AbstractFurnaceBlock.f_48684_) ? 13 : 0)));

    /**
     * Each ore is a DropExperienceBlock that receives a UniformInt built from two bounds; for this
     * ore the bounds are 2 and 5.
     */
    public static final RegistryObject<Block> QUALITY_COAL_ORE = BLOCKS.register("quality_coal_ore",
            () -> new DropExperienceBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283875_).m_60913_(3.0f, 3.0f).m_60918_(SoundType.f_154677_).m_60999_(), UniformInt.m_146622_(2, 5)));

    /**
     * Both bounds are 0, so this provider can only yield 0. TIN_ORE and MANGANESE_ORE use the same
     * pair.
     */
    public static final RegistryObject<Block> SILVER_ORE = BLOCKS.register("silver_ore",
            () -> new DropExperienceBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283875_).m_60913_(4.5f, 3.0f).m_60918_(SoundType.f_154677_).m_60999_(), UniformInt.m_146622_(0, 0)));

    public static final RegistryObject<Block> TIN_ORE = BLOCKS.register("tin_ore",
            () -> new DropExperienceBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283875_).m_60913_(3.0f, 3.0f).m_60918_(SoundType.f_154677_).m_60999_(), UniformInt.m_146622_(0, 0)));

    public static final RegistryObject<Block> TITANIUM_ORE = BLOCKS.register("titanium_ore",
            () -> new DropExperienceBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283875_).m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_154677_).m_60999_(), UniformInt.m_146622_(1, 3)));

    /**
     * Unlike the other ores, URANIUM_ORE adds m_60953_ with a constant lambda that returns 3 for
     * every state instead of switching on a property.
     */
    public static final RegistryObject<Block> URANIUM_ORE = BLOCKS.register("uranium_ore",
            () -> new DropExperienceBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283875_).m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_154677_).m_60999_().m_60953_(state -> 3), UniformInt.m_146622_(2, 5)));

    public static final RegistryObject<Block> RUBY_ORE = BLOCKS.register("ruby_ore",
            () -> new DropExperienceBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283875_).m_60913_(4.5f, 3.0f).m_60918_(SoundType.f_154677_).m_60999_(), UniformInt.m_146622_(3, 7)));

    public static final RegistryObject<Block> SAPPHIRE_ORE = BLOCKS.register("sapphire_ore",
            () -> new DropExperienceBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283875_).m_60913_(4.5f, 3.0f).m_60918_(SoundType.f_154677_).m_60999_(), UniformInt.m_146622_(3, 7)));

    /**
     * CORUNDUM_ORE departs from the common ore chain in several ways. Its m_60913_ arguments are
     * 50.0f and 1200.0f, its MapColor and SoundType fields differ, and its UniformInt spans 5 to
     * 10.
     */
    public static final RegistryObject<Block> CORUNDUM_ORE = BLOCKS.register("corundum_ore",
            () -> new DropExperienceBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283889_).m_60913_(50.0f, 1200.0f).m_60918_(SoundType.f_56726_).m_60999_(), UniformInt.m_146622_(5, 10)));

    public static final RegistryObject<Block> MANGANESE_ORE = BLOCKS.register("manganese_ore",
            () -> new DropExperienceBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60913_(3.0f, 3.0f).m_60918_(SoundType.f_154677_).m_60999_(), UniformInt.m_146622_(0, 0)));

    public static final RegistryObject<Block> ELECTRIC_FURNACE = BLOCKS.register("electric_furnace",
            () -> new ElectricFurnaceBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_).m_60999_()
                    .m_60953_(state -> state.m_61143_(AbstractFurnaceBlock.f_48684_) ? 13 : 0)));

    public static final RegistryObject<Block> CONVERTER = BLOCKS.register("converter",
            () -> new ConverterBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_).m_60999_()
                    .m_60953_(state -> state.m_61143_(AbstractFurnaceBlock.f_48684_) ? 13 : 0)));

    /**
     * The storage blocks are plain Block instances with no subclass. They differ only in the two
     * m_60913_ arguments: 5/6 here, 4/6 for tin and 6/8 for titanium.
     */
    public static final RegistryObject<Block> SILVER_BLOCK = BLOCKS.register("silver_block",
            () -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_).m_60999_()));

    public static final RegistryObject<Block> TIN_BLOCK = BLOCKS.register("tin_block",
            () -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(4.0f, 6.0f).m_60918_(SoundType.f_56743_).m_60999_()));

    public static final RegistryObject<Block> TITANIUM_BLOCK = BLOCKS.register("titanium_block",
            () -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(6.0f, 8.0f).m_60918_(SoundType.f_56743_).m_60999_()));
}
