/*
 * Exercises the player disease systems through one level, player and PlayerStats per test
 * instance. These cover infection from zombie hits and its cold and flu stages, bleeding, medical
 * items, cancer from uranium ore, and coal miner's disease from mining. Time moves forward with
 * TestHost.tick. State is read either from PlayerStats getters or from the persistent NBT keys
 * bhs_cancerStage and bhs_cancerTicks. Probability checks fix the player's random seed and accept
 * a window around the expected count.
 */
package com.fenletro;

import static org.junit.jupiter.api.Assertions.*;

import com.fenletro.capability.PlayerStats;
import com.fenletro.effect.ModEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

class DiseaseTest {
    /**
     * JUnit creates a new instance for each test method, so these three fields are created again
     * for every test and no stats carry over.
     */
    final ServerLevel level = TestHost.level();
    final ServerPlayer player = TestHost.player(level);
    final PlayerStats stats = TestHost.stats(player);

    boolean has(MobEffect e) { return player.m_21023_(e); }

    /** Hits from attacker (health restored each time); counts the hits that started stage I. */
    int infections(LivingEntity attacker, int hits) {
        // Level and health are reset before each hit, so every hit is an independent trial. A hit
        // counts only if it leaves level 1.
        int n = 0;
        for (int i = 0; i < hits; i++) {
            stats.setInfectionLevel(0);
            player.m_21153_(20);
            player.m_6469_(player.m_269291_().m_269333_(attacker), 1);
            if (stats.getInfectionLevel() == 1) n++;
        }
        return n;
    }

    /** As the host uses an item: use() on the held stack, then ticks until it is finished. */
    ItemStack use(Item item) {
        // A stack of 2 makes consumption visible, since a used-up item leaves a count of 1.
        // Ticking for m_8105_ of the stack lets the use finish through normal ticks.
        ItemStack stack = new ItemStack(item, 2);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        item.m_7203_(level, player, InteractionHand.MAIN_HAND);
        TestHost.tick(level, item.m_8105_(stack));
        return player.m_21205_();
    }

    @Test
    void zombieHitsInfectAtQuarterRateTenthWithGasMaskNoneInFullHazmat() {
        // The fixed seed makes the counts repeatable. Worked example: 2000 bare hits at 25% expect
        // 500, accepted from 420 to 580. With the gas mask, 10% expects 200, accepted from 140 to
        // 260. An infection sets the timer to 2400, and EntityType.f_20455_ mobs never infect. The
        // mask with chest and legs still lets some hits through, and only adding boots blocks all
        // 1000.
        player.m_217043_().m_188584_(9);
        Zombie zombie = new Zombie(null, level);
        int bare = infections(zombie, 2000);
        assertTrue(bare > 420 && bare < 580, "25%: " + bare);
        assertEquals(2400, stats.getInfectionTimer());
        assertEquals(0, infections(EntityType.f_20455_.m_20615_(level), 300));
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.GAS_MASK.get()));
        int mask = infections(zombie, 2000);
        assertTrue(mask > 140 && mask < 260, "10%: " + mask);
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.HAZMAT_CHESTPLATE.get()));
        player.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.HAZMAT_LEGGINGS.get()));
        assertTrue(infections(zombie, 300) > 0, "not full without boots");
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.HAZMAT_BOOTS.get()));
        assertEquals(0, infections(zombie, 1000));
    }

    @Test
    void infectionEscalatesFromColdToFluWhichApplyTheirEffects() {
        stats.setInfectionLevel(1);
        stats.setInfectionTimer(2400);
        TestHost.tick(level, 100);
        assertTrue(has(MobEffects.f_19597_), "cold slows");
        TestHost.tick(level, 2299);
        assertEquals(1, stats.getInfectionLevel());
        assertTrue(has(ModEffects.COLD.get()) && !has(ModEffects.FLU.get()));
        TestHost.tick(level, 1);
        assertEquals(2, stats.getInfectionLevel());
        assertEquals(3600, stats.getInfectionTimer());
        TestHost.tick(level, 400);
        assertTrue(has(ModEffects.FLU.get()));
        player.m_6469_(player.m_269291_().m_269333_(new Zombie(null, level)), 1);
        assertEquals(2, stats.getInfectionLevel());
        assertTrue(has(MobEffects.f_19613_) && has(MobEffects.f_19612_), "flu weakens and starves");
    }

    @Test
    void coldSlowsWithoutGapsWhileItLasts() {
        // The slowing effect is checked on every tick from 80 to 319 of a 400-tick COLD. It must
        // be present on each one, so the cold renews it before it runs out.
        player.m_7292_(new MobEffectInstance(ModEffects.COLD.get(), 400, 0));
        TestHost.tick(level, 80);
        for (int i = 0; i < 240; i++, TestHost.tick(level, 1)) assertTrue(has(MobEffects.f_19597_), "tick " + i);
    }

    @Test
    void physicalHitsStartBleedingAtTwoPercentAndItHurtsOnlyWhileMoving() {
        // Worked example: 3000 melee hits at 2% expect 60, accepted from 30 to 95. The magic hit
        // in the same loop must never start bleeding. A started bleed has a 600 timer.
        player.m_217043_().m_188584_(10);
        LivingEntity mob = EntityType.f_20455_.m_20615_(level);
        int started = 0;
        for (int i = 0; i < 3000; i++) {
            stats.setBleeding(false);
            player.m_21153_(20);
            player.m_6469_(player.m_269291_().m_269425_(), 1);
            assertFalse(stats.isBleeding(), "magic does not bleed");
            player.m_6469_(player.m_269291_().m_269333_(mob), 1);
            if (stats.isBleeding()) started++;
        }
        assertTrue(started > 30 && started < 95, "2%: " + started);
        assertEquals(600, stats.getBleedingTimer());
        stats.setBleeding(true);
        player.m_21153_(20);
        // Worked example: standing still for 60 ticks costs nothing. A 1-block move costs 1.5 at
        // the next check, from 20 to 18.5. A 3-block move would cost 4.5 but is capped at 2, from
        // 18.5 to 16.5.
        TestHost.tick(level, 60);
        assertTrue(has(ModEffects.BLEEDING.get()));
        assertEquals(20, player.m_21223_(), "standing still");
        player.setPos(1.5, 64, 0.5); // the effect ticks once in every 10 ticks
        TestHost.tick(level, 10);
        assertEquals(18.5f, player.m_21223_(), 1e-4, "1.5 per block moved");
        player.setPos(4.5, 64, 0.5);
        TestHost.tick(level, 10);
        assertEquals(16.5f, player.m_21223_(), 1e-4, "at most 2");
        TestHost.tick(level, 600);
        assertFalse(stats.isBleeding(), "timer ran out");
        // Once the bleeding is over, a new bleed starts by recording where the player stands.
        TestHost.tick(level, 100);
        player.setPos(10.5, 64, 0.5);
        player.m_21153_(20);
        stats.setBleeding(true);
        TestHost.tick(level, 60);
        assertEquals(20, player.m_21223_(), "new bleed standing still");
    }

    @Test
    void bandageBloodPackAndMedicalKitStopBleedingAndPacksHeal() {
        // Each cure is used at health 5 with the bleeding flag, timer and effect all set. All
        // three must clear bleeding and zero the timer. Health rises by the matching heal entry: 0
        // for the bandage, 10 for the blood pack and 6 for the medical kit.
        Item[] cures = {ModItems.BANDAGE.get(), ModItems.BLOOD_PACK.get(), ModItems.MEDICAL_KIT.get()};
        float[] heal = {0, 10, 6};
        for (int i = 0; i < 3; i++) {
            stats.setBleeding(true);
            stats.setBleedingTimer(600);
            player.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), 100, 0));
            player.m_21153_(5);
            assertEquals(1, use(cures[i]).m_41613_());
            assertFalse(stats.isBleeding() || has(ModEffects.BLEEDING.get()));
            assertEquals(0, stats.getBleedingTimer());
            assertEquals(5 + heal[i], player.m_21223_(), 0.01);
        }
    }

    @Test
    void coldMedicineCuresAndVaccineRemovesColdAndFluAndGivesImmunity() {
        // Cold medicine takes a level-2 flu to level 0 and removes both effects. The vaccine is
        // tried on level 1 with FLU added. Afterwards the infection timer must not move over 100
        // ticks, VACCINE_IMMUNITY must last over 11800 ticks, and none of 500 zombie hits may
        // infect.
        stats.setInfectionLevel(2);
        stats.setInfectionTimer(3600);
        TestHost.tick(level, 20);
        assertTrue(has(ModEffects.FLU.get()));
        use(ModItems.COLD_MEDICINE.get());
        assertEquals(0, stats.getInfectionLevel());
        assertFalse(has(ModEffects.FLU.get()) || has(ModEffects.COLD.get()));
        stats.setInfectionLevel(1);
        stats.setInfectionTimer(1000);
        player.m_7292_(new MobEffectInstance(ModEffects.FLU.get(), 200, 0));
        use(ModItems.VACCINE.get());
        assertFalse(has(ModEffects.FLU.get()) || has(ModEffects.COLD.get()));
        int timer = stats.getInfectionTimer();
        TestHost.tick(level, 100);
        assertEquals(timer, stats.getInfectionTimer(), "immunity halts the infection");
        assertFalse(has(ModEffects.COLD.get()));
        assertTrue(player.getEffect(ModEffects.VACCINE_IMMUNITY.get()).getDuration() > 11800);
        assertEquals(0, infections(new Zombie(null, level), 500));
    }

    @Test
    void uraniumCausesCancerThatMilkCannotCureAndThatKills() {
        CompoundTag data = player.getPersistentData();
        // The ore at x 6 causes nothing in 40 ticks. The ore at (-5, 69, 5) gives stage I, with
        // amplifier 0, bhs_cancerTicks at 71999 and a chat message naming the stage.
        level.m_7731_(new BlockPos(6, 64, 0), ModBlocks.URANIUM_ORE.get().m_49966_(), 3);
        TestHost.tick(level, 40);
        assertFalse(has(ModEffects.CANCER.get()), "6 blocks away is safe");
        level.m_7731_(new BlockPos(-5, 69, 5), ModBlocks.URANIUM_ORE.get().m_49966_(), 3);
        TestHost.tick(level, 40);
        assertEquals(0, player.getEffect(ModEffects.CANCER.get()).getAmplifier());
        assertEquals(71999, data.m_128451_("bhs_cancerTicks"));
        assertTrue(player.messages.get(player.messages.size() - 1).contains("がんI"));
        // The cancer effect must still be there after Items.f_42455_ is used, and the last message
        // must be the notice that it does not cure.
        use(Items.f_42455_);
        assertTrue(has(ModEffects.CANCER.get()), "back after milk");
        assertTrue(player.messages.get(player.messages.size() - 1).contains("牛乳では治らない"));
        // Setting bhs_cancerTicks to 1 makes the next tick advance the stage: amplifier 1 with
        // bhs_cancerStage 2, then amplifier 2 with stage 3. Worked example: stage II takes 2 in
        // 200 ticks, from 20 to 18, and stage III takes 6 in 40 ticks, from 20 to 14.
        for (int amp = 1; amp <= 2; amp++) {
            data.m_128405_("bhs_cancerTicks", 1);
            TestHost.tick(level, 1);
            assertEquals(amp, player.getEffect(ModEffects.CANCER.get()).getAmplifier());
            assertEquals(amp + 1, data.m_128451_("bhs_cancerStage"));
            player.m_21153_(20);
            TestHost.tick(level, amp == 1 ? 200 : 40); // one hit: 2 every 200 ticks in II, 6 every 40 in III
            assertEquals(amp == 1 ? 18 : 14, player.m_21223_(), 1e-4);
        }
        // The counter must read 2360 after the stage III run. Forcing it to 1 and ticking once
        // ends stage III, which must take health to 0 and reset bhs_cancerStage to 0.
        assertEquals(2360, data.m_128451_("bhs_cancerTicks"));
        data.m_128405_("bhs_cancerTicks", 1);
        TestHost.tick(level, 1);
        assertEquals(0, player.m_21223_());
        assertEquals(0, data.m_128451_("bhs_cancerStage"));
    }

    @Test
    void cancerIsClearedByDeathRespawnButKeptOnOtherClones() {
        // The last argument of Clone marks a death respawn. The clone with false keeps both cancer
        // keys, and the one with true starts at stage 0.
        player.getPersistentData().m_128405_("bhs_cancerStage", 2);
        player.getPersistentData().m_128405_("bhs_cancerTicks", 500);
        ServerPlayer back = new ServerPlayer(level), reborn = new ServerPlayer(level);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(back, player, false));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(reborn, player, true));
        assertEquals(2, back.getPersistentData().m_128451_("bhs_cancerStage"));
        assertEquals(500, back.getPersistentData().m_128451_("bhs_cancerTicks"));
        assertEquals(0, reborn.getPersistentData().m_128451_("bhs_cancerStage"));
    }

    void breakBlock(Block b) {
        // Only the event matters here: nothing is placed at (3, 63, 3), and the event carries the
        // block's default state with the player as breaker.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, new BlockPos(3, 63, 3), b.m_49966_(), player));
    }

    /** Ticks to the next 40-tick mark, with the disease timer reaching `at` there. */
    void tickToMark(int at) {
        // Worked example: f_19797_ at 13 gives n = 27, so the timer is set to at − 27 and equals
        // at after the 27 ticks, on the 40-tick mark. At 0, a full 40 ticks run.
        int n = 40 - player.f_19797_ % 40;
        stats.setCoalMinerTimer(at - n);
        TestHost.tick(level, n);
    }

    @Test
    void tenCoalOresGiveADiseaseThatWithersFrom18000AndKillsAt36000() {
        // Stone does not count. Five Blocks.f_49997_ and four Blocks.f_152469_ make 9 breaks and
        // no disease. The next Blocks.f_152469_ is the tenth, which starts the disease with the
        // timer at 0, so both blocks count.
        for (int i = 0; i < 20; i++) breakBlock(Blocks.BY_NAME.get("stone"));
        for (int i = 0; i < 5; i++) breakBlock(Blocks.f_49997_);
        for (int i = 0; i < 4; i++) breakBlock(Blocks.f_152469_);
        assertFalse(has(ModEffects.COAL_MINERS_DISEASE.get()));
        breakBlock(Blocks.f_152469_);
        assertTrue(has(ModEffects.COAL_MINERS_DISEASE.get()));
        assertEquals(0, stats.getCoalMinerTimer());
        use(Items.f_42455_);
        assertTrue(has(ModEffects.COAL_MINERS_DISEASE.get()), "milk does not cure");
        // On a 40-tick mark at 17999 there is no f_19615_ effect, and at 18000 there is one.
        tickToMark(17999);
        assertFalse(has(MobEffects.f_19615_));
        tickToMark(18000);
        assertTrue(has(MobEffects.f_19615_));
        // Worked example: from 35998, one tick reaches 35999 with health above 0, and the next
        // reaches 36000 and kills.
        stats.setCoalMinerTimer(35998);
        TestHost.tick(level, 1);
        assertTrue(player.m_21223_() > 0);
        TestHost.tick(level, 1);
        assertEquals(0, player.m_21223_());
        // A death clone ends the disease; other clones keep it.
        ServerPlayer back = new ServerPlayer(level), reborn = new ServerPlayer(level);
        // The non-death clone copies the timer of 36000. The death clone resets it to −1 and the
        // coal mine count to 0.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(back, player, false));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(reborn, player, true));
        assertEquals(36000, TestHost.stats(back).getCoalMinerTimer());
        assertEquals(-1, TestHost.stats(reborn).getCoalMinerTimer());
        assertEquals(0, TestHost.stats(reborn).getCoalMineCount());
    }
}
