// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.tags;

import net.minecraft.world.level.biome.Biome;

// Biome tags: empty until the host or a test adds biomes to them.
public class BiomeTags {
    public static final TagKey<Biome> f_207603_ = new TagKey<>("minecraft:is_deep_ocean"), f_207604_ = new TagKey<>("minecraft:is_ocean"),
            f_207605_ = new TagKey<>("minecraft:is_ocean_3");
    public static final TagKey<Biome> f_207611_ = new TagKey<>("minecraft:is_forest"), f_207610_ = new TagKey<>("minecraft:is_forest_2"),
            f_207609_ = new TagKey<>("minecraft:is_forest_3");
}
