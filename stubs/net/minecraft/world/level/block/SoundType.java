// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56726_ = new SoundType(), f_56736_ = new SoundType(), f_56743_ = new SoundType(),
            f_56744_ = new SoundType(), f_154677_ = new SoundType();
}
