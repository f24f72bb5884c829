// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283808_ = new MapColor(), f_283825_ = new MapColor(), f_283875_ = new MapColor(),
            f_283889_ = new MapColor(), f_283906_ = new MapColor(), f_283927_ = new MapColor(), f_283947_ = new MapColor();
}
