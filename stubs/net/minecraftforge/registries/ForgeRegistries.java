// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;

public class ForgeRegistries {
    // Every registry in the order the loader fills them: blocks, items, then the rest.
    public static final List<IForgeRegistry<?>> ALL = new ArrayList<>();
    private static final Map<Object, IForgeRegistry<?>> BY_KEY = new HashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = make();
    public static final IForgeRegistry<Item> ITEMS = make();
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make();
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make();
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make();
    public static final IForgeRegistry<Feature<?>> FEATURES = make();

    private static <T> IForgeRegistry<T> make() {
        IForgeRegistry<T> r = new ForgeRegistry<>();
        ALL.add(r);
        return r;
    }

    // Registries named only by a vanilla registry key (e.g. creative tabs), made on first use.
    @SuppressWarnings("unchecked")
    static <T> IForgeRegistry<T> byKey(Object key) { return (IForgeRegistry<T>) BY_KEY.computeIfAbsent(key, k -> make()); }
}
