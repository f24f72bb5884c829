/*
 * Covers handlers that react to Forge events posted straight to the bus. A campfire is placed
 * unlit and lit by a right-click. Break speed drops for bare hands and below y −64. Planks crafted
 * in a 2×2 grid give back a log, and piglin bartering gains a corundum entry. The helpers post an
 * event and return what is asserted on, such as the event, its new speed or the crafted stack.
 * vanilla registers logs and planks on demand so handlers can find them by id.
 */
package com.fenletro;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class EarlyGameTest {
    /**
     * Reads the boolean property CampfireBlock.f_51227_ from the block state at pos.
     */
    static boolean lit(ServerLevel level, BlockPos pos) { return level.m_8055_(pos).m_61143_(CampfireBlock.f_51227_); }

    /**
     * The held item is set before posting so handlers see it in the main hand. The hit result is
     * null, so only the player, hand and position carry information.
     */
    static PlayerInteractEvent.RightClickBlock click(ServerPlayer p, BlockPos pos, Item held) {
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(held));
        PlayerInteractEvent.RightClickBlock e = new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, pos, null);
        MinecraftForge.EVENT_BUS.post(e);
        return e;
    }

    @Test
    void campfirePlacedUnlitAndLitWithFlintAndSteel() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        BlockPos pos = new BlockPos(2, 64, 0);
        level.m_7731_(pos, Blocks.f_50683_.m_49966_(), 3);
        // The place event is posted after the block is set, so the handler sees the placed state.
        // The campfire must then read as unlit.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, level.m_8055_(pos), p));
        assertFalse(lit(level, pos));
        // A click with Items.f_42594_ must neither cancel nor light the campfire. A click with
        // Items.f_42409_ lights it, cancels with CONSUME and adds 1 to the item's damage value. A
        // click on an already lit campfire is left alone.
        PlayerInteractEvent.RightClickBlock e = click(p, pos, Items.f_42594_);
        assertFalse(e.isCanceled());
        assertFalse(lit(level, pos));
        e = click(p, pos, Items.f_42409_);
        assertTrue(lit(level, pos));
        assertTrue(e.isCanceled());
        assertEquals(InteractionResult.CONSUME, e.getCancellationResult());
        assertEquals(1, p.m_21205_().getDamageValue());
        assertFalse(click(p, pos, Items.f_42409_).isCanceled()); // already lit
    }

    static float speed(ServerPlayer p, Item held, BlockPos pos) {
        // The original speed is 1, so the new speed is the combined multiplier itself.
        p.m_21008_(InteractionHand.MAIN_HAND, held == null ? ItemStack.f_41583_ : new ItemStack(held));
        PlayerEvent.BreakSpeed e = new PlayerEvent.BreakSpeed(p, Blocks.BY_NAME.get("stone").m_49966_(), 1f, pos);
        MinecraftForge.EVENT_BUS.post(e);
        return e.getNewSpeed();
    }

    @Test
    void bareHandsMineAtHalfSpeed() {
        ServerPlayer p = TestHost.player(TestHost.level());
        // An empty hand halves the speed, while holding Items.f_42383_ leaves it at 1.
        assertEquals(0.5f, speed(p, null, new BlockPos(0, 63, 0)), 1e-6);
        assertEquals(1f, speed(p, Items.f_42383_, new BlockPos(0, 63, 0)), 1e-6);
    }

    @Test
    void miningSlowsBelowYMinus64() {
        ServerPlayer p = TestHost.player(TestHost.level());
        Item sword = Items.f_42383_;
        // Worked example: the values fit a cut of 0.0025 per block below −64. At −224, 160 blocks
        // below, the speed is 1 − 0.4 = 0.6. At −500 it would be about −0.09, so the floor of 0.2
        // applies. At −384 it is 0.2, and times the bare-hand 0.5 that gives 0.1.
        assertEquals(1f, speed(p, sword, new BlockPos(0, -64, 0)), 1e-6);
        assertEquals(0.6f, speed(p, sword, new BlockPos(0, -224, 0)), 1e-5);
        assertEquals(0.2f, speed(p, sword, new BlockPos(0, -500, 0)), 1e-5); // floor at 20%
        assertEquals(0.1f, speed(p, null, new BlockPos(0, -384, 0)), 1e-5);  // both penalties multiply
    }

    static Item vanilla(String name) {
        // A plain Item is registered under the minecraft id only when that id is missing, so
        // repeated calls across tests get the same instance.
        ResourceLocation id = new ResourceLocation("minecraft", name);
        if (!ForgeRegistries.ITEMS.containsKey(id)) ForgeRegistries.ITEMS.register(id, new Item(new Item.Properties()));
        return ForgeRegistries.ITEMS.getValue(id);
    }

    static ItemStack craft(ServerPlayer p, Item result, int gridSize) {
        // The stack of 4 stands for the crafted planks. The handler changes its count in place, so
        // the returned stack shows what the player keeps.
        ItemStack out = new ItemStack(result, 4);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(p, out, new SimpleContainer(gridSize)));
        return out;
    }

    static int count(ServerPlayer p, Item item) {
        int n = 0;
        for (int i = 0; i < p.m_150109_().m_6643_(); i++)
            if (p.m_150109_().m_8020_(i).m_41720_() == item) n += p.m_150109_().m_8020_(i).m_41613_();
        return n;
    }

    @Test
    void planksIn2x2GridGiveBackALog() {
        ServerPlayer p = TestHost.player(TestHost.level());
        Item log = vanilla("oak_log");
        // Worked example: planks from a 4-slot grid end at count 0, and one oak log goes into the
        // inventory. A 9-slot grid leaves all 4 planks, and so does Items.f_42594_ in a 4-slot
        // grid. Crimson planks give back crimson_stem, so the returned log matches the wood type.
        assertEquals(0, craft(p, vanilla("oak_planks"), 4).m_41613_());
        assertEquals(1, count(p, log));
        assertEquals(4, craft(p, vanilla("oak_planks"), 9).m_41613_()); // crafting table left alone
        assertEquals(4, craft(p, Items.f_42594_, 4).m_41613_());
        assertEquals(1, count(p, log));
        Item stem = vanilla("crimson_stem");
        assertEquals(0, craft(p, vanilla("crimson_planks"), 4).m_41613_());
        assertEquals(1, count(p, stem));
    }

    @Test
    void piglinBarteringGainsCorundumPool() {
        // Only the gameplay/piglin_bartering table gains a pool, and the other table stays empty.
        // The new pool lists corundum first with weight 5, and its weights sum to 464, so corundum
        // comes from 5 in 464 barters.
        LootTable table = new LootTable(), other = new LootTable();
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("minecraft", "gameplay/piglin_bartering"), table));
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("minecraft", "chests/simple_dungeon"), other));
        assertEquals(1, table.pools.size());
        LootItem entry = (LootItem) table.pools.get(0).entries.get(0);
        assertSame(ModItems.CORUNDUM.get(), entry.item);
        assertEquals(5, entry.weight);
        assertEquals(464, table.pools.get(0).entries.stream().mapToInt(e -> ((LootPoolSingletonContainer) e).weight).sum(), "corundum in 5 of 464 barters");
        assertTrue(other.pools.isEmpty());
    }
}
