/*
 * Tests the backpack and double-jump paths end to end on a test host. They cover opening a held
 * backpack, moving stacks by shift-click and plain click, equipping, swapping, unequipping and
 * reopening through packets, and the potion's air jump. Packets sent on ModNetwork.CHANNEL are
 * asserted on the very next line, so the checks rely on their having been handled by then. Client
 * steps set a LocalPlayer and key states and undo them in finally blocks, so later tests see no
 * leftover screen, player or pressed key.
 */
package com.fenletro;

import static org.junit.jupiter.api.Assertions.*;

import com.fenletro.capability.PlayerStats;
import com.fenletro.client.ClientStatsData;
import com.fenletro.container.BackpackMenu;
import com.fenletro.network.*;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkHooks;
import org.junit.jupiter.api.Test;

class BackpackTest {
    private final ServerLevel level = TestHost.level();
    private final ServerPlayer player = TestHost.player(level);
    private final Minecraft mc = Minecraft.m_91087_();

    /**
     * Uses the main-hand item on the server and returns whatever container the player then has
     * open, cast to BackpackMenu; the cast fails if another kind of menu opened.
     */
    private BackpackMenu openHeld() {
        ItemStack pack = player.m_21120_(InteractionHand.MAIN_HAND);
        pack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        return (BackpackMenu) player.f_36096_;
    }

    /**
     * Each call is one client tick with the key held in the given state.
     */
    private void clientTick(KeyMapping key, boolean down) {
        key.setDown(down);
        mc.tick();
    }

    /**
     * Reads the count of the first entry in the stack's stored Items list, or 0 when the stack has
     * no tag; later entries are not counted.
     */
    private static int storedCount(ItemStack pack) {
        CompoundTag t = pack.m_41783_();
        return t == null ? 0 : ItemStack.m_41712_(t.m_128437_("Items", 10).m_128728_(0)).m_41613_();
    }

    @Test
    void backpackOpensSavesEquipsReopensAndUnequipsOnInventoryKey() {
        ItemStack pack = new ItemStack(ModItems.BACKPACK.get());
        player.m_150109_().m_6836_(0, pack);
        player.m_150109_().m_6836_(9, new ItemStack(Items.f_42000_, 5));
        BackpackMenu menu = openHeld();
        // Slots 0 to 26 belong to the backpack, 27 to 53 are main inventory slots 9 to 35, and 54
        // to 62 are hotbar slots 0 to 8, for 63 in all. So inventory slot 9 is menu slot 27 and
        // inventory slot 0 is 54.
        assertEquals(63, menu.f_38839_.size());
        assertFalse(NetworkHooks.lastExtraData.readBoolean());
        menu.m_7648_(player, 27); // shift-click the torches into the backpack
        assertEquals(5, menu.m_38853_(0).m_7993_().m_41613_());
        player.closeContainer();
        assertEquals(5, storedCount(pack));

        PlayerStats stats = TestHost.stats(player);
        ModNetwork.CHANNEL.sendToServer(new BackpackActionPacket(true));
        assertSame(ModItems.BACKPACK.get(), stats.getEquippedBackpack().m_41720_());
        assertTrue(player.m_150109_().m_8020_(0).m_41619_());
        ModNetwork.CHANNEL.sendToServer(new OpenBackpackPacket());
        menu = (BackpackMenu) player.f_36096_;
        // Opened through the equipped path, both the menu and its extra data report equipped, and
        // it shows the same 5 torches saved earlier.
        assertTrue(menu.isEquipped() && NetworkHooks.lastExtraData.readBoolean());
        assertEquals(5, menu.m_38853_(0).m_7993_().m_41613_());
        player.closeContainer();

        mc.f_91074_ = new LocalPlayer(level);
        try {
            // One tick with this key down should open the inventory screen and move the worn
            // backpack, still holding 5, back to inventory slot 0.
            clientTick(mc.f_91066_.f_92092_, true);
            assertInstanceOf(InventoryScreen.class, mc.f_91080_);
            assertTrue(stats.getEquippedBackpack().m_41619_());
            assertEquals(5, storedCount(player.m_150109_().m_8020_(0)));
        } finally {
            mc.f_91066_.f_92092_.setDown(false);
            mc.f_91066_.f_92092_.clicks = 0;
            mc.f_91080_ = null;
            mc.f_91074_ = null;
        }
    }

    @Test
    void equipAndUnequipFromOpenBackpackKeepMovedItems() {
        player.m_150109_().m_6836_(0, new ItemStack(ModItems.BACKPACK.get()));
        player.m_150109_().m_6836_(9, new ItemStack(Items.f_42000_, 5));
        openHeld().m_7648_(player, 27);
        ModNetwork.CHANNEL.sendToServer(new BackpackActionPacket(true));
        player.closeContainer();
        assertEquals(5, storedCount(TestHost.stats(player).getEquippedBackpack()));
        // And back: unequipping from the equipped backpack's own screen keeps what was moved out.
        ModNetwork.CHANNEL.sendToServer(new OpenBackpackPacket());
        ((BackpackMenu) player.f_36096_).m_7648_(player, 0);
        ModNetwork.CHANNEL.sendToServer(new BackpackActionPacket(false));
        player.closeContainer();
        assertEquals(0, storedCount(player.m_150109_().m_8020_(0)));
        // Two backpacks: the first holds 3 cobblestone, the second is open while equipping.
        player.m_150109_().m_6836_(9, new ItemStack(Items.f_42594_, 3));
        openHeld().m_7648_(player, 27);
        player.closeContainer();
        // Selecting hotbar slot 1 makes the second backpack the main-hand item that openHeld uses;
        // menu slot 28 below is its inventory slot 10.
        player.m_150109_().selected = 1;
        player.m_150109_().m_6836_(1, new ItemStack(ModItems.BACKPACK.get()));
        player.m_150109_().m_6836_(10, new ItemStack(Items.f_42000_, 5));
        openHeld().m_7648_(player, 28);
        ModNetwork.CHANNEL.sendToServer(new BackpackActionPacket(true));
        player.closeContainer();
        assertEquals(3, storedCount(TestHost.stats(player).getEquippedBackpack()));
        assertEquals(5, storedCount(player.m_150109_().m_8020_(1)));
        // Equipping while one is worn swaps them.
        ModNetwork.CHANNEL.sendToServer(new BackpackActionPacket(true));
        assertEquals(5, storedCount(TestHost.stats(player).getEquippedBackpack()));
        assertEquals(3, storedCount(player.m_150109_().m_8020_(1)));
    }

    @Test
    void backpackRulesAndErrorPaths() {
        player.m_150109_().m_6836_(0, new ItemStack(ModItems.BACKPACK.get()));
        player.m_150109_().m_6836_(1, new ItemStack(ModItems.BACKPACK.get()));
        BackpackMenu menu = openHeld();
        // No backpack inside a backpack, by shift-click or by a plain click.
        assertTrue(menu.m_7648_(player, 55).m_41619_());
        assertFalse(menu.m_38853_(55).m_7993_().m_41619_());
        // Picking it up and clicking backpack slot 0 must leave that slot empty; the third click
        // puts the carried backpack back at 55.
        menu.m_150399_(55, 0, ClickType.PICKUP, player);
        menu.m_150399_(0, 0, ClickType.PICKUP, player);
        assertTrue(menu.m_38853_(0).m_7993_().m_41619_());
        menu.m_150399_(55, 0, ClickType.PICKUP, player);
        // Backpack -> player inventory.
        menu.m_38853_(3).set(new ItemStack(Items.f_42000_, 7));
        menu.m_7648_(player, 3);
        assertTrue(menu.m_38853_(3).m_7993_().m_41619_());
        // The open backpack stays in its slot, so what it holds saves into it on close.
        menu.m_38853_(0).set(new ItemStack(Items.f_42000_, 2));
        // Slot 54 is the open backpack in inventory slot 0 and 60 is inventory slot 6; after these
        // clicks it must still be in slot 0 to receive the 2 torches on close.
        menu.m_150399_(54, 0, ClickType.PICKUP, player);
        menu.m_150399_(60, 0, ClickType.PICKUP, player);
        player.closeContainer();
        assertEquals(2, storedCount(player.m_150109_().m_8020_(0)));
        // Opening the equipped one with none equipped opens nothing.
        ModNetwork.CHANNEL.sendToServer(new OpenBackpackPacket());
        assertNull(player.f_36096_);
        // Unequip with a full inventory drops the backpack.
        ModNetwork.CHANNEL.sendToServer(new BackpackActionPacket(true));
        // Fills all 36 inventory slots, hotbar and main, so the unequipped backpack has nowhere to
        // go and is dropped.
        for (int i = 0; i < 36; i++) player.m_150109_().m_6836_(i, new ItemStack(Items.f_42409_));
        ModNetwork.CHANNEL.sendToServer(new BackpackActionPacket(false));
        assertTrue(TestHost.stats(player).getEquippedBackpack().m_41619_());
        assertSame(ModItems.BACKPACK.get(), player.dropped.get(0).m_41720_());
    }

    @Test
    void doubleJumpPotionGrantsAirJumpThroughPacket() {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DOUBLE_JUMP_POTION.get()));
        ModItems.DOUBLE_JUMP_POTION.get().m_7203_(level, player, InteractionHand.MAIN_HAND);
        TestHost.tick(level, 40); // 32 ticks drinking, stats reach the client every 20
        assertTrue(TestHost.stats(player).hasDoubleJump());
        assertSame(Items.f_42590_, player.m_21120_(InteractionHand.MAIN_HAND).m_41720_());
        assertTrue(ClientStatsData.hasDoubleJump());

        KeyMapping jump = mc.f_91066_.f_92089_;
        mc.f_91074_ = new LocalPlayer(level);
        try {
            // Zero motion and a fall distance of 3 let the next asserts tell a server jump, which
            // sets 0.42 and 0, apart from no jump at all.
            player.m_20334_(0, 0, 0);
            player.f_19789_ = 3;
            clientTick(jump, true); // still held from the first jump: nothing
            assertEquals(0, player.m_20184_().f_82480_);
            clientTick(jump, false);
            // A fresh press after a release sends the jump request; the server sets vertical
            // motion to 0.42 and clears the fall distance.
            clientTick(jump, true);
            assertEquals(0.42, player.m_20184_().f_82480_);
            assertEquals(0, player.f_19789_);
            // Only once per time in the air.
            player.m_20334_(0, 0, 0);
            clientTick(jump, false);
            clientTick(jump, true);
            assertEquals(0, player.m_20184_().f_82480_);
            // The server refuses a player without the ability.
            TestHost.stats(player).setDoubleJump(false);
            ModNetwork.CHANNEL.sendToServer(new DoubleJumpPacket());
            assertEquals(0, player.m_20184_().f_82480_);
        } finally {
            mc.f_91074_.setOnGround(true);
            clientTick(jump, false); // landing resets the client's flags
            jump.clicks = 0;
            // Puts the client-side stats back to these values, with double jump false, so later
            // tests do not inherit the ability.
            ClientStatsData.set(36.5f, 20f, 0, false, false);
            mc.f_91074_ = null;
        }
    }
}
