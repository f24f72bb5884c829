/*
 * Furnace block entity that gives the STEEL_BLAST_FURNACE type and RecipeType.f_44109_ to
 * AbstractFurnaceBlockEntity, which keeps the slots and furnace fields, and adds a keyed title
 * plus a BlastFurnaceMenu over itself.
 */
package com.fenletro.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.BlastFurnaceMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SteelBlastFurnaceBlockEntity extends AbstractFurnaceBlockEntity {
    public SteelBlastFurnaceBlockEntity(BlockPos pos, BlockState state) {
        // get() runs in this constructor, so the STEEL_BLAST_FURNACE type has to be registered
        // before any entity is created.
        super(ModBlockEntities.STEEL_BLAST_FURNACE.get(), pos, state, RecipeType.f_44109_);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.blood_hardcore_survival.steel_blast_furnace");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory playerInventory) {
        // The menu gets this entity and the inherited f_58311_, and a new menu is made for each id
        // and player inventory.
        return new BlastFurnaceMenu(id, playerInventory, this, this.f_58311_);
    }
}
