// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

// A block that falls and is set down again where it lands (when that spot is air).
public class FallingBlockEntity extends Entity {
    private final BlockState state;
    // dropItem: unused here (no item entities), kept for the mod
    public boolean f_31943_ = true;

    public FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        super(null, level);
        this.state = state;
        width = height = 0.98f;
        setPos(x, y, z);
    }


    // fall: takes the block out of the level and adds the falling entity in its place
    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity e = new FallingBlockEntity(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, state);
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        level.m_7967_(e);
        return e;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_20256_(m_20184_().m_82520_(0, -0.04, 0));
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(m_20184_().m_82490_(0.98));
        if (m_9236_().f_46443_) return;
        if (m_20096_()) {
            BlockPos p = m_20183_();
            if (m_9236_().m_8055_(p).m_60795_()) m_9236_().m_7731_(p, state, 3);
            m_146870_();
        } else if (f_19797_ > 600 || m_20186_() < -400) m_146870_();
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
}
