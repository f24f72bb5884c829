// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

public abstract class Feature<FC> {
    public final Codec<FC> codec;
    public Feature(Codec<FC> codec) { this.codec = codec; }
    // place: builds the feature; true when something was placed
    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
