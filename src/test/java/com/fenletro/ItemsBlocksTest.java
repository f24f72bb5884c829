/*
 * Drives the mod's blocks and items through a hosted overworld and one player. It covers the flint
 * axe turning logs into planks, unlit torches lit by flint and steel, and the rain collector
 * filling and handing out purified water. It also covers the three furnace-style machines opening
 * menus and lighting up, and the durability, armour, repair and wearing rules of the gear. Every
 * block goes to the same position, so each placement replaces the one before it.
 */
package com.fenletro;

import static org.junit.jupiter.api.Assertions.*;

import com.fenletro.block.*;
import com.fenletro.item.GasMaskItem;
import com.fenletro.item.HazmatSuitItem;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ItemsBlocksTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own level and player
     * from these fields instead of sharing one.
     */
    private final ServerLevel level = TestHost.level();
    private final ServerPlayer player = TestHost.player(level);
    private final BlockPos pos = new BlockPos(0, 64, 0);

    /**
     * Blocks are looked up in the minecraft namespace, while item() below looks in the mod's own
     * namespace.
     */
    private static Block block(String name) { return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", name)); }
    private static Item item(String name) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation("blood_hardcore_survival", name)); }

    /**
     * Puts the held stack in the main hand, places the state, then calls the block's use handler
     * directly with a null hit result. It therefore only suits blocks whose use path does not read
     * the hit.
     */
    private InteractionResult use(BlockState state, ItemStack held) {
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        level.m_7731_(pos, state, 3);
        return state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, null);
    }

    private int count(Item item) {
        int n = 0;
        // 41 slots span the 36 main slots, the four armour slots and the off hand, so torches or
        // water landing in any of them are counted.
        for (int i = 0; i < 41; i++) if (player.m_150109_().m_8020_(i).m_150930_(item)) n += player.m_150109_().m_8020_(i).m_41613_();
        return n;
    }

    @Test
    void flintAxeTurnsLogIntoPlanksAndPassesOtherwise() {
        ItemStack axe = new ItemStack(ModItems.FLINT_AXE.get());
        level.m_7731_(pos, block("spruce_log").m_49966_(), 3);
        // The context holds pos, so the same context keeps working after the block at pos is
        // swapped below.
        UseOnContext ctx = new UseOnContext(level, player, InteractionHand.MAIN_HAND, axe, pos);
        assertEquals(InteractionResult.CONSUME, axe.m_41720_().m_6225_(ctx));
        assertSame(block("spruce_planks"), level.m_8055_(pos).m_60734_());
        // A crimson stem maps to crimson planks, so the conversion follows the block's name and is
        // not limited to blocks called logs.
        level.m_7731_(pos, block("crimson_stem").m_49966_(), 3);
        axe.m_41720_().m_6225_(ctx);
        assertSame(block("crimson_planks"), level.m_8055_(pos).m_60734_());
        // Not a log, and a log with no registered name: nothing happens.
        assertEquals(InteractionResult.PASS, axe.m_41720_().m_6225_(ctx));
        // The stray block carries the log tag but is never registered, so it has no name to build
        // a planks name from.
        Block stray = new Block(Block.Properties.m_284310_());
        BlockTags.f_13106_.values.add(stray);
        try {
            level.m_7731_(pos, stray.m_49966_(), 3);
            assertEquals(InteractionResult.PASS, axe.m_41720_().m_6225_(ctx));
        } finally {
            // The log tag is shared by every test, so the stray is removed even if the assertion
            // fails.
            BlockTags.f_13106_.values.remove(stray);
        }
        // Only the two conversions cost durability; the two PASS calls leave the axe untouched.
        assertEquals(2, axe.getDamageValue());
    }

    @Test
    void unlitTorchesLightWithFlintAndSteel() {
        Item unlit = ModItems.UNLIT_TORCH.get();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(unlit, 16));
        ItemStack flint = new ItemStack(Items.f_42409_);
        player.m_21008_(InteractionHand.OFF_HAND, flint);
        // With flint and steel in the off hand, one use converts the whole stack of 16 at once.
        unlit.m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertEquals(16, count(Items.f_42000_));
        assertEquals(0, count(unlit));
        // One use wears the flint and steel by exactly 1, however many torches it lights.
        assertEquals(1, flint.getDamageValue());

        assertEquals(InteractionResult.CONSUME, use(ModBlocks.UNLIT_TORCH.get().m_49966_(), new ItemStack(Items.f_42409_)));
        assertSame(Blocks.f_50081_, level.m_8055_(pos).m_60734_());
        use(ModBlocks.UNLIT_WALL_TORCH.get().m_49966_().m_61124_(WallTorchBlock.f_58119_, Direction.EAST), new ItemStack(Items.f_42409_));
        assertSame(Blocks.f_50082_, level.m_8055_(pos).m_60734_());
        assertEquals(Direction.EAST, level.m_8055_(pos).m_61143_(WallTorchBlock.f_58119_));
        // Without flint and steel: nothing changes.
        assertEquals(InteractionResult.PASS, use(ModBlocks.UNLIT_TORCH.get().m_49966_(), new ItemStack(Items.f_42000_)));
        assertSame(ModBlocks.UNLIT_TORCH.get(), level.m_8055_(pos).m_60734_());
        // With the off hand emptied, using the 4 unlit torches must leave all 4 as they were.
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(unlit, 4));
        unlit.m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertEquals(4, count(unlit));
    }

    @Test
    void rainCollectorFillsInOpenRainAndGivesPurifiedWater() {
        level.raining = true;
        level.randomTickSpeed = 4096; // a random tick for each randomly ticking block every tick
        // Seeds the level's random source so the outcome of the rain start is fixed.
        level.f_46441_.m_188584_(1); // the rain start rolls no acid rain
        level.m_7731_(pos, ModBlocks.RAIN_COLLECTOR.get().m_49966_(), 3);
        // Five ticks at this random tick rate take a new collector to water level 3.
        TestHost.tick(level, 5);
        BlockState full = level.m_8055_(pos);
        assertEquals(3, full.m_61143_(RainCollectorBlock.WATER_LEVEL));
        // A filled collector gives one purified water per use and drops one level, 3 to 2.
        assertEquals(InteractionResult.CONSUME, full.m_60734_().m_6227_(full, level, pos, player, InteractionHand.MAIN_HAND, null));
        assertEquals(1, count(ModItems.PURIFIED_WATER.get()));
        assertEquals(2, level.m_8055_(pos).m_61143_(RainCollectorBlock.WATER_LEVEL));
        // Empty: passes; covered or dry: no filling.
        assertEquals(InteractionResult.PASS, use(ModBlocks.RAIN_COLLECTOR.get().m_49966_(), player.m_21120_(InteractionHand.MAIN_HAND)));
        // A block two above the collector covers it for one tick, so nothing is collected while it
        // is there.
        level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50652_.m_49966_(), 3);
        TestHost.tick(level, 1);
        level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50016_.m_49966_(), 3);
        level.raining = false;
        TestHost.tick(level, 1);
        // Neither the covered tick nor the dry tick adds water, so the level stays 0 and the water
        // count stays 1.
        assertEquals(0, level.m_8055_(pos).m_61143_(RainCollectorBlock.WATER_LEVEL));
        assertEquals(1, count(ModItems.PURIFIED_WATER.get()));
        // A full inventory: the water drops at the player's feet.
        for (int i = 0; i < 36; i++) player.m_150109_().m_6836_(i, new ItemStack(Items.f_42409_));
        use(ModBlocks.RAIN_COLLECTOR.get().m_49966_().m_61124_(RainCollectorBlock.WATER_LEVEL, 1), new ItemStack(Items.f_42409_));
        assertSame(ModItems.PURIFIED_WATER.get(), player.dropped.get(0).m_41720_());
    }

    @Test
    void machinesHaveBlockEntitiesMenusAndLightWhenLit() {
        // Each row holds the machine block, the block entity class it must create, and the menu
        // class its use must open.
        List<Object[]> machines = List.of(
                new Object[] { ModBlocks.STEEL_BLAST_FURNACE.get(), SteelBlastFurnaceBlockEntity.class, BlastFurnaceMenu.class },
                new Object[] { ModBlocks.ELECTRIC_FURNACE.get(), ElectricFurnaceBlockEntity.class, FurnaceMenu.class },
                new Object[] { ModBlocks.CONVERTER.get(), ConverterBlockEntity.class, SmokerMenu.class });
        for (Object[] m : machines) {
            BlockState state = ((Block) m[0]).m_49966_();
            // An empty hand is enough to open the menu, and the use is expected to return CONSUME.
            assertEquals(InteractionResult.CONSUME, use(state, ItemStack.f_41583_));
            var be = (AbstractFurnaceBlockEntity) level.m_7702_(pos);
            assertInstanceOf((Class<?>) m[1], be);
            assertInstanceOf((Class<?>) m[2], player.f_36096_);
            // The open menu's container must be the very block entity at pos, not a copy.
            assertSame(be, ((AbstractFurnaceMenu) player.f_36096_).container);
            assertEquals(0, level.m_8055_(pos).getLightEmission());
            // The same item goes into the input slot and the fuel slot; after one tick the block
            // state must report light 13.
            be.m_6836_(0, new ItemStack(Items.f_42000_));
            be.m_6836_(1, new ItemStack(Items.f_42000_));
            TestHost.tick(level, 1);
            assertEquals(13, level.m_8055_(pos).getLightEmission(), m[0].toString());
            // Closing the menu lets the next machine's menu be checked on its own.
            player.closeContainer();
        }
    }

    @Test
    void gearMaterialsTiersAndSuits() {
        // Durability per slot is the material's base times 11, 16, 15, 13; then the full set's
        // armour and the tools' uses.
        String[] slots = {"helmet", "chestplate", "leggings", "boots"};
        int[] perSlot = {11, 16, 15, 13};
        // Each row holds the material, its base durability, the total armour of its four pieces
        // and its tools' uses. For example, the silver helmet is 15 × 11 = 165. Steel's 0 is never
        // read because steel has no tools here.
        Object[][] gear = {{"silver", 15, 15, 250}, {"tin", 12, 9, 200}, {"titanium", 33, 20, 1561}, {"corundum", 40, 25, 2031}, {"steel", 25, 20, 0}};
        for (Object[] g : gear) {
            int armour = 0;
            for (int i = 0; i < 4; i++) {
                Item piece = item(g[0] + "_" + slots[i]);
                assertEquals((int) g[1] * perSlot[i], piece.getMaxDamage(), g[0] + "_" + slots[i]);
                // ArmorItem.Type lists helmet, chestplate, leggings and boots in the same order as
                // slots, so index i matches each piece to its own type.
                armour += ((ArmorItem) piece).m_40401_().m_7366_(ArmorItem.Type.values()[i]);
            }
            assertEquals(g[2], armour, g[0] + " armour");
            if (g[0].equals("steel")) continue;
            for (String tool : List.of("sword", "pickaxe", "axe", "shovel", "hoe"))
                assertEquals(g[3], item(g[0] + "_" + tool).getMaxDamage(), g[0] + "_" + tool);
            // The pickaxe tier must accept the material's ingot as its repair item, or the
            // corundum gem itself for corundum.
            assertTrue(((ForgeTier) ((TieredItem) item(g[0] + "_pickaxe")).getTier()).getRepairIngredient()
                    .test(new ItemStack(item(g[0].equals("corundum") ? "corundum" : g[0] + "_ingot"))));
        }
        // Gas mask to the head slot; hazmat suit counts without the helmet.
        Item mask = item("gas_mask");
        player.m_8061_(mask.getEquipmentSlot(new ItemStack(mask)), new ItemStack(mask));
        assertTrue(GasMaskItem.isWearing(player));
        // The check runs before each piece is put on, so the suit must not count with none, one or
        // two of the three pieces.
        for (String p : List.of("chestplate", "leggings", "boots")) {
            assertFalse(HazmatSuitItem.isWearingFullSuit(player));
            Item piece = item("hazmat_" + p);
            // A null stack is passed, so each hazmat piece must report its slot without needing
            // the stack.
            player.m_8061_(piece.getEquipmentSlot(null), new ItemStack(piece));
        }
        assertTrue(HazmatSuitItem.isWearingFullSuit(player));
    }
}
