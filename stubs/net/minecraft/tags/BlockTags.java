// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;
import static net.minecraft.world.level.block.Blocks.*;

public class BlockTags {
    private static TagKey<Block> tag(String name, Block... members) { return TagKey.of("minecraft:" + name, members); }

    /**
     * Members are fixed here and most tags are empty, whereas the real tags are filled from loaded
     * data packs.
     */
    public static final TagKey<Block> f_13106_ = tag("logs", f_50000_, f_50004_, BY_NAME.get("oak_log"), BY_NAME.get("crimson_stem")),
            f_13035_ = tag("leaves", BY_NAME.get("oak_leaves")),
            f_13061_ = tag("base_stone_overworld", BY_NAME.get("stone"), f_50122_, f_50228_, f_50334_, f_152496_, f_152550_),
            f_13029_ = tag("impermeable", f_50058_), f_13045_ = tag("flower_pots"), f_144265_ = tag("candles"),
            f_13043_ = tag("gold_ores"), f_144258_ = tag("iron_ores"), f_144259_ = tag("diamond_ores"), f_144260_ = tag("redstone_ores"),
            f_144261_ = tag("lapis_ores"), f_144262_ = tag("coal_ores", f_49997_, f_152469_), f_144263_ = tag("emerald_ores"),
            f_144264_ = tag("copper_ores"),
            f_144284_ = tag("needs_diamond_tool", f_50080_, f_50722_), f_144285_ = tag("needs_iron_tool"), f_144286_ = tag("needs_stone_tool");
}
