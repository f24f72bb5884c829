/*
 * A Zombie subclass that ambushes silently: three sound methods return null, m_7355_ does nothing,
 * and m_21527_ and m_6162_ return false. m_8099_ adds a target goal that accepts any LivingEntity
 * except other soldiers. On m_6518_ it derives gear and stats from horizontal distance from x = 0,
 * z = 0 and zeroes the drop chance of every slot.
 */
package com.fenletro.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Guerrilla Soldier — an ambush zombie with distance-based gear,
 * NO burning, NO sound — purely a surprise attacker.
 */
public class GuerrillaSoldierEntity extends Zombie {

    public GuerrillaSoldierEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // The predicate excludes only other GuerrillaSoldierEntity instances.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(
                this, LivingEntity.class, 10, true, false,
                entity -> !(entity instanceof GuerrillaSoldierEntity)));
    }

    /**
     * These values equal the distFactor 0 case in equipByDistance (30, 4, 0.26); health, attack
     * and speed bases are overwritten per spawn there.
     */
    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22279_, 0.26)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22284_, 2.0)
                .m_22268_(Attributes.f_22278_, 0.1);
    }

    // Never burns in daylight, cannot be baby
    protected boolean m_21527_() { return false; }
    public boolean m_6162_() { return false; }

    // NO sound — stealth ambush
    protected SoundEvent m_7515_() { return null; }
    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }

    // NO step sound
    protected void m_7355_(BlockPos pos, BlockState state) {}

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                   MobSpawnType spawnType, @Nullable SpawnGroupData groupData,
                                   @Nullable CompoundTag tag) {
        SpawnGroupData result = super.m_6518_(level, difficulty, spawnType, groupData, tag);

        // Distance-based gear tier
        double dist = Math.sqrt(this.m_20185_() * this.m_20185_() + this.m_20189_() * this.m_20189_());
        equipByDistance(dist, this.m_217043_());

        // No equipment drops
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            this.m_21409_(slot, 0.0f);
        }

        return result;
    }

    /**
     * Five tiers with bounds 500, 1500, 3000 and 5000; the weapon is always set, helmet and chest
     * each roll equipChance, legs 0.8× and boots 0.7× it; at 0.50 that gives 0.40 and 0.35.
     */
    private void equipByDistance(double distance, RandomSource random) {
        Item helmet, chest, legs, boots, weapon;
        float equipChance;

        if (distance < 500) {
            helmet = Items.f_42407_; chest = Items.f_42408_;
            legs = Items.f_42462_; boots = Items.f_42463_;
            weapon = Items.f_42420_; equipChance = 0.30f;
        } else if (distance < 1500) {
            helmet = Items.f_42464_; chest = Items.f_42465_;
            legs = Items.f_42466_; boots = Items.f_42467_;
            weapon = Items.f_42425_; equipChance = 0.50f;
        } else if (distance < 3000) {
            helmet = Items.f_42468_; chest = Items.f_42469_;
            legs = Items.f_42470_; boots = Items.f_42471_;
            weapon = Items.f_42383_; equipChance = 0.60f;
        } else if (distance < 5000) {
            helmet = Items.f_42472_; chest = Items.f_42473_;
            legs = Items.f_42474_; boots = Items.f_42475_;
            weapon = Items.f_42388_; equipChance = 0.70f;
        } else {
            helmet = Items.f_42480_; chest = Items.f_42481_;
            legs = Items.f_42482_; boots = Items.f_42483_;
            weapon = Items.f_42393_; equipChance = 0.80f;
        }

        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(weapon));
        if (random.m_188501_() < equipChance) this.m_8061_(EquipmentSlot.HEAD, new ItemStack(helmet));
        if (random.m_188501_() < equipChance) this.m_8061_(EquipmentSlot.CHEST, new ItemStack(chest));
        if (random.m_188501_() < equipChance * 0.8f) this.m_8061_(EquipmentSlot.LEGS, new ItemStack(legs));
        if (random.m_188501_() < equipChance * 0.7f) this.m_8061_(EquipmentSlot.FEET, new ItemStack(boots));

        // Stats scale with distance, capped at 5000 blocks
        double distFactor = Math.min(1.0, distance / 5000.0);
        double health = 30.0 + distFactor * 50.0;
        double attack = 4.0 + distFactor * 8.0;
        double speed = 0.26 + distFactor * 0.06;

        this.m_21051_(Attributes.f_22276_).m_22100_(health);
        // m_21153_ gets the same number as the new base, so current health follows the raised
        // base.
        this.m_21153_((float) health);
        this.m_21051_(Attributes.f_22281_).m_22100_(attack);
        this.m_21051_(Attributes.f_22279_).m_22100_(speed);
    }
}
