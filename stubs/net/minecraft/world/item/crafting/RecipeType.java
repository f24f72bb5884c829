// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
    RecipeType<Object> f_44108_ = named("smelting"), f_44109_ = named("blasting"), f_44110_ = named("smoking");

    static <T> RecipeType<T> named(String name) { return new RecipeType<>() { @Override public String toString() { return name; } }; }
}
