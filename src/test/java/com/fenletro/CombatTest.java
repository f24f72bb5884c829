/*
 * Checks the mod's combat rules by building mobs and a player on levels from TestHost, dealing
 * hits or posting Forge events, and reading the results back. The rules covered are water pressure
 * damage by depth, silver weapons and armour against undead, gem-boosted enchanting levels,
 * depth-scaled zombies and skeletons, and wolf and herd aggression. Mobs enter the level through
 * spawn, so join handlers run at the final position. Player melee hits are built by playerHit.
 */
package com.fenletro;

import static org.junit.jupiter.api.Assertions.*;

import com.fenletro.event.WaterPressureEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.enchanting.EnchantmentLevelSetEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import org.junit.jupiter.api.Test;

class CombatTest {
    /**
     * These types are built directly with the vanilla ids and categories. The Zombie, Skeleton,
     * Wolf and Guardian constructors below take them when the tests create mobs.
     */
    static final EntityType<Zombie> ZOMBIE = new EntityType<>(Zombie::new, MobCategory.MONSTER, "minecraft:zombie", 0.6f, 1.95f, 8, false);
    static final EntityType<Skeleton> SKELETON = new EntityType<>(Skeleton::new, MobCategory.MONSTER, "minecraft:skeleton", 0.6f, 1.99f, 8, false);
    static final EntityType<Wolf> WOLF = new EntityType<>(Wolf::new, MobCategory.CREATURE, "minecraft:wolf", 0.6f, 0.85f, 10, false);
    static final EntityType<Guardian> GUARDIAN = new EntityType<>(Guardian::new, MobCategory.MONSTER, "minecraft:guardian", 0.85f, 0.85f, 8, false);

    /**
     * Cow and Pig are separate Animal subclasses on different entity types, so the herd test can
     * tell an animal of the same kind from one of another kind.
     */
    static class Cow extends Animal { Cow(Level l) { super(EntityType.f_20557_, l); } }
    static class Pig extends Animal { Pig(Level l) { super(EntityType.f_20510_, l); } }
    // Another mod's animal, whose attribute set has no attack damage.
    static final EntityType<Deer> DEER = new EntityType<>((t, l) -> new Deer(l), MobCategory.CREATURE, "othermod:deer", 0.6f, 1.9f, 8, false);
    /**
     * DEER and this constructor refer to each other. The factory lambda only runs when a deer is
     * made, and by then the field is set.
     */
    static class Deer extends Animal { Deer(Level l) { super(DEER, l); } }
    static { DefaultAttributes.put(DEER, new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 10).m_22265_()); }

    /**
     * The position is set before m_7967_ so that any handler reacting to the join already sees the
     * final y. The depth-scaling test relies on this.
     */
    static <T extends Entity> T spawn(ServerLevel level, T e, double x, double y, double z) {
        e.setPos(x, y, z);
        level.m_7967_(e);
        return e;
    }

    /**
     * The player is both the direct and the causing entity of a player_attack source, as for a
     * melee hit.
     */
    static DamageSource playerHit(Player p) { return new DamageSource(DamageType.byKey(DamageType.vanilla("player_attack")), p, p); }

    /** Health a player loses in 40 ticks standing at y (water around the body if wet). */
    static float pressureLoss(int y, boolean wet, boolean creative) {
        // The block one below y gives the player something to stand on. When wet, the two water
        // blocks fill y and y+1 around the body. The 40 ticks are one pressure interval. The loss
        // is read as 20 minus m_21223_, so the player has to start at 20.
        ServerLevel level = TestHost.level();
        // The dimension is replaced before any block is set, so the deep positions used here, down
        // to y -300, lie inside the level.
        level.dimensionType = new DimensionType(-384, 704);
        level.m_7731_(new BlockPos(0, y - 1, 0), Blocks.BY_NAME.get("stone").m_49966_(), 3);
        if (wet) for (int dy = 0; dy < 2; dy++) level.m_7731_(new BlockPos(0, y + dy, 0), Blocks.f_49990_.m_49966_(), 3);
        ServerPlayer p = TestHost.player(level);
        p.setPos(0.5, y, 0.5);
        p.creative = creative;
        TestHost.tick(level, 40);
        return 20 - p.m_21223_();
    }

    @Test
    void waterPressureHurtsByDepthEvery40Ticks() {
        // Worked example: at y -100 the loss is 0.5 + 5.5 × 100 / 282 ≈ 2.45. It grows with depth,
        // so y -282 would give exactly 6.0.
        assertEquals(0.5f + 5.5f * 100 / 282, pressureLoss(-100, true, false), 1e-3);
    }

    @Test
    void waterPressureBoundsAndImmunities() {
        // At -300 the formula would give about 6.35, so equality with 6 shows the cap.
        assertEquals(6.0f, pressureLoss(-300, true, false), 1e-3); // capped below -282
        assertEquals(0f, pressureLoss(10, true, false));            // above Y 0
        assertEquals(0f, pressureLoss(-100, false, false));         // not underwater
        assertEquals(0f, pressureLoss(-100, true, true));           // creative
        ServerLevel level = TestHost.level();
        Guardian g = spawn(level, new Guardian(GUARDIAN, level), 0.5, 64, 0.5);
        // The source is looked up by the WaterPressureEvent.WATER_PRESSURE_TYPE key in the damage
        // type registry, so the immunity is checked against that exact type.
        DamageSource pressure = new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(WaterPressureEvent.WATER_PRESSURE_TYPE));
        // m_6469_ returns false for pressure but true for a fall source, which shows the guardian
        // is immune only to the pressure type.
        assertFalse(g.m_6469_(pressure, 5));
        assertTrue(g.m_6469_(g.m_269291_().fall(), 5)); // other damage still hurts guardians
    }

    @Test
    void silverSwordDeals19ToUndeadOnly() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        Zombie z = spawn(level, new Zombie(ZOMBIE, level), 2.5, 64, 0.5);
        Cow cow = spawn(level, new Cow(level), 2.5, 64, 3.5);
        // With the silver sword, a 5-point hit must leave the zombie at 1 while the cow loses only
        // 5. After switching to Items.f_42383_ and resetting the zombie to 20, the same hit takes
        // just 5. So the bonus comes from the sword and applies only to undead.
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SILVER_SWORD.get()));
        z.m_6469_(playerHit(p), 5);
        assertEquals(1f, z.m_21223_(), 1e-4);
        cow.m_6469_(playerHit(p), 5);
        // The cow's loss is read as m_21233_ minus m_21223_, so the check does not depend on its
        // starting value.
        assertEquals(5f, cow.m_21233_() - cow.m_21223_(), 1e-4);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42383_));
        z.m_21153_(20);
        z.m_6469_(playerHit(p), 5);
        assertEquals(15f, z.m_21223_(), 1e-4);
    }

    @Test
    void silverArmourCutsOnlyUndeadDamage() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        Zombie z = spawn(level, new Zombie(ZOMBIE, level), 1.5, 64, 0.5);
        Cow cow = spawn(level, new Cow(level), 1.5, 64, 0.5);
        // Worked example: two silver pieces cut a zombie's 6 by 2 × 0.1667, leaving about 4.0. All
        // four pieces cut 4 × 0.1667, leaving about 2.0. The cow's 6 at the end is not cut. Health
        // is reset to 20 between hits because each loss is read as 20 minus m_21223_.
        p.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.SILVER_HELMET.get()));
        p.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.SILVER_CHESTPLATE.get()));
        p.m_6469_(p.m_269291_().m_269333_(z), 6);
        assertEquals(6 * (1 - 2 * 0.1667f), 20 - p.m_21223_(), 1e-3);
        p.m_21153_(20);
        p.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.SILVER_LEGGINGS.get()));
        p.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.SILVER_BOOTS.get()));
        p.m_6469_(p.m_269291_().m_269333_(z), 6);
        assertEquals(6 * (1 - 4 * 0.1667f), 20 - p.m_21223_(), 1e-3);
        p.m_21153_(20);
        p.m_6469_(p.m_269291_().m_269333_(cow), 6);
        assertEquals(6f, 20 - p.m_21223_(), 1e-3);
    }

    /**
     * Posts an EnchantmentLevelSetEvent for a table at (0, 64, 3) with base as the starting level,
     * and returns the level after every listener has run.
     */
    static int offered(ServerLevel level, int base) {
        EnchantmentLevelSetEvent e = new EnchantmentLevelSetEvent(level, new BlockPos(0, 64, 3), 2, 15, new ItemStack(Items.f_42383_), base);
        MinecraftForge.EVENT_BUS.post(e);
        return e.getEnchantLevel();
    }

    @Test
    void gemInLapisSlotDoublesEnchantLevelCappedAt30() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        // With no menu open the level passes through unchanged. The menu is then put into
        // p.f_36096_, where the handler has to find it, and a gem goes into slot 1.
        assertEquals(12, offered(level, 12)); // no menu open
        EnchantmentMenu menu = new EnchantmentMenu(1, p.m_150109_());
        p.f_36096_ = menu;
        menu.m_38853_(1).set(new ItemStack(ModItems.RUBY.get()));
        // Worked example: a ruby doubles 12 to 24. It would double 17 to 34, which is capped at
        // 30, and 0 stays 0. A sapphire also doubles, from 10 to 20. At z 20.5 the player is 17.5
        // blocks from the table at z 3, and the level stays at 10. Replacing the gem with
        // Items.f_42594_ also stops the doubling.
        assertEquals(24, offered(level, 12));
        assertEquals(30, offered(level, 17));
        assertEquals(0, offered(level, 0));
        menu.m_38853_(1).set(new ItemStack(ModItems.SAPPHIRE.get()));
        assertEquals(20, offered(level, 10));
        p.setPos(0.5, 64, 20.5); // out of reach of the table
        assertEquals(10, offered(level, 10));
        p.setPos(0.5, 64, 0.5);
        menu.m_38853_(1).set(new ItemStack(Items.f_42594_));
        assertEquals(10, offered(level, 10));
    }

    @Test
    void zombiesAndSkeletonsScaledAndGearedByDepth() {
        ServerLevel level = TestHost.level();
        int[] worn = new int[2];
        // Each deep zombie and its surface twin share seed i, so both draw the same random numbers
        // and their gear counts differ only by depth. Every zombie spawned at -192 must read 50
        // for m_21223_, 0.29 and 7.5 for the two attributes, and 0 drop chance in every slot.
        for (int i = 0; i < 40; i++) {
            Zombie z = new Zombie(ZOMBIE, level);
            z.f_19796_.m_188584_(i);
            spawn(level, z, 0.5, -192, 0.5);
            assertEquals(50, z.m_21223_(), 1e-4);
            assertEquals(0.29, z.m_21051_(Attributes.f_22279_).getValue(), 1e-6);
            assertEquals(7.5, z.m_21051_(Attributes.f_22281_).getValue(), 1e-6);
            for (EquipmentSlot s : EquipmentSlot.values()) assertEquals(0f, z.dropChances[s.ordinal()]);
            worn[0] += check(z, Items.f_42472_, Items.f_42388_);
            Zombie top = new Zombie(ZOMBIE, level);
            top.f_19796_.m_188584_(i);
            spawn(level, top, 0.5, 64, 0.5);
            assertEquals(20, top.m_21223_(), 1e-4);
            worn[1] += check(top, Items.f_42407_, Items.f_42425_);
        }
        // Each zombie adds 0 to 2 worn pieces, so each sum over 40 seeds is at most 80. The
        // surface sum must also be above 0, so the surface tier check in check actually ran.
        assertTrue(worn[0] > worn[1] && worn[1] > 0, "deeper mobs are geared more often");
        // At y -500 the skeleton must read 60, with 0.33 and 48 for its two attributes.
        Skeleton s = spawn(level, new Skeleton(SKELETON, level), 0.5, -500, 0.5);
        assertEquals(60, s.m_21223_(), 1e-4);
        assertEquals(0.33, s.m_21051_(Attributes.f_22279_).getValue(), 1e-6);
        assertEquals(48, s.m_21051_(Attributes.f_22277_).getValue(), 1e-6);
        // Loaded again with its chunk: a wounded zombie keeps its health and the drop chance of a picked-up item.
        Zombie z = spawn(level, new Zombie(ZOMBIE, level), 0.5, -192, 0.5);
        z.m_21153_(10);
        z.m_21409_(EquipmentSlot.MAINHAND, 2f);
        // The last argument marks the entity as loaded from disk. The handler must then keep the
        // health of 10 and the drop chance of 2 that were set after the first join.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(z, level, true));
        assertEquals(10, z.m_21223_(), 1e-4);
        assertEquals(2f, z.dropChances[EquipmentSlot.MAINHAND.ordinal()]);
    }

    /** Every worn helmet and held weapon is of the tier; returns how many pieces were worn. */
    static int check(Mob m, Item helmet, Item weapon) {
        // Empty slots are skipped instead of failing, because gear is random. assertSame compares
        // item instances, which works because registered items are single shared objects.
        ItemStack h = m.m_6844_(EquipmentSlot.HEAD), w = m.m_6844_(EquipmentSlot.MAINHAND);
        if (!h.m_41619_()) assertSame(helmet, h.m_41720_());
        if (!w.m_41619_()) assertSame(weapon, w.m_41720_());
        return (h.m_41619_() ? 0 : 1) + (w.m_41619_() ? 0 : 1);
    }

    @Test
    void wildWolvesHuntPlayersTameOnesDoNot() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        // The tame wolf is made tame before it spawns, so any targeting set up on join already
        // sees it as tame. The wild wolf is seeded after spawning, so its choices over the 60
        // ticks can be repeated.
        Wolf wild = new Wolf(WOLF, level), tame = new Wolf(WOLF, level);
        tame.setTame(true);
        spawn(level, wild, 5.5, 64, 0.5);
        spawn(level, tame, -5.5, 64, 0.5);
        wild.f_19796_.m_188584_(1);
        TestHost.tick(level, 60);
        assertSame(p, wild.m_5448_());
        assertNull(tame.m_5448_());
    }

    @Test
    void hittingAnAnimalTurnsItsKindOnTheAttacker() {
        ServerLevel level = TestHost.level();
        ServerPlayer p = TestHost.player(level);
        // The hit cow, the other cow, the pig and the deer are all within about 2 blocks of the
        // player, while the far cow is 40 blocks away. The other cow must target the player at
        // once, with no ticks, while the far cow and the pig stay untargeted. The hit cow is
        // checked after 30 ticks, by which time it must have dealt at least 3.
        Cow hit = spawn(level, new Cow(level), 1.5, 64, 0.5);
        Cow other = spawn(level, new Cow(level), 0.5, 64, 1.5);
        Cow far = spawn(level, new Cow(level), 0.5, 64, 40.5);
        Pig pig = spawn(level, new Pig(level), -0.5, 64, 0.5);
        Deer deer = spawn(level, new Deer(level), 0.5, 64, -1.5);
        deer.m_6469_(playerHit(p), 1);
        hit.m_6469_(playerHit(p), 1);
        assertSame(p, other.m_5448_());
        assertNull(far.m_5448_());
        assertNull(pig.m_5448_());
        TestHost.tick(level, 30);
        assertSame(p, hit.m_5448_());
        assertTrue(p.m_21223_() <= 20 - 3, "cows fight back with their attack damage");
        // The deer was hit first, yet it has no target, because its attribute set registered above
        // lacks attack damage.
        assertNull(deer.m_5448_(), "an animal without attack damage does not fight back");
    }
}
