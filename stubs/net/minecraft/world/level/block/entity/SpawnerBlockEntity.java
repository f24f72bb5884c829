// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.BlockState;

// Keeps the spawner's settings as its saved tag (SpawnData, SpawnCount, delays, ...); it does not spawn.
public class SpawnerBlockEntity extends BlockEntity {
    public CompoundTag spawner = new CompoundTag();

    public SpawnerBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.MOB_SPAWNER, pos, state); }

    public void m_252803_(EntityType<?> type, RandomSource random) {
        CompoundTag entity = new CompoundTag(), data = new CompoundTag();
        entity.m_128359_("id", EntityType.m_20613_(type).toString());
        data.m_128365_("entity", entity);
        spawner.m_128365_("SpawnData", data);
    }

    public String getEntityId() { return spawner.m_128469_("SpawnData").m_128469_("entity").getString("id"); }

    public void m_142466_(CompoundTag tag) { spawner = tag.m_6426_(); }
    protected void saveAdditional(CompoundTag tag) { spawner.getAllKeys().forEach(k -> tag.m_128365_(k, spawner.get(k).m_6426_())); }
}
