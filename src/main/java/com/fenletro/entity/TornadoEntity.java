package com.fenletro.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Tornado — a registered entity type with no behaviour of its own; the Tornado disaster does the
 * pulling and lifting.
 */
public class TornadoEntity extends Entity {

    public TornadoEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
}
