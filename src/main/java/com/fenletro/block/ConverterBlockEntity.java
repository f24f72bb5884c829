/*
 * Furnace block entity that passes the CONVERTER type and RecipeType.f_44110_ to
 * AbstractFurnaceBlockEntity, which keeps the slots and furnace fields, and adds a title from its
 * container key and a SmokerMenu over itself.
 */
package com.fenletro.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.SmokerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ConverterBlockEntity extends AbstractFurnaceBlockEntity {
    public ConverterBlockEntity(BlockPos pos, BlockState state) {
        // get() runs in this constructor, so the CONVERTER type must be registered before any
        // entity is built.
        super(ModBlockEntities.CONVERTER.get(), pos, state, RecipeType.f_44110_);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.blood_hardcore_survival.converter");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory playerInventory) {
        // The menu receives this entity itself and the inherited f_58311_, and a new menu is built
        // for each id and player inventory.
        return new SmokerMenu(id, playerInventory, this, this.f_58311_);
    }
}
