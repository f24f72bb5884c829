package com.fenletro.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;

/**
 * Strong Meteor — flies downward without collisions, larger explosion inside the block it falls into.
 */
public class MeteorEntity extends Entity {

    public MeteorEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    @Override protected void m_8097_() {}
    /**
     * Nothing is written or read here either.
     */
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Velocity is overwritten every tick, so the fall stays at 1.5 with no build-up.
        this.m_20334_(0, -1.5, 0);
        this.m_6478_(MoverType.SELF, this.m_20184_());

        // With no physics it never lands, so it explodes once it is inside a block.
        if (!this.m_9236_().m_8055_(this.m_20183_()).m_60795_() || this.f_19797_ > 200) {
            if (!this.m_9236_().f_46443_) {
                this.m_9236_().m_254849_(this,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        1.5f, Level.ExplosionInteraction.BLOCK);
            }
            this.m_146870_();
        }
    }
}
