// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.biome;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// Biome keys. The mod only groups them (desert-like, icy, swampy themes), so each is named after
// its group; PLAINS is the level's default biome.
public class Biomes {
    private static ResourceKey<Biome> key(String name) { return ResourceKey.m_135785_(ResourceKey.createRegistryKey(new ResourceLocation("worldgen/biome")), new ResourceLocation(name)); }
    public static final ResourceKey<Biome> PLAINS = key("plains");
    public static final ResourceKey<Biome> f_48203_ = key("desert"), f_48159_ = key("desert_2"), f_48194_ = key("desert_3");
    public static final ResourceKey<Biome> f_186761_ = key("icy"), f_48182_ = key("icy_2"), f_48152_ = key("icy_3"),
            f_186757_ = key("icy_4"), f_186756_ = key("icy_5"), f_186755_ = key("icy_6");
    public static final ResourceKey<Biome> f_48207_ = key("swamp"), f_220595_ = key("swamp_2"), f_48151_ = key("swamp_3");
}
