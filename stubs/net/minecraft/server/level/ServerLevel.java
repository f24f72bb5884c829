// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.LogicalSide;

// Server side of a level. The host sets server (may stay null) and calls tick() 20 times a second.
public class ServerLevel extends Level implements WorldGenLevel {
    public MinecraftServer server;
    public int rainTime, clearTime;
    // chance per tick for each randomly ticking block is randomTickSpeed / 4096, as in a 16^3 section
    public int randomTickSpeed = 3;

    public ServerLevel(ResourceKey<Level> dimension) { super(dimension, false); }

    @Override public MinecraftServer m_7654_() { return server; }
    @Override public List<ServerPlayer> m_6907_() { return m_45976_(ServerPlayer.class, null); }

    // setWeatherParameters(clearTime, rainTime, raining, thundering)
    public void m_8606_(int clear, int rain, boolean raining, boolean thundering) { clearTime = clear; rainTime = rain; this.raining = raining; this.thundering = thundering; }

    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }

    // One server tick: LevelTickEvent START, time, weather countdown, random block ticks, block entity tickers, entities, END.
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this));
        gameTime++;
        dayTime++;
        if (raining && rainTime > 0 && --rainTime == 0) raining = thundering = false;
        if (!raining && clearTime > 0) clearTime--;
        for (BlockPos p : new ArrayList<>(randomTicking))
            if (f_46441_.m_188503_(4096) < randomTickSpeed) randomTick(p);
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) tickBlockEntity(be);
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) e.m_8119_();
        entities.removeIf(Entity::isRemoved);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this));
    }

    private void randomTick(BlockPos pos) { BlockState s = m_8055_(pos); s.m_60734_().m_213898_(s, this, pos, f_46441_); }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T be) {
        BlockState s = m_8055_(be.getBlockPos());
        if (be.isRemoved() || !(s.m_60734_() instanceof EntityBlock eb)) return;
        BlockEntityTicker<T> t = eb.m_142354_(this, s, (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.getType());
        if (t != null) t.tick(this, be.getBlockPos(), s, be);
    }

    // Unloading the level (server stop) posts LevelEvent.Unload.
    public void unload() { MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(this)); }
}
