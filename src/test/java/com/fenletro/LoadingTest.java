/*
 * Checks what loading the mod leaves behind. That covers per-namespace registry counts, the
 * network message types and their ids, the stats capability, and each event handler firing exactly
 * once on a single post. It also covers the creative tab's title, icon and entry order, and
 * default entity attributes with the rule that attack damage is only added where missing. Touching
 * LEVEL starts TestHost, whose static block loads the mod before any test runs.
 */
package com.fenletro;

import static org.junit.jupiter.api.Assertions.*;

import com.fenletro.capability.*;
import com.fenletro.client.ClientStatsData;
import com.fenletro.disaster.DisasterManager;
import com.fenletro.entity.ModEntities;
import com.fenletro.network.*;
import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.Test;

class LoadingTest {
    static final String MOD = "blood_hardcore_survival";
    /**
     * Reading this field runs TestHost's static initializer, which loads the mod once for the
     * whole JVM.
     */
    static final ServerLevel LEVEL = TestHost.level(); // loads the mod

    @SuppressWarnings("unchecked")
    static long own(IForgeRegistry<?> r) {
        IForgeRegistry<Object> o = (IForgeRegistry<Object>) r;
        return o.getValues().stream().filter(v -> o.getKey(v).getNamespace().equals(MOD)).count();
    }

    @Test
    void modLoadsRegistersMessagesCapabilityAndEachHandlerOnce() {
        ServerPlayer p = TestHost.player(LEVEL); // attaching the stats twice would throw
        assertInstanceOf(BloodHardcoreSurvival.class, ModLoader.mod);
        // The expected item count comes from the RegistryObject fields of ModItems, so adding an
        // item field keeps this number in step.
        long items = Arrays.stream(ModItems.class.getFields()).filter(f -> f.getType() == RegistryObject.class).count();
        // Expected counts, in order: 20 blocks, the item count above, 3 block entity types, 1
        // menu, 9 effects, 7 entity types and 6 features.
        assertEquals(List.of(20L, items, 3L, 1L, 9L, 7L, 6L), List.of(own(ForgeRegistries.BLOCKS), own(ForgeRegistries.ITEMS),
                own(ForgeRegistries.BLOCK_ENTITY_TYPES), own(ForgeRegistries.MENU_TYPES), own(ForgeRegistries.MOB_EFFECTS),
                own(ForgeRegistries.ENTITY_TYPES), own(ForgeRegistries.FEATURES)));
        assertTrue(ModCreativeTab.BHS_TAB.isPresent());
        assertEquals(List.of(StatsPacket.class, DisasterPacket.class, ScreenShakePacket.class, OpenBackpackPacket.class,
                BackpackActionPacket.class, DoubleJumpPacket.class), ModNetwork.CHANNEL.messages.stream().map(m -> m.type()).toList());
        // The ids must run 0 to 5 in the order the six message types were registered.
        assertEquals(List.of(0, 1, 2, 3, 4, 5), ModNetwork.CHANNEL.messages.stream().map(m -> m.id()).toList());
        assertTrue(PlayerStatsCapability.PLAYER_STATS.isRegistered());

        // Each handler class reached exactly once: one player tick (infection timer, cancer countdown).
        PlayerStats s = TestHost.stats(p);
        // Infection and cancer counters start at 100, so one posted tick must leave each at 99; a
        // handler registered twice would bring them down to 98.
        s.setInfectionLevel(1);
        s.setInfectionTimer(100);
        p.getPersistentData().m_128405_("bhs_cancerStage", 1);
        p.getPersistentData().m_128405_("bhs_cancerTicks", 100);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        assertEquals(99, s.getInfectionTimer());
        assertEquals(99, p.getPersistentData().m_128451_("bhs_cancerTicks"));
        // Puts the static client stats back to 36.5, 20, 0, false, false.
        ClientStatsData.set(36.5f, 20f, 0, false, false);

        // A break-speed event for stone with original speed 1 and a null position must come out at
        // exactly 0.5.
        PlayerEvent.BreakSpeed speed = new PlayerEvent.BreakSpeed(p, Blocks.BY_NAME.get("stone").m_49966_(), 1f, null);
        MinecraftForge.EVENT_BUS.post(speed);
        assertEquals(0.5f, speed.getNewSpeed(), 1e-6);

        // A separate level is used for the disaster, so the forced "probe" with duration 2 is
        // active after one tick and over after the second.
        ServerLevel empty = TestHost.level();
        DisasterManager.forceStartDisaster(empty, "probe", 2);
        TestHost.tick(empty, 1);
        assertTrue(DisasterManager.isDisasterActive("probe"));
        TestHost.tick(empty, 1);
        assertFalse(DisasterManager.isDisasterActive("probe"));
    }

    @Test
    void creativeTabHasTitleIconAndOrderedEntries() throws Exception {
        CreativeModeTab tab = ModCreativeTab.BHS_TAB.get();
        assertEquals("bhs_tab", ModCreativeTab.BHS_TAB.getId().getPath());
        assertEquals("itemGroup.blood_hardcore_survival", tab.getDisplayName().getString());
        assertSame(ModItems.CORUNDUM.get(), tab.getIconItem().m_41720_());
        List<Item> items = tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList();
        // The tab's display order, written as ModItems field names.
        String order = """
                QUALITY_COAL_ORE_ITEM SILVER_ORE_ITEM TIN_ORE_ITEM TITANIUM_ORE_ITEM URANIUM_ORE_ITEM RUBY_ORE_ITEM
                SAPPHIRE_ORE_ITEM CORUNDUM_ORE_ITEM MANGANESE_ORE_ITEM QUALITY_COAL RAW_SILVER SILVER_INGOT RAW_TIN TIN_INGOT
                RAW_TITANIUM TITANIUM_INGOT RAW_URANIUM URANIUM_INGOT RUBY SAPPHIRE CORUNDUM RAW_MANGANESE MANGANESE_INGOT
                PIG_IRON MOLTEN_PIG_IRON STEEL_INGOT SILVER_BLOCK_ITEM TIN_BLOCK_ITEM TITANIUM_BLOCK_ITEM
                STEEL_BLAST_FURNACE_ITEM ELECTRIC_FURNACE_ITEM CONVERTER_ITEM WATER_PURIFIER_ITEM RAIN_COLLECTOR_ITEM
                REINFORCED_GLASS_ITEM CORUNDUM_HELMET CORUNDUM_CHESTPLATE CORUNDUM_LEGGINGS CORUNDUM_BOOTS CORUNDUM_SWORD
                CORUNDUM_PICKAXE CORUNDUM_AXE CORUNDUM_SHOVEL CORUNDUM_HOE STEEL_HELMET STEEL_CHESTPLATE STEEL_LEGGINGS
                STEEL_BOOTS TITANIUM_HELMET TITANIUM_CHESTPLATE TITANIUM_LEGGINGS TITANIUM_BOOTS TITANIUM_SWORD
                TITANIUM_PICKAXE TITANIUM_AXE TITANIUM_SHOVEL TITANIUM_HOE SILVER_HELMET SILVER_CHESTPLATE SILVER_LEGGINGS
                SILVER_BOOTS SILVER_SWORD SILVER_PICKAXE SILVER_AXE SILVER_SHOVEL SILVER_HOE TIN_HELMET TIN_CHESTPLATE
                TIN_LEGGINGS TIN_BOOTS TIN_SWORD TIN_PICKAXE TIN_AXE TIN_SHOVEL TIN_HOE WATER_BOTTLE PURIFIED_WATER BANDAGE
                MEDICAL_KIT BLOOD_PACK THERMOMETER FLINT_AXE STONE_CHUNK UNLIT_TORCH COLD_MEDICINE VACCINE GAS_MASK
                HAZMAT_CHESTPLATE HAZMAT_LEGGINGS HAZMAT_BOOTS""";
        List<Object> expect = new ArrayList<>(); // the items of those ModItems fields, in that order
        // Each name is read from ModItems by reflection. A field that does not exist throws, which
        // fails the test through the throws clause.
        for (String f : order.trim().split("\\s+")) expect.add(((RegistryObject<?>) ModItems.class.getField(f).get(null)).get());
        // The tab must hold exactly these items in this order, with nothing extra.
        assertEquals(expect, items);
    }

    @Test
    void monstersGetAttributeSetsAndVanillaTypesGainDamageOnlyWhenMissing() {
        // In each row, the first value is expected under f_22276_ and the second under f_22281_;
        // -1 skips the second check for the archer.
        double[][] expect = {{60, 8}, {50, -1}, {200, 18}, {30, 4}};
        List<EntityType<?>> types = List.of(ModEntities.DUNGEON_GUARD.get(), ModEntities.DUNGEON_ARCHER.get(),
                ModEntities.DUNGEON_BOSS.get(), ModEntities.GUERRILLA_SOLDIER.get());
        for (int i = 0; i < 4; i++) {
            Map<Attribute, Double> v = DefaultAttributes.get(types.get(i)).values;
            assertEquals(expect[i][0], v.get(Attributes.f_22276_));
            if (expect[i][1] > 0) assertEquals(expect[i][1], v.get(Attributes.f_22281_));
        }
        // These two vanilla types lack attack damage by default, so the mod gives them 3.0 and
        // 4.0.
        assertEquals(3.0, DefaultAttributes.get(EntityType.f_20557_).values.get(Attributes.f_22281_));
        assertEquals(4.0, DefaultAttributes.get(EntityType.f_243976_).values.get(Attributes.f_22281_));
        // A type that already has attack damage keeps its value when the host posts the event again.
        AttributeSupplier before = DefaultAttributes.get(EntityType.f_20510_);
        // Gives f_20510_ attack damage 7, then posts the modification event again; the value must
        // stay 7, not be overwritten.
        DefaultAttributes.put(EntityType.f_20510_, new AttributeSupplier.Builder(before).m_22268_(Attributes.f_22281_, 7).m_22265_());
        ModLoader.modBus.post(new EntityAttributeModificationEvent());
        assertEquals(7.0, DefaultAttributes.get(EntityType.f_20510_).values.get(Attributes.f_22281_));
        // Puts back the original supplier, because DefaultAttributes is shared by every test.
        DefaultAttributes.put(EntityType.f_20510_, before);
    }
}
