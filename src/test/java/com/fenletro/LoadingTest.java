package com.fenletro;

import static org.junit.jupiter.api.Assertions.*;

import com.fenletro.capability.*;
import com.fenletro.client.ClientStatsData;
import com.fenletro.disaster.DisasterManager;
import com.fenletro.entity.ModEntities;
import com.fenletro.network.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.Test;

class LoadingTest {
    static final String MOD = "blood_hardcore_survival";
    static final ServerLevel LEVEL = TestHost.level(); // loads the mod

    @SuppressWarnings("unchecked")
    static long own(IForgeRegistry<?> r) {
        IForgeRegistry<Object> o = (IForgeRegistry<Object>) r;
        return o.getValues().stream().filter(v -> o.getKey(v).getNamespace().equals(MOD)).count();
    }

    @Test
    void modLoadsRegistersMessagesCapabilityAndEachHandlerOnce() {
        ServerLevel level = LEVEL;
        ServerPlayer p = TestHost.player(level); // attaching the stats twice would throw
        assertInstanceOf(BloodHardcoreSurvival.class, ModLoader.mod);
        long items = Arrays.stream(ModItems.class.getFields()).filter(f -> f.getType() == RegistryObject.class).count();
        assertEquals(List.of(20L, items, 3L, 1L, 9L, 7L, 6L), List.of(own(ForgeRegistries.BLOCKS), own(ForgeRegistries.ITEMS),
                own(ForgeRegistries.BLOCK_ENTITY_TYPES), own(ForgeRegistries.MENU_TYPES), own(ForgeRegistries.MOB_EFFECTS),
                own(ForgeRegistries.ENTITY_TYPES), own(ForgeRegistries.FEATURES)));
        assertTrue(ModCreativeTab.BHS_TAB.isPresent());
        assertEquals(List.of(StatsPacket.class, DisasterPacket.class, ScreenShakePacket.class, OpenBackpackPacket.class,
                BackpackActionPacket.class, DoubleJumpPacket.class), ModNetwork.CHANNEL.messages.stream().map(m -> m.type()).toList());
        assertEquals(List.of(0, 1, 2, 3, 4, 5), ModNetwork.CHANNEL.messages.stream().map(m -> m.id()).toList());
        assertTrue(PlayerStatsCapability.PLAYER_STATS.isRegistered());

        // Each handler class reached exactly once: one player tick (thirst, infection timer, cancer countdown, water pressure).
        PlayerStats s = TestHost.stats(p);
        s.setInfectionLevel(1);
        s.setInfectionTimer(100);
        p.getPersistentData().m_128405_("bhs_cancerStage", 1);
        p.getPersistentData().m_128405_("bhs_cancerTicks", 100);
        p.setPos(0.5, -10, 0.5);
        level.m_7731_(new BlockPos(0, -9, 0), Blocks.f_49990_.m_49966_(), 3);
        p.f_19797_ = 200;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        assertEquals(19.95f, s.getThirst(), 1e-4);
        assertEquals(99, s.getInfectionTimer());
        assertEquals(99, p.getPersistentData().m_128451_("bhs_cancerTicks"));
        assertEquals(20 - (0.5f + 10 / 282f * 5.5f), p.m_21223_(), 1e-4);
        ClientStatsData.set(36.5f, 20f, 0, false, false);

        PlayerEvent.BreakSpeed speed = new PlayerEvent.BreakSpeed(p, Blocks.BY_NAME.get("stone").m_49966_(), 1f, null);
        MinecraftForge.EVENT_BUS.post(speed);
        assertEquals(0.5f, speed.getNewSpeed(), 1e-6);
        p.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.SILVER_HELMET.get()));
        Zombie z = ModEntities.DUNGEON_GUARD.get().m_20615_(level);
        LivingHurtEvent hurt = new LivingHurtEvent(p, p.m_269291_().m_269333_(z), 6f);
        MinecraftForge.EVENT_BUS.post(hurt);
        assertEquals(6f * (1 - 0.1667f), hurt.getAmount(), 1e-4);

        Zombie vanilla = new Zombie(null, level);
        vanilla.setPos(0, -192, 0);
        level.m_7967_(vanilla);
        assertEquals(50, vanilla.m_21233_(), 1e-4);
        LootTable table = new LootTable();
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("minecraft", "gameplay/piglin_bartering"), table));
        assertEquals(1, table.pools.size());

        ServerLevel empty = TestHost.level();
        DisasterManager.forceStartDisaster(empty, "probe", 2);
        TestHost.tick(empty, 1);
        assertTrue(DisasterManager.isDisasterActive("probe"));
        TestHost.tick(empty, 1);
        assertFalse(DisasterManager.isDisasterActive("probe"));
        empty.unload();

        ModLoader.serverStarting(level.server.m_129892_().getDispatcher());
        assertEquals(1, level.server.m_129892_().m_230957_(level.server.m_129893_(), "acidrain status"));
        assertEquals(1, ModLoader.keyMappings.keys.size());
    }

    @Test
    void creativeTabHasTitleIconAndOrderedEntries() {
        CreativeModeTab tab = ModCreativeTab.BHS_TAB.get();
        assertEquals("bhs_tab", ModCreativeTab.BHS_TAB.getId().getPath());
        assertEquals("itemGroup.blood_hardcore_survival", tab.getDisplayName().getString());
        assertSame(ModItems.CORUNDUM.get(), tab.getIconItem().m_41720_());
        List<Item> items = tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList();
        assertEquals(90, items.size());
        assertEquals(90, new HashSet<>(items).size());
        assertSame(ModItems.QUALITY_COAL_ORE_ITEM.get(), items.get(0));
        assertSame(ModItems.STEEL_INGOT.get(), items.get(25));
        assertSame(ModItems.CORUNDUM_HELMET.get(), items.get(35));
        assertSame(ModItems.HAZMAT_BOOTS.get(), items.get(89));
    }

    @Test
    void monstersGetAttributeSetsAndVanillaTypesGainDamageOnlyWhenMissing() {
        double[][] expect = {{60, 8}, {50, -1}, {200, 18}, {30, 4}};
        List<EntityType<?>> types = List.of(ModEntities.DUNGEON_GUARD.get(), ModEntities.DUNGEON_ARCHER.get(),
                ModEntities.DUNGEON_BOSS.get(), ModEntities.GUERRILLA_SOLDIER.get());
        for (int i = 0; i < 4; i++) {
            Map<Attribute, Double> v = DefaultAttributes.get(types.get(i)).values;
            assertEquals(expect[i][0], v.get(Attributes.f_22276_));
            if (expect[i][1] > 0) assertEquals(expect[i][1], v.get(Attributes.f_22281_));
        }
        assertEquals(3.0, DefaultAttributes.get(EntityType.f_20557_).values.get(Attributes.f_22281_));
        assertEquals(4.0, DefaultAttributes.get(EntityType.f_243976_).values.get(Attributes.f_22281_));
        // A type that already has attack damage keeps its value when the host posts the event again.
        AttributeSupplier before = DefaultAttributes.get(EntityType.f_20510_);
        DefaultAttributes.put(EntityType.f_20510_, new AttributeSupplier.Builder(before).m_22268_(Attributes.f_22281_, 7).m_22265_());
        ModLoader.modBus.post(new EntityAttributeModificationEvent());
        assertEquals(7.0, DefaultAttributes.get(EntityType.f_20510_).values.get(Attributes.f_22281_));
        DefaultAttributes.put(EntityType.f_20510_, before);
    }
}
