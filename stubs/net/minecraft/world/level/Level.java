// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

// Blocks live in a map (absent = air); one biome covers the whole level; no chunks (everything is loaded).
public abstract class Level implements LevelAccessor {
    /**
     * Unlike the game's Level, there is no lighting, no scheduled or neighbour updates and no
     * client sync, and the sky check comes from a column scan rather than a light read.
     */
    public static final ResourceKey<Level> f_46428_ = key("overworld"), f_46429_ = key("the_nether"), END = key("the_end");
    private static ResourceKey<Level> key(String name) { return ResourceKey.m_135785_(ResourceKey.createRegistryKey(new ResourceLocation("dimension")), new ResourceLocation(name)); }

    public enum ExplosionInteraction { NONE, BLOCK }

    public final boolean f_46443_;
    public final RandomSource f_46441_ = new LegacyRandomSource(0); // seeded as from a fixed world seed, so runs repeat
    private final ResourceKey<Level> dimension;
    public DimensionType dimensionType = new DimensionType(-64, 384);
    public Holder<Biome> biome = new Holder.Reference<>(Biomes.PLAINS, new Biome(0.8f, Biome.Precipitation.RAIN));
    public long gameTime, dayTime;
    public boolean raining, thundering;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final Set<BlockPos> randomTicking = new HashSet<>();
    protected final List<Entity> entities = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public boolean m_46471_() { return raining; }
    /**
     * Always null here, even for a server-side level, where the game gives the running server.
     */
    @Nullable public MinecraftServer m_7654_() { return null; }
    public RegistryAccess m_9598_() { return new RegistryAccess() {}; }
    public Holder<Biome> m_204166_(BlockPos pos) { return biome; }

    // ---- blocks
    public BlockState m_8055_(BlockPos pos) { BlockState s = blocks.get(pos); return s != null ? s : Blocks.f_50016_.m_49966_(); }
    public boolean m_151570_(BlockPos pos) { return pos.m_123342_() < dimensionType.minY() || pos.m_123342_() >= dimensionType.minY() + dimensionType.height(); }
    public boolean m_46805_(BlockPos pos) { return true; }
    @Nullable public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    // setBlock: a block entity is made for an EntityBlock and dropped when the block changes
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags argument is ignored: no neighbour updates or place and remove callbacks
        // happen, and true is returned even when the new state equals the old one, where the game
        // returns false.
        if (m_151570_(pos)) return false;
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        if (state.m_60734_().m_6724_(state)) randomTicking.add(pos); else randomTicking.remove(pos);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.m_60734_() != state.m_60734_()) { be.setRemoved(); blockEntities.remove(pos); be = null; }
        if (be != null) be.setBlockState(state);
        else if (state.m_60734_() instanceof EntityBlock eb && (be = eb.m_142194_(pos, state)) != null) { be.setLevel(this); blockEntities.put(pos, be); }
        return true;
    }
    // destroyBlock (no drops here)
    public boolean m_46961_(BlockPos pos, boolean drop) { return !m_8055_(pos).m_60795_() && m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
    // removeBlock
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    public FluidState m_6425_(BlockPos pos) {
        Object b = m_8055_(pos).m_60734_();
        // Only a water or lava block yields a fluid; a waterlogged state reports none, unlike the
        // game.
        return new FluidState(b == Blocks.f_49990_ ? Fluids.f_76193_ : b == Blocks.f_49991_ ? Fluids.LAVA : Fluids.EMPTY);
    }
    // getHeight: the Y just above the highest block the heightmap counts (minY when none)
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = dimensionType.minY() + dimensionType.height() - 1; y >= dimensionType.minY(); y--) {
            BlockPos p = new BlockPos(x, y, z);
            BlockState s = blocks.get(p);
            if (s == null) continue;
            if (switch (type) { case WORLD_SURFACE_WG -> true; case OCEAN_FLOOR -> s.m_280296_(); case MOTION_BLOCKING -> s.m_280296_() || !m_6425_(p).isEmpty(); }) return y + 1;
        }
        return dimensionType.minY();
    }
    // canSeeSky: full sky light, so nothing solid or liquid at and above pos (torches, crops, snow layers let it through)
    public boolean m_45527_(BlockPos pos) { return pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_()); }

    // ---- entities
    public boolean m_7967_(Entity e) {
        if (entities.contains(e) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this))) return false;
        return entities.add(e);
    }
    public List<? extends Player> m_6907_() { return m_45976_(Player.class, null); }
    public List<Entity> m_45933_(@Nullable Entity except, AABB box) { return m_6443_(Entity.class, box, e -> e != except); }
    public <T extends Entity> List<T> m_45976_(Class<T> type, @Nullable AABB box) { return m_6443_(type, box, e -> true); }
    // entities of the class whose box meets the given box (null box: anywhere)
    public <T extends Entity> List<T> m_6443_(Class<T> type, @Nullable AABB box, Predicate<? super T> test) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.isRemoved() && (box == null || e.m_20191_().intersects(box)) && test.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    // explode: clears non-air blocks within the radius (unless NONE) and hurts living entities within twice the radius
    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction how) {
        // Unlike the game, blocks go regardless of blast resistance, and entities take
        // full-exposure damage with no knockback; for radius 4, d is 8, so an entity at the centre
        // takes (1 + 1) / 2 * 7 * 8 + 1 = 57.
        if (f_46443_) return new Explosion();
        int n = (int) Math.ceil(radius);
        BlockPos c = BlockPos.containing(x, y, z);
        if (how != ExplosionInteraction.NONE) for (BlockPos p : BlockPos.m_121940_(c.m_7918_(-n, -n, -n), c.m_7918_(n, n, n))) {
            double dx = p.m_123341_() + 0.5 - x, dy = p.m_123342_() + 0.5 - y, dz = p.m_123343_() + 0.5 - z;
            if (dx * dx + dy * dy + dz * dz <= radius * radius) m_46961_(p, false);
        }
        double d = radius * 2;
        for (Entity e : m_45933_(source, new AABB(x - d, y - d, z - d, x + d, y + d, z + d))) {
            double dist = Math.sqrt(Math.pow(e.m_20185_() - x, 2) + Math.pow(e.m_20186_() - y, 2) + Math.pow(e.m_20189_() - z, 2)) / d;
            if (e instanceof LivingEntity le && dist <= 1) {
                double impact = 1 - dist;
                le.m_6469_(new DamageSource(DamageType.byKey(DamageType.vanilla("explosion")), source, source), (float) ((impact * impact + impact) / 2 * 7 * d + 1));
            }
        }
        return new Explosion();
    }

    // ---- sounds and particles: no engine
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
}
