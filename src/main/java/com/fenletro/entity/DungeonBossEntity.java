/*
 * Runs a zombie-based boss fight. On the side where f_46443_ is false, m_8107_ counts down shared
 * cooldowns, updates bossEvent progress, switches to phase 2 once, picks the held item, opens
 * shield windows and flips the strafe side. It then writes phase2 and shielding into synced data
 * that the other side reads to draw particles. Six nested Goal classes each hold the boss and read
 * or reset its fields directly (phase2, slamCooldown, summonCooldown, strafeDirection), and some
 * keep private cooldowns counted only inside their own m_8036_. m_6469_ scales hits while
 * shielding and then sidesteps, and bossEvent follows players through m_6457_, m_6452_ and
 * removal.
 */
package com.fenletro.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class DungeonBossEntity extends Zombie {

    // Client copies of phase2 and shielding, for the particles drawn where f_46443_ is true.
    private static final EntityDataAccessor<Boolean> DATA_PHASE2 =
            SynchedEntityData.m_135353_(DungeonBossEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_SHIELDING =
            SynchedEntityData.m_135353_(DungeonBossEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Its progress is set from m_21223_ / m_21233_ on every server-side m_8107_ call. enterPhase2
     * recolours and renames it, players are handed to it in m_6457_ and m_6452_, and m_7706_ is
     * called on it when the boss is removed.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            Component.m_237113_("Dungeon Boss"),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS);

    /**
     * Set once and never cleared, so enterPhase2 runs at most once per boss; the goals read it to
     * shorten their cooldowns and to unlock slam and summon.
     */
    private boolean phase2 = false;
    /**
     * A shield lasts 40 server calls of m_8107_ (shieldTimer) and may restart 100 calls after it
     * began (shieldCooldown), leaving 60 unshielded calls in between.
     */
    private int shieldCooldown = 0;
    private boolean shielding = false;
    private int shieldTimer = 0;

    /**
     * Set to 25 after each sidestep in m_6469_ and lowered by one per server m_8107_ call.
     */
    private int dodgeCooldown = 0;
    private int strafeTime = 0;
    /**
     * Package-private so BossSmartMeleeGoal can scale its sideways step by it; m_8107_ only ever
     * multiplies it by -1, so it stays 1 or -1.
     */
    int strafeDirection = 1;

    /**
     * These two counters live on the boss, not in their goals: m_8107_ lowers them, while
     * SummonMinionsGoal and GroundSlamGoal test and reset them. Their start values delay the first
     * summon and slam from spawn, on top of needing phase2.
     */
    private int summonCooldown = 200;
    private int slamCooldown = 100;

    /**
     * Templates only; each switch hands m_21008_ the result of m_41777_ on one of them.
     */
    private static final ItemStack DIAMOND_SWORD = new ItemStack(Items.f_42388_);
    private static final ItemStack NETHERITE_AXE = new ItemStack(Items.f_42396_);
    private static final ItemStack COBBLE_ITEM = new ItemStack(Items.f_42594_);

    /**
     * Record which template was last equipped, so m_8107_ calls m_21008_ only when the wanted item
     * changes. Both false, as at spawn, leaves the held item untouched by this code until the
     * first switch.
     */
    private boolean holdingAxe = false;
    private boolean holdingBlock = false;

    /**
     * Calls m_8321_(true) on bossEvent once, before any player can be handed to it.
     */
    public DungeonBossEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
        this.bossEvent.m_8321_(true);
    }

    /**
     * Starts from Zombie.m_34328_ and overrides six attribute values, hiding the Zombie static of
     * the same name.
     */
    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 200.0)
                .m_22268_(Attributes.f_22281_, 18.0)
                .m_22268_(Attributes.f_22279_, 0.32)
                .m_22268_(Attributes.f_22277_, 48.0)
                .m_22268_(Attributes.f_22284_, 12.0)
                .m_22268_(Attributes.f_22278_, 0.6);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_PHASE2, false);
        this.f_19804_.m_135372_(DATA_SHIELDING, false);
    }

    @Override
    protected void m_8099_() {
        // Adds six goals after Zombie's own: melee and leap at priority 1, slam and summon at 2,
        // build-up and bridge at 3.
        super.m_8099_();
        this.f_21345_.m_25352_(1, new BossSmartMeleeGoal(this));
        this.f_21345_.m_25352_(1, new BossLeapGoal(this));
        this.f_21345_.m_25352_(2, new GroundSlamGoal(this));
        this.f_21345_.m_25352_(2, new SummonMinionsGoal(this));
        this.f_21345_.m_25352_(3, new BossBuildUpGoal(this));
        this.f_21345_.m_25352_(3, new BossBridgeGoal(this));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Every state change happens on this branch; each counter drops by one per call and stops
        // at zero.
        if (!this.m_9236_().f_46443_) {
            // Example: m_21223_ of 150 against m_21233_ of 200 gives progress 0.75.
            bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

            if (shieldCooldown > 0)
                shieldCooldown--;
            if (dodgeCooldown > 0)
                dodgeCooldown--;
            if (summonCooldown > 0)
                summonCooldown--;
            if (slamCooldown > 0)
                slamCooldown--;

            // shieldTimer is the only thing that ends a shield; the DATA_SHIELDING write at the
            // end of this branch carries the change across.
            if (shieldTimer > 0) {
                shieldTimer--;
                if (shieldTimer == 0)
                    shielding = false;
            }

            // Example: with m_21233_ at 200, the switch happens on the first call where m_21223_
            // is 100 or less.
            if (!phase2 && this.m_21223_() <= this.m_21233_() * 0.50f) {
                phase2 = true;
                enterPhase2();
            }

            // Weapon choice, shield start and strafe timing all need a target; with none, only the
            // counters and synced flags update.
            var target = this.m_5448_();
            if (target != null) {
                double dist = this.m_20280_(target);
                double yDiff = target.m_20186_() - this.m_20186_();

                // Pick a weapon: blocks to climb toward a target above, an axe against a blocking player, otherwise the sword
                if (yDiff > 2.0 && dist < 100.0) {
                    // The block case is tested first, so a blocking player more than 2 above and
                    // within range still gets cobblestone, not the axe.
                    if (!holdingBlock) {
                        this.m_21008_(InteractionHand.MAIN_HAND, COBBLE_ITEM.m_41777_());
                        holdingBlock = true;
                        holdingAxe = false;
                    }
                } else if (target instanceof net.minecraft.world.entity.player.Player player && player.m_21254_()) {
                    if (!holdingAxe) {
                        this.m_21008_(InteractionHand.MAIN_HAND, NETHERITE_AXE.m_41777_());
                        holdingAxe = true;
                        holdingBlock = false;
                    }
                } else {
                    // Returns to the sword only from the axe or block, so a plain target does not
                    // re-equip on every call.
                    if (holdingAxe || holdingBlock) {
                        this.m_21008_(InteractionHand.MAIN_HAND, DIAMOND_SWORD.m_41777_());
                        holdingAxe = false;
                        holdingBlock = false;
                    }
                }

                // The new effect lasts 40, matching shieldTimer, at amplifier 3, and
                // shieldCooldown 100 sets the earliest restart.
                if (shieldCooldown <= 0 && !shielding && dist < 49.0) {
                    shielding = true;
                    shieldTimer = 40;
                    shieldCooldown = 100;
                    this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 3, false, true));
                    this.m_5496_(SoundEvents.f_12346_, 1.2f, 0.6f);
                }

                // The limit of 35 plus m_188503_(25) is drawn again on every call, so the flip
                // point is not fixed when counting starts; flipping resets strafeTime to 0.
                strafeTime++;
                if (strafeTime > 35 + this.f_19796_.m_188503_(25)) {
                    strafeDirection *= -1;
                    strafeTime = 0;
                }
            }
            // Written on each server call, including calls with no target.
            this.f_19804_.m_135381_(DATA_PHASE2, phase2);
            this.f_19804_.m_135381_(DATA_SHIELDING, shielding);
        }

        // Three particles per call, offset by m_188500_ draws scaled by 1.5 sideways and 2.5
        // upward; the shield branch below uses the same spread with another particle type.
        if (this.m_9236_().f_46443_ && this.f_19804_.m_135370_(DATA_PHASE2)) {
            for (int i = 0; i < 3; i++) {
                this.m_9236_().m_7106_(
                        ParticleTypes.f_123744_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 1.5,
                        this.m_20186_() + this.f_19796_.m_188500_() * 2.5,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 1.5,
                        0, 0.05, 0);
            }
        }

        if (this.m_9236_().f_46443_ && this.f_19804_.m_135370_(DATA_SHIELDING)) {
            for (int i = 0; i < 3; i++) {
                this.m_9236_().m_7106_(
                        ParticleTypes.f_123809_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 1.5,
                        this.m_20186_() + this.f_19796_.m_188500_() * 2.5,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 1.5,
                        0, 0.05, 0);
            }
        }
    }

    private void enterPhase2() {
        // Both effects use Integer.MAX_VALUE as their duration at amplifier 1.
        this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 1, false, false));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 1, false, false));

        this.m_5496_(SoundEvents.f_12563_, 2.0f, 0.5f);
        // The bar turns PURPLE and its new name carries § formatting codes; m_8107_ keeps updating
        // progress afterwards.
        bossEvent.m_6451_(BossEvent.BossBarColor.PURPLE);
        bossEvent.m_6456_(Component.m_237113_("§5§lDungeon Boss §c§l[ENRAGED]"));

        // Shockwave hitting and knocking back nearby players
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            for (var p : serverLevel.m_45976_(net.minecraft.world.entity.player.Player.class,
                    this.m_20191_().m_82400_(5.0))) {
                p.m_6469_(this.m_269291_().m_269333_(this), 8.0f);
                // Knockback is the unit vector from boss to player times 1.2, and m_20334_
                // replaces the player's motion with its x and z plus a fixed 0.5 upward. Example:
                // a player due east gets (1.2, 0.5, 0); a player well above gets a shorter push
                // because the unit vector also has a y part.
                Vec3 kb = p.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(1.2);
                p.m_20334_(kb.f_82479_, 0.5, kb.f_82481_);
            }
        }
    }

    @Override
    public boolean m_7327_(net.minecraft.world.entity.Entity target) {
        if (target instanceof net.minecraft.world.entity.player.Player player) {
            if (player.m_21254_() && holdingAxe) {
                player.m_36384_(true);
                this.m_5496_(SoundEvents.f_12347_, 1.2f, 0.6f);
            }
        }
        return super.m_7327_(target);
    }

    @Override
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
        // The 0.3 factor applies before super sees the amount: a hit of 10 arrives as 3.
        if (shielding) {
            amount *= 0.3f;
            this.m_5496_(SoundEvents.f_12346_, 1.2f, 1.0f);
        }

        boolean result = super.m_6469_(source, amount);

        // Sidestep perpendicular to the attacker after taking a hit
        if (result && !this.m_9236_().f_46443_) {
            if (source.m_7639_() instanceof LivingEntity attacker && dodgeCooldown <= 0) {
                // Only a successful hit from a LivingEntity attacker with dodgeCooldown at zero
                // dodges, shielded hits included. The side vector is the direction to the attacker
                // turned a quarter turn, (-z, 0, x), with a random sign. Example: an attacker due
                // east (1,0,0) gives side (0,0,1) and motion (0, 0.25, ±0.7).
                Vec3 toAttacker = attacker.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                Vec3 side = new Vec3(-toAttacker.f_82481_, 0, toAttacker.f_82479_);
                int dir = this.f_19796_.m_188499_() ? 1 : -1;
                this.m_20334_(side.f_82479_ * 0.7 * dir, 0.25, side.f_82481_ * 0.7 * dir);
                dodgeCooldown = 25;
            }
        }

        return result;
    }

    /**
     * m_6457_ and m_6452_ pass the player to bossEvent.m_6543_ and bossEvent.m_6539_ after
     * Zombie's handling, pairing each call with its counterpart.
     */
    @Override
    public void m_6457_(net.minecraft.server.level.ServerPlayer player) {
        super.m_6457_(player);
        bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(net.minecraft.server.level.ServerPlayer player) {
        super.m_6452_(player);
        bossEvent.m_6539_(player);
    }

    @Override
    public void m_142687_(net.minecraft.world.entity.Entity.RemovalReason reason) {
        // bossEvent.m_7706_ runs for every removal reason, after Zombie's handling.
        super.m_142687_(reason);
        bossEvent.m_7706_();
    }

    @Override
    protected boolean m_21527_() {
        return false;
    }

    @Override
    public boolean m_6162_() {
        return false;
    }

    /**
     * Picks a movement mode by dist on each m_8037_ call: strafe and hit under 6.25, circle under
     * 64, m_5624_ pursuit beyond. Its attack and jump-slash cooldowns count down only inside
     * m_8037_, so they pause while the goal is not running.
     */
    static class BossSmartMeleeGoal extends Goal {
        private final DungeonBossEntity boss;
        private int attackCooldown = 0;
        private int jumpSlashCooldown = 0;
        private int circleTimer = 0;

        BossSmartMeleeGoal(DungeonBossEntity entity) {
            this.boss = entity;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Also requires m_6084_ on the target; m_8037_ repeats the null check itself.
            return boss.m_5448_() != null && boss.m_5448_().m_6084_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = boss.m_5448_();
            if (target == null)
                return;

            boss.m_21563_().m_24960_(target, 30.0f, 30.0f);
            double dist = boss.m_20280_(target);

            if (attackCooldown > 0)
                attackCooldown--;
            if (jumpSlashCooldown > 0)
                jumpSlashCooldown--;

            if (dist < 6.25) {
                // Close range: strafe sideways while attacking
                Vec3 toTarget = target.m_20182_().m_82546_(boss.m_20182_()).m_82541_();
                // Moves toward a point 0.4 beside the boss, perpendicular to the target direction,
                // on the side chosen by strafeDirection.
                Vec3 strafe = new Vec3(-toTarget.f_82481_, 0, toTarget.f_82479_)
                        .m_82490_(0.4 * boss.strafeDirection);
                boss.m_21566_().m_6849_(
                        boss.m_20185_() + strafe.f_82479_,
                        boss.m_20186_(),
                        boss.m_20189_() + strafe.f_82481_,
                        1.0);

                // Adds 0.45 upward to the current motion and sets attackCooldown to 3. Counting
                // down from there, the hit below fires three calls later, not on this one.
                if (jumpSlashCooldown <= 0 && boss.m_20096_() && dist < 4.0) {
                    boss.m_20256_(boss.m_20184_().m_82520_(0, 0.45, 0));
                    jumpSlashCooldown = boss.phase2 ? 40 : 60;
                    attackCooldown = 3;
                }

                if (attackCooldown <= 0 && dist < 4.5) {
                    boss.m_7327_(target);
                    // Phase 2 shortens the gap between hits from 14 to 10 calls.
                    attackCooldown = boss.phase2 ? 10 : 14;
                }
            } else if (dist < 64.0) {
                // Mid range: circle around the target, switching sides periodically
                circleTimer++;
                Vec3 toTarget = target.m_20182_().m_82546_(boss.m_20182_()).m_82541_();
                Vec3 side = new Vec3(-toTarget.f_82481_, 0, toTarget.f_82479_);
                // circleTimer % 50 gives 25 calls on one side, then 25 on the other; e.g.
                // circleTimer 30 gives -0.6. The path goal lies 0.6 × 3.5 = 2.1 beside the target,
                // not beside the boss.
                double circ = (circleTimer % 50 < 25) ? 0.6 : -0.6;
                Vec3 movePos = target.m_20182_().m_82520_(side.f_82479_ * circ * 3.5, 0, side.f_82481_ * circ * 3.5);
                boss.m_21573_().m_26519_(movePos.f_82479_, movePos.f_82480_, movePos.f_82481_, 1.2);
            } else {
                boss.m_21573_().m_5624_(target, 1.3);
            }
        }

        @Override
        public void m_8041_() {
            // Calls m_26573_ on navigation when the goal ends.
            boss.m_21573_().m_26573_();
        }
    }

    /**
     * A leap runs from m_8056_ until landing or 40 m_8037_ calls. cooldown counts down only inside
     * m_8036_, one per call, and must reach zero before the distance check runs.
     */
    static class BossLeapGoal extends Goal {
        private final DungeonBossEntity boss;
        private int cooldown = 40;
        private boolean leaping;
        private int airTime;

        BossLeapGoal(DungeonBossEntity entity) {
            this.boss = entity;
            this.m_7021_(EnumSet.of(Flag.JUMP));
        }

        @Override
        public boolean m_8036_() {
            if (cooldown > 0) {
                cooldown--;
                return false;
            }
            LivingEntity t = boss.m_5448_();
            if (t == null)
                return false;
            double d = boss.m_20280_(t);
            // The band 16.0 to 100.0 is inclusive at both ends and lies above the 6.25 close range
            // of BossSmartMeleeGoal.
            return d >= 16.0 && d <= 100.0 && boss.m_20096_();
        }

        @Override
        public void m_8056_() {
            LivingEntity t = boss.m_5448_();
            if (t == null)
                return;
            Vec3 dir = t.m_20182_().m_82546_(boss.m_20182_()).m_82541_();
            // m_20334_ replaces motion with 1.5 times the unit direction horizontally and 0.65
            // upward. airTime restarts at zero for the landing check.
            boss.m_20334_(dir.f_82479_ * 1.5, 0.65, dir.f_82481_ * 1.5);
            boss.m_5496_(SoundEvents.f_12363_, 1.5f, 0.8f);
            leaping = true;
            airTime = 0;
        }

        @Override
        public boolean m_8045_() {
            return leaping && airTime < 40;
        }

        @Override
        public void m_8037_() {
            // airTime > 3 keeps the first three calls after m_8056_ from counting as a landing,
            // even if m_20096_ is still true there.
            airTime++;
            // On landing, damage and knock back nearby players
            if (leaping && boss.m_20096_() && airTime > 3) {
                for (var p : boss.m_9236_().m_45976_(net.minecraft.world.entity.player.Player.class,
                        boss.m_20191_().m_82400_(4.0))) {
                    p.m_6469_(boss.m_269291_().m_269333_(boss), 10.0f);
                    Vec3 kb = p.m_20182_().m_82546_(boss.m_20182_()).m_82541_().m_82490_(1.0);
                    // Unlike the shockwave and slam, this adds to the player's existing motion
                    // with m_20256_ instead of replacing it.
                    p.m_20256_(p.m_20184_().m_82520_(kb.f_82479_, 0.4, kb.f_82481_));
                }
                boss.m_5496_(SoundEvents.f_11913_, 1.0f, 0.8f);
                leaping = false;
                // Clearing leaping here makes m_8045_ end the goal and leaves this cooldown alone
                // in m_8041_.
                cooldown = boss.phase2 ? 60 : 100;
            }
        }

        @Override
        public void m_8041_() {
            // A landing has already set its cooldown; only a leap given up in the air gets 80.
            if (leaping)
                cooldown = 80;
            leaping = false;
        }
    }

    /**
     * One-shot area attack: every effect is applied in m_8056_, m_8045_ returns false, and the
     * timing is held in the boss's slamCooldown.
     */
    static class GroundSlamGoal extends Goal {
        private final DungeonBossEntity boss;

        /**
         * Claims no flag: the slam acts at once in m_8056_, and a MOVE claim at priority 2 would
         * always be held by the melee goal at priority 1 while there is a target.
         */
        GroundSlamGoal(DungeonBossEntity entity) {
            this.boss = entity;
        }

        @Override
        public boolean m_8036_() {
            // Slam is a phase-2 move only. Its cooldown is set in m_8056_ and counted down in m_8107_.
            if (!boss.phase2 || boss.slamCooldown > 0)
                return false;
            var t = boss.m_5448_();
            return t != null && boss.m_20280_(t) < 25.0 && boss.m_20096_();
        }

        @Override
        public void m_8056_() {
            // Set before dealing damage, so the 80-call wait counts from this slam.
            boss.slamCooldown = 80;
            boss.m_5496_(SoundEvents.f_12555_, 1.5f, 0.5f);

            AABB area = boss.m_20191_().m_82400_(5.0);
            for (var p : boss.m_9236_().m_45976_(net.minecraft.world.entity.player.Player.class, area)) {
                // Damage falls off beyond 2.5 blocks, never below 2
                float dmg = 12.0f;
                double d = boss.m_20270_(p);
                // Example: at d 5.0 the factor is 1 - 2.5/5 = 0.5, giving 6; at d 7.5 or more the
                // factor is zero or negative and Math.max lifts the damage to 2. d comes from
                // m_20270_, while the search box is m_20191_ grown by 5.
                if (d > 2.5)
                    dmg *= (float) (1.0 - (d - 2.5) / 5.0);
                p.m_6469_(boss.m_269291_().m_269333_(boss), Math.max(dmg, 2.0f));
                // Pushes harder than the shockwave, 1.5 horizontally and 0.6 up, replacing the
                // player's motion.
                Vec3 kb = p.m_20182_().m_82546_(boss.m_20182_()).m_82541_().m_82490_(1.5);
                p.m_20334_(kb.f_82479_, 0.6, kb.f_82481_);
            }

            if (boss.m_9236_() instanceof ServerLevel sl) {
                // Thirty particles through sl.m_8767_ at random x and z offsets scaled by 6 around
                // the boss, 0.2 above m_20186_.
                for (int i = 0; i < 30; i++) {
                    sl.m_8767_(ParticleTypes.f_123813_,
                            boss.m_20185_() + (boss.m_217043_().m_188500_() - 0.5) * 6,
                            boss.m_20186_() + 0.2,
                            boss.m_20189_() + (boss.m_217043_().m_188500_() - 0.5) * 6,
                            1, 0, 0, 0, 0);
                }
            }
        }

        @Override
        public boolean m_8045_() {
            return false;
        }
    }

    /**
     * Runs in phase2 with a target once the boss's summonCooldown is zero. m_8056_ resets it to
     * 300, so the first summon needs both the 200 start delay and phase 2.
     */
    static class SummonMinionsGoal extends Goal {
        private final DungeonBossEntity boss;

        SummonMinionsGoal(DungeonBossEntity entity) {
            this.boss = entity;
        }

        @Override
        public boolean m_8036_() {
            return boss.phase2 && boss.summonCooldown <= 0 && boss.m_5448_() != null;
        }

        @Override
        public void m_8056_() {
            boss.summonCooldown = 300;
            boss.m_5496_(SoundEvents.f_11868_, 2.0f, 0.8f);

            if (boss.m_9236_() instanceof ServerLevel serverLevel) {
                for (int i = 0; i < 2; i++) {
                    // A null from m_20615_ skips that minion, so a summon can add fewer than two.
                    var minion = ModEntities.DUNGEON_GUARD.get().m_20615_(serverLevel);
                    if (minion != null) {
                        // Spawn at a random point on a circle of radius 3 around the boss
                        double angle = boss.m_217043_().m_188500_() * Math.PI * 2;
                        double x = boss.m_20185_() + Math.cos(angle) * 3;
                        double z = boss.m_20189_() + Math.sin(angle) * 3;
                        minion.m_7678_(x, boss.m_20186_(), z, boss.m_146908_(), 0);
                        // Each minion gets the boss's current target before it is passed to
                        // m_7967_.
                        minion.m_6710_(boss.m_5448_());
                        serverLevel.m_7967_(minion);

                        serverLevel.m_8767_(ParticleTypes.f_123762_,
                                x, boss.m_20186_() + 1.0, z,
                                10, 0.3, 0.5, 0.3, 0.02);
                    }
                }
            }
        }

        @Override
        public boolean m_8045_() {
            return false;
        }
    }

    /**
     * Pillars up under a higher target. It starts when the target is more than 2 higher and within
     * 10 horizontally, and keeps running until the gap is 1 or less. A target 1.5 above keeps a
     * run going but cannot start one.
     */
    static class BossBuildUpGoal extends Goal {
        private final DungeonBossEntity boss;
        private int buildCooldown = 0;

        BossBuildUpGoal(DungeonBossEntity entity) {
            this.boss = entity;
            this.m_7021_(EnumSet.of(Flag.JUMP));
        }

        @Override
        public boolean m_8036_() {
            // buildCooldown counts down only in m_8036_. While the goal runs, blocks are limited
            // by ground contact and the air check.
            if (buildCooldown > 0) {
                buildCooldown--;
                return false;
            }
            var t = boss.m_5448_();
            if (t == null)
                return false;
            double yDiff = t.m_20186_() - boss.m_20186_();
            // hDist ignores height, so a target straight above has hDist 0 and passes.
            double hDist = Math.sqrt(
                    Math.pow(t.m_20185_() - boss.m_20185_(), 2) +
                            Math.pow(t.m_20189_() - boss.m_20189_(), 2));
            return yDiff > 2.0 && hDist < 10.0 && boss.m_20096_();
        }

        @Override
        public void m_8056_() {
            // Setting 6 here makes the next start wait six m_8036_ calls after this run ends.
            buildCooldown = 6;
        }

        @Override
        public void m_8037_() {
            if (!boss.m_20096_())
                return;
            // Pillar up: place cobblestone at the feet and jump onto it
            BlockPos pos = boss.m_20183_();
            // Places cobblestone at m_20183_ only when that spot passes m_60795_, using flag 3,
            // then adds 0.42 upward to the current motion.
            if (boss.m_9236_().m_8055_(pos).m_60795_()) {
                boss.m_9236_().m_7731_(pos, Blocks.f_50652_.m_49966_(), 3);
                boss.m_20256_(boss.m_20184_().m_82520_(0, 0.42, 0));
                boss.m_5496_(SoundEvents.f_12447_, 1.0f, 0.8f);
                buildCooldown = 6;
            }
        }

        @Override
        public boolean m_8045_() {
            var t = boss.m_5448_();
            return t != null && t.m_20186_() - boss.m_20186_() > 1.0;
        }
    }

    /**
     * Fills the block one below and one step toward the target when it passes m_60795_, and paths
     * toward the target at 1.1. The same ahead calculation appears in m_8036_, m_8037_ and
     * m_8045_, so a change must be made in all three.
     */
    static class BossBridgeGoal extends Goal {
        private final DungeonBossEntity boss;
        private int bridgeCooldown = 0;

        BossBridgeGoal(DungeonBossEntity entity) {
            this.boss = entity;
        }

        @Override
        public boolean m_8036_() {
            if (bridgeCooldown > 0) {
                bridgeCooldown--;
                return false;
            }
            var t = boss.m_5448_();
            if (t == null || !boss.m_20096_())
                return false;
            Vec3 dir = t.m_20182_().m_82546_(boss.m_20182_()).m_82541_();
            // Example: dir (0.8, 0, -0.6) gives offset (1, -1, -1), a diagonal step; a component
            // of exactly 0 gives 0 on that axis.
            BlockPos ahead = boss.m_20183_().m_7918_((int) Math.signum(dir.f_82479_), -1,
                    (int) Math.signum(dir.f_82481_));
            return boss.m_9236_().m_8055_(ahead).m_60795_();
        }

        @Override
        public void m_8056_() {
            // bridgeCooldown counts down only in m_8036_, so the 5 set here and after each
            // placement delays the next start, not placements within a run.
            bridgeCooldown = 5;
        }

        @Override
        public void m_8037_() {
            var t = boss.m_5448_();
            if (t == null)
                return;
            // Fill the gap below the next block toward the target
            Vec3 dir = t.m_20182_().m_82546_(boss.m_20182_()).m_82541_();
            BlockPos ahead = boss.m_20183_().m_7918_((int) Math.signum(dir.f_82479_), -1,
                    (int) Math.signum(dir.f_82481_));
            if (boss.m_9236_().m_8055_(ahead).m_60795_()) {
                boss.m_9236_().m_7731_(ahead, Blocks.f_50652_.m_49966_(), 3);
                boss.m_5496_(SoundEvents.f_12447_, 1.0f, 0.8f);
                bridgeCooldown = 5;
            }
            // Pathing runs on every call, even when nothing was placed.
            boss.m_21573_().m_5624_(t, 1.1);
        }

        @Override
        public boolean m_8045_() {
            var t = boss.m_5448_();
            if (t == null)
                return false;
            Vec3 dir = t.m_20182_().m_82546_(boss.m_20182_()).m_82541_();
            BlockPos ahead = boss.m_20183_().m_7918_((int) Math.signum(dir.f_82479_), -1,
                    (int) Math.signum(dir.f_82481_));
            // Unlike m_8036_, this check has neither the cooldown nor the m_20096_ condition.
            return boss.m_9236_().m_8055_(ahead).m_60795_();
        }
    }
}
