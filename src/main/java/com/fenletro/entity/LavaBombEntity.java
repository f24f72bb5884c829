/*
 * An Entity with no synced or saved fields. Each m_8119_ call adds −0.08 to its y velocity and
 * moves by it. Once m_20096_ is true or f_19797_ passes 200, the side where f_46443_ is false
 * makes a strength-1.0 explosion and sets a block at its position, and both sides then call
 * m_146870_.
 */
package com.fenletro.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/**
 * Lava Bomb — falls with gravity, explodes on ground contact and leaves lava behind.
 */
public class LavaBombEntity extends Entity {

    public LavaBombEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Gravity
        this.m_20256_(this.m_20184_().m_82520_(0, -0.08, 0));
        this.m_6478_(MoverType.SELF, this.m_20184_());

        // On ground or old age → explode
        if (this.m_20096_() || this.f_19797_ > 200) {
            if (!this.m_9236_().f_46443_) {
                this.m_9236_().m_254849_(this,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        1.0f, Level.ExplosionInteraction.BLOCK);

                this.m_9236_().m_7731_(this.m_20183_(), Blocks.f_49991_.m_49966_(), 3);
            }
            this.m_146870_();
        }
    }
}
