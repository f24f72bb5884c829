// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

// Vanilla items the mod names, as plain instances. BY_NAME maps each vanilla path ("torch") to its
// item; the loader registers them as the host's own entries.
public class Items {
    /**
     * Unlike the game's items, every entry other than milk is a plain Item with only a stack size
     * and durability, so swords, axes and armour carry no damage or armour values and the torch
     * and bottle neither place nor fill anything.
     */
    public static final Map<String, Item> BY_NAME = new LinkedHashMap<>();
    public static final Item f_41852_ = of("air", 64, 0);
    public static final Item f_42594_ = of("cobblestone", 64, 0);
    public static final Item f_42000_ = of("torch", 64, 0);
    public static final Item f_42409_ = of("flint_and_steel", 1, 64);
    public static final Item f_42590_ = of("glass_bottle", 64, 0);
    // Drinking milk cures the effects that list it as a curative item (Forge's default: all).
    public static final Item f_42455_ = put("milk_bucket", new Item(new Item.Properties().m_41487_(1)) {
        // Unlike the game, the stack shrinks even for a creative player, and an emptied stack is
        // returned as it is rather than turned into an empty bucket.
        @Override public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
            if (!level.f_46443_) entity.curePotionEffects(stack);
            stack.m_41774_(1);
            return stack;
        }
        @Override public int m_8105_(ItemStack stack) { return 32; }
        @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(player.m_21120_(hand));
        }
    });
    public static final Item f_42454_ = of("leather", 64, 0);
    public static final Item f_42420_ = of("wooden_sword", 1, 59);
    public static final Item f_42425_ = of("stone_sword", 1, 131);
    public static final Item f_42383_ = of("iron_sword", 1, 250);
    public static final Item f_42386_ = of("iron_axe", 1, 250);
    public static final Item f_42388_ = of("diamond_sword", 1, 1561);
    public static final Item f_42393_ = of("netherite_sword", 1, 2031);
    public static final Item f_42396_ = of("netherite_axe", 1, 2031);
    public static final Item f_42407_ = of("leather_helmet", 1, 55);
    public static final Item f_42408_ = of("leather_chestplate", 1, 80);
    public static final Item f_42462_ = of("leather_leggings", 1, 75);
    public static final Item f_42463_ = of("leather_boots", 1, 65);
    public static final Item f_42464_ = of("chainmail_helmet", 1, 165);
    public static final Item f_42465_ = of("chainmail_chestplate", 1, 240);
    public static final Item f_42466_ = of("chainmail_leggings", 1, 225);
    public static final Item f_42467_ = of("chainmail_boots", 1, 195);
    public static final Item f_42468_ = of("iron_helmet", 1, 165);
    public static final Item f_42469_ = of("iron_chestplate", 1, 240);
    public static final Item f_42470_ = of("iron_leggings", 1, 225);
    public static final Item f_42471_ = of("iron_boots", 1, 195);
    public static final Item f_42472_ = of("diamond_helmet", 1, 363);
    public static final Item f_42473_ = of("diamond_chestplate", 1, 528);
    public static final Item f_42474_ = of("diamond_leggings", 1, 495);
    public static final Item f_42475_ = of("diamond_boots", 1, 429);
    public static final Item f_42480_ = of("netherite_helmet", 1, 407);
    public static final Item f_42481_ = of("netherite_chestplate", 1, 592);
    public static final Item f_42482_ = of("netherite_leggings", 1, 555);
    public static final Item f_42483_ = of("netherite_boots", 1, 481);

    private static Item of(String name, int stack, int durability) {
        Item.Properties p = new Item.Properties().m_41487_(stack);
        return put(name, new Item(durability > 0 ? p.m_41503_(durability) : p));
    }

    private static Item put(String name, Item i) {
        BY_NAME.put(name, i);
        return i;
    }
}
