/*
 * Furnace block entity that hands the ELECTRIC_FURNACE type and RecipeType.f_44108_ to
 * AbstractFurnaceBlockEntity, which holds the slots and furnace fields, and adds a keyed title
 * plus a FurnaceMenu over itself.
 */
package com.fenletro.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ElectricFurnaceBlockEntity extends AbstractFurnaceBlockEntity {
    public ElectricFurnaceBlockEntity(BlockPos pos, BlockState state) {
        // get() runs here, so the ELECTRIC_FURNACE type must already be registered whenever an
        // entity is built.
        super(ModBlockEntities.ELECTRIC_FURNACE.get(), pos, state, RecipeType.f_44108_);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.blood_hardcore_survival.electric_furnace");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory playerInventory) {
        // The menu is given this entity and the inherited f_58311_, and a fresh menu is built for
        // each id and inventory.
        return new FurnaceMenu(id, playerInventory, this, this.f_58311_);
    }
}
