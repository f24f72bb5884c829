// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;

// Every constant (and a few vanilla blocks the mod does not name but jobs need: stone, grass_block, bedrock,
// oak_log, crimson_stem, crimson_planks, oak_leaves, wheat, the copper blocks) is listed in BY_NAME under its
// vanilla path, for the host to register as minecraft:<name>.
public class Blocks {
    /**
     * Unlike the game's blocks, most entries here are plain Block instances, so what their game
     * classes do, such as sand and gravel falling, water and lava flowing, TNT priming, ice
     * melting and leaves decaying, does not happen.
     */
    public static final Map<String, Block> BY_NAME = new LinkedHashMap<>();

    /**
     * Explosion resistance is set equal to hardness, unlike the game, where many blocks resist far
     * more than their hardness (cobblestone 2 and 6, obsidian 50 and 1200).
     */
    private static Properties p(float hardness) { return Properties.m_284310_().m_60913_(hardness, hardness); }
    private static Properties lit(float hardness, int light) { return p(hardness).m_60910_().m_60953_(s -> light); }
    private static <B extends Block> B reg(String name, B b) { b.name = name; BY_NAME.put(name, b); return b; }
    private static Block reg(String name, float hardness) { return reg(name, new Block(p(hardness))); }

    static class Spawner extends Block implements EntityBlock {
        Spawner(Properties p) { super(p); }
        public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new SpawnerBlockEntity(pos, state); }
    }

    static class Copper extends Block implements WeatheringCopper {
        private final Block next;
        Copper(Block next) { super(p(3)); this.next = next; }
        public Block next() { return next; }
    }

    public static final Block f_50016_ = reg("air", new Block(p(0).air())), f_50627_ = reg("cave_air", new Block(p(0).air())),
            f_49990_ = reg("water", new Block(p(100).liquid())), f_49991_ = reg("lava", new Block(lit(100, 15).liquid())),
            f_50083_ = reg("fire", new Block(lit(0, 15).replaceable())),
            f_50081_ = reg("torch", new TorchBlock(lit(0, 14), null)), f_50082_ = reg("wall_torch", new WallTorchBlock(lit(0, 14), null)),
            f_50125_ = reg("snow", new SnowLayerBlock(p(0.1f).replaceable().forceSolidOff())), f_50683_ = reg("campfire", new CampfireBlock(p(2))),
            f_50087_ = reg("chest", new ChestBlock(p(2.5f))), f_50085_ = reg("spawner", new Spawner(p(5))),
            f_50155_ = reg("ladder", new LadderBlock(p(0.4f))), f_50058_ = reg("glass", new GlassBlock(p(0.3f))),
            f_50033_ = reg("cobweb", new Block(p(4).m_60910_())), f_152475_ = reg("glow_lichen", new Block(lit(0.2f, 7))),
            f_50681_ = reg("lantern", new Block(p(3.5f).m_60953_(s -> 15))), f_50682_ = reg("soul_lantern", new Block(p(3.5f).m_60953_(s -> 10))),
            f_50386_ = reg("sea_lantern", new Block(p(0.3f).m_60953_(s -> 15))),
            f_49992_ = reg("sand", 0.5f), f_49994_ = reg("gravel", 0.6f), f_50493_ = reg("dirt", 0.5f), f_50129_ = reg("clay", 0.6f),
            f_50122_ = reg("granite", 1.5f), f_50228_ = reg("diorite", 1.5f), f_50334_ = reg("andesite", 1.5f),
            f_152496_ = reg("tuff", 1.5f), f_152550_ = reg("deepslate", 3), f_152551_ = reg("cobbled_deepslate", 3.5f),
            f_152555_ = reg("polished_deepslate", 3.5f), f_152559_ = reg("deepslate_tiles", 3.5f), f_152589_ = reg("deepslate_bricks", 3.5f),
            f_152592_ = reg("chiseled_deepslate", 3.5f), f_152594_ = reg("cracked_deepslate_bricks", 3.5f),
            f_49997_ = reg("coal_ore", 3), f_152469_ = reg("deepslate_coal_ore", 4.5f), f_49998_ = reg("nether_gold_ore", 3),
            f_50722_ = reg("ancient_debris", 30),
            f_50000_ = reg("spruce_log", 2), f_50004_ = reg("dark_oak_log", 2), f_50705_ = reg("oak_planks", 2), f_50741_ = reg("spruce_planks", 2),
            f_50132_ = reg("oak_fence", 2), f_50399_ = reg("spruce_slab", 2), f_50077_ = reg("tnt", 0), f_50078_ = reg("bookshelf", 1.5f),
            f_50652_ = reg("cobblestone", 2), f_50079_ = reg("mossy_cobblestone", 2), f_50080_ = reg("obsidian", 50),
            f_50091_ = reg("crafting_table", 2.5f), f_50126_ = reg("ice", 0.5f), f_50127_ = reg("snow_block", 0.2f),
            f_50354_ = reg("packed_ice", 0.5f), f_50449_ = reg("frosted_ice", 0.5f), f_50568_ = reg("blue_ice", 2.8f),
            f_50135_ = reg("soul_sand", 0.5f), f_50143_ = reg("carved_pumpkin", 1), f_50183_ = reg("iron_bars", 5), f_50184_ = reg("chain", 5),
            f_50185_ = reg("glass_pane", 0.3f), f_50201_ = reg("enchanting_table", 5), f_50222_ = reg("stone_bricks", 1.5f),
            f_50223_ = reg("mossy_stone_bricks", 1.5f), f_50224_ = reg("cracked_stone_bricks", 1.5f), f_50225_ = reg("chiseled_stone_bricks", 1.5f),
            f_50335_ = reg("hay_block", 0.5f), f_50377_ = reg("prismarine", 1.5f), f_50378_ = reg("prismarine_bricks", 1.5f),
            f_50379_ = reg("dark_prismarine", 1.5f), f_50063_ = reg("chiseled_sandstone", 0.8f), f_50064_ = reg("cut_sandstone", 0.8f),
            f_50471_ = reg("smooth_sandstone", 2), f_50613_ = reg("cut_red_sandstone", 0.8f), f_50394_ = reg("red_sandstone", 0.8f),
            f_50421_ = reg("white_banner", new Block(p(1).m_60910_())), f_50450_ = reg("magma_block", 0.5f), f_50618_ = reg("barrel", 2.5f),
            f_50734_ = reg("polished_blackstone", 2), f_50735_ = reg("polished_blackstone_bricks", 1.5f),
            f_50736_ = reg("cracked_polished_blackstone_bricks", 1.5f), f_50737_ = reg("chiseled_polished_blackstone", 1.5f);

    static {
        reg("stone", 1.5f); reg("grass_block", 0.6f); reg("bedrock", -1); reg("oak_log", 2); reg("crimson_stem", 2); reg("crimson_planks", 2); reg("oak_leaves", new Block(p(0.2f).m_60955_()));
        reg("wheat", new CropBlock(p(0).m_60910_().randomTicks()));
        Block c = reg("oxidized_copper", new Copper(null));
        c = reg("weathered_copper", new Copper(c));
        c = reg("exposed_copper", new Copper(c));
        reg("copper_block", new Copper(c));
    }
}
