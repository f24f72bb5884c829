// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
    public boolean m_6724_(BlockState state) { return properties.randomTicks; }
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    public static class Properties {
        public MapColor mapColor;
        public SoundType soundType;
        public PushReaction pushReaction = PushReaction.NORMAL;
        public float destroyTime, explosionResistance;
        public boolean requiresCorrectToolForDrops, hasCollision = true, canOcclude = true, isAir, randomTicks, liquid, replaceable;
        public ToIntFunction<BlockState> lightEmission = s -> 0;

        public static Properties m_284310_() { return new Properties(); }
        public Properties m_284180_(MapColor c) { mapColor = c; return this; }
        public Properties m_60913_(float destroyTime, float resistance) { this.destroyTime = destroyTime; explosionResistance = resistance; return this; }
        public Properties m_60918_(SoundType s) { soundType = s; return this; }
        public Properties m_60999_() { requiresCorrectToolForDrops = true; return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
        public Properties m_60966_() { return m_60913_(0, 0); }
        public Properties m_278166_(PushReaction r) { pushReaction = r; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> f) { lightEmission = f; return this; }
        /**
         * Also marks the block replaceable and without collision; the real air() sets only the air
         * flag.
         */
        public Properties air() { isAir = replaceable = true; return m_60910_(); }
        /**
         * Likewise adds replaceable and no collision, where the real liquid() sets only the liquid
         * flag.
         */
        public Properties liquid() { liquid = replaceable = true; return m_60910_(); }
        public Properties replaceable() { replaceable = true; return this; }
        // forceSolidOff: not solid, so it does not block motion (heightmaps skip it)
        public boolean solidOff;
        public Properties forceSolidOff() { solidOff = true; return this; }
        public Properties randomTicks() { randomTicks = true; return this; }
    }
}
