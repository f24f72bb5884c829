/*
 * Changes vanilla mobs on the server as they enter a level and when animals are hit. Newly spawned
 * zombies (other than the mod's own monsters) and skeletons get attributes, random armour and a
 * weapon, all scaled by a depth factor taken from their Y. Wild wolves gain a goal to target
 * players, and other animals with an attack attribute fight back. When a player hits an animal,
 * every living animal of exactly the same class within 16 blocks turns on that player.
 */
package com.fenletro.event;

import com.fenletro.entity.DungeonBossEntity;
import com.fenletro.entity.DungeonGuardEntity;
import com.fenletro.entity.GuerrillaSoldierEntity;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MobModifierEvent {

    @SubscribeEvent
    public static void onMobSpawn(EntityJoinLevelEvent event) {
        // This runs for every entity joining a server level, so stats and gear are set from the
        // mob's height at that moment. A mob loaded again from disk keeps the ones it saved.
        if (event.getLevel().f_46443_) return;

        // The mod's own monsters extend Zombie but keep the stats and gear they were given.
        if (event.getEntity() instanceof Zombie zombie && !(zombie instanceof DungeonGuardEntity
                || zombie instanceof DungeonBossEntity || zombie instanceof GuerrillaSoldierEntity)) {
            // Mobs read back from disk are skipped, so the rolls happen once per mob and never
            // replace the stats and gear it saved.
            if (!event.loadedFromDisk()) modifyZombie(zombie);
        } else if (event.getEntity() instanceof Skeleton skeleton) {
            if (!event.loadedFromDisk()) modifySkeleton(skeleton);
        } else if (event.getEntity() instanceof Wolf wolf && !wolf.m_21824_()) {
            // Wild wolves attack players
            wolf.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(wolf, Player.class, true));
        } else if (event.getEntity() instanceof Animal animal && !(event.getEntity() instanceof Wolf)
                && animal.m_21051_(Attributes.f_22281_) != null) {
            // Passive animals become defensive, where their type has attack damage to hit with
            animal.f_21345_.m_25352_(1, new MeleeAttackGoal(animal, 1.2, false));
            // Goals are not saved with an entity, so unlike the stat changes, the wolf and animal
            // branches also run for mobs loaded from disk.
            animal.f_21346_.m_25352_(1, new HurtByTargetGoal(animal));
        }
    }

    /**
     * When a player attacks an animal, all nearby animals of the same type are provoked.
     */
    @SubscribeEvent
    public static void onAnimalHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        if (!(event.getEntity() instanceof Animal hurtAnimal)) return;
        if (hurtAnimal instanceof Wolf) return;
        // Only hits whose m_7639_ is a Player provoke the group; the hurt animal itself is not
        // retargeted here.
        if (!(event.getSource().m_7639_() instanceof Player attacker)) return;

        // Find nearby same-type animals and aggro them
        List<Animal> nearby = hurtAnimal.m_9236_().m_6443_(
            Animal.class,
            hurtAnimal.m_20191_().m_82400_(16.0),
            a -> a != hurtAnimal && a.m_6084_() && a.getClass() == hurtAnimal.getClass()
        );

        // Matching uses getClass() equality, so subclasses of the hurt animal's type are not
        // provoked. The search box is the hurt animal's m_20191_ box grown by 16.0 through
        // m_82400_.
        for (Animal packmate : nearby) {
            packmate.m_6710_(attacker);
        }
    }

    /**
     * The result is clamped to 0..1: any Y at or above 0 gives 0, Y=-192 gives 0.5, and any Y at
     * or below -384 gives 1.
     */
    private static float getDepthFactor(double y) {
        // 0.0 at Y=0, 1.0 at Y=-384
        return (float) Math.max(0.0, Math.min(1.0, (-y) / 384.0));
    }

    private static void modifyZombie(Zombie zombie) {
        float d = getDepthFactor(zombie.m_20186_());

        // At d=0.5 (Y=-192) a zombie gets 50 health, 0.29 in f_22279_ and 7.5 in f_22281_. Health
        // is written to the attribute first and then passed to m_21153_ with the same value.
        // f_22277_ stays at 48.0 at every depth.
        double health = 20.0 + d * 60.0;
        zombie.m_21051_(Attributes.f_22276_).m_22100_(health);
        zombie.m_21153_((float) health);

        zombie.m_21051_(Attributes.f_22279_).m_22100_(0.23 + d * 0.12);
        zombie.m_21051_(Attributes.f_22281_).m_22100_(3.0 + d * 9.0);
        zombie.m_21051_(Attributes.f_22277_).m_22100_(48.0);

        equipMobByDepth(zombie, d);
    }

    private static void modifySkeleton(Skeleton skeleton) {
        float d = getDepthFactor(skeleton.m_20186_());

        // Skeletons scale less: at d=1 they reach 60 health, 0.33 in f_22279_ and 48.0 in
        // f_22277_. f_22281_ is left unchanged.
        double health = 20.0 + d * 40.0;
        skeleton.m_21051_(Attributes.f_22276_).m_22100_(health);
        skeleton.m_21153_((float) health);

        skeleton.m_21051_(Attributes.f_22279_).m_22100_(0.25 + d * 0.08);
        skeleton.m_21051_(Attributes.f_22277_).m_22100_(32.0 + d * 16.0);

        equipMobByDepth(skeleton, d);
    }

    private static void equipMobByDepth(Mob mob, float d) {
        RandomSource rnd = mob.m_217043_();

        Item helmet, chest, legs, boots, weapon;
        float baseChance;

        // Tier boundaries fall at d=0.25, 0.5 and 0.75, which is Y=-96, -192 and -288. baseChance
        // does not carry over between tiers: just under d=0.25 it is about 0.30, while at d=0.25
        // it restarts at 0.20.
        if (d < 0.25f) {
            helmet = Items.f_42407_;
            chest  = Items.f_42408_;
            legs   = Items.f_42462_;
            boots  = Items.f_42463_;
            weapon = Items.f_42425_;
            baseChance = 0.15f + d * 0.60f;
        } else if (d < 0.5f) {
            helmet = Items.f_42468_;
            chest  = Items.f_42469_;
            legs   = Items.f_42470_;
            boots  = Items.f_42471_;
            weapon = Items.f_42383_;
            baseChance = 0.20f + (d - 0.25f) * 0.80f;
        } else if (d < 0.75f) {
            helmet = Items.f_42472_;
            chest  = Items.f_42473_;
            legs   = Items.f_42474_;
            boots  = Items.f_42475_;
            weapon = Items.f_42388_;
            baseChance = 0.30f + (d - 0.50f) * 0.80f;
        } else {
            // The deepest tier uses up one extra random draw before the slot rolls. Forty percent
            // of mobs get the first item set, and the rest reuse the third tier's items.
            if (rnd.m_188501_() < 0.40f) {
                helmet = Items.f_42480_;
                chest  = Items.f_42481_;
                legs   = Items.f_42482_;
                boots  = Items.f_42483_;
                weapon = Items.f_42393_;
            } else {
                helmet = Items.f_42472_;
                chest  = Items.f_42473_;
                legs   = Items.f_42474_;
                boots  = Items.f_42475_;
                weapon = Items.f_42388_;
            }
            baseChance = 0.50f + (d - 0.75f) * 1.00f;
        }

        // Each slot gets its own independent draw. At d=1 baseChance is 0.75, giving head and
        // chest 0.75, legs 0.6, feet 0.525 and main hand 0.45.
        if (rnd.m_188501_() < baseChance) mob.m_8061_(EquipmentSlot.HEAD,  new ItemStack(helmet));
        if (rnd.m_188501_() < baseChance) mob.m_8061_(EquipmentSlot.CHEST, new ItemStack(chest));
        if (rnd.m_188501_() < baseChance * 0.8f) mob.m_8061_(EquipmentSlot.LEGS,  new ItemStack(legs));
        if (rnd.m_188501_() < baseChance * 0.7f) mob.m_8061_(EquipmentSlot.FEET,  new ItemStack(boots));
        if (rnd.m_188501_() < baseChance * 0.6f) mob.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(weapon));

        // Passes 0.0f to m_21409_ for every EquipmentSlot, including slots that were given no
        // item.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            mob.m_21409_(slot, 0.0f);
        }
    }
}
