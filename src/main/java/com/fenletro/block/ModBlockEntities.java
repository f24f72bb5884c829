/*
 * Registers three block entity types in the blood_hardcore_survival namespace through one
 * DeferredRegister, each tying an entity constructor to its block from ModBlocks. The suppliers
 * run only when the register fires, so the ModBlocks entries have to exist by then.
 * BLOCK_ENTITY_TYPES must be added to the mod event bus before get() works on any entry.
 */
package com.fenletro.block;

import com.fenletro.ModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "blood_hardcore_survival");

    public static final RegistryObject<BlockEntityType<SteelBlastFurnaceBlockEntity>> STEEL_BLAST_FURNACE =
            BLOCK_ENTITY_TYPES.register("steel_blast_furnace", () ->
                    BlockEntityType.Builder.m_155273_(SteelBlastFurnaceBlockEntity::new,
                            ModBlocks.STEEL_BLAST_FURNACE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<ElectricFurnaceBlockEntity>> ELECTRIC_FURNACE =
            BLOCK_ENTITY_TYPES.register("electric_furnace", () ->
                    BlockEntityType.Builder.m_155273_(ElectricFurnaceBlockEntity::new,
                            ModBlocks.ELECTRIC_FURNACE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<ConverterBlockEntity>> CONVERTER =
            BLOCK_ENTITY_TYPES.register("converter", () ->
                    BlockEntityType.Builder.m_155273_(ConverterBlockEntity::new,
                            ModBlocks.CONVERTER.get()).m_58966_(null));
}
