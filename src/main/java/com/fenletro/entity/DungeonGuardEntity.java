/*
 * A Zombie subclass that adds four attack goals, a timed shield, sidesteps and ally alerts. Each
 * m_8107_ call on the side where f_46443_ is false counts down the timers, picks the main-hand
 * stack from the target's height and its m_21254_ state, starts a shield when the target is close,
 * and flips strafeDirection, which SmartMeleeGoal reads. m_6469_ reduces damage while shielding;
 * after a hit from a LivingEntity lands, it sidesteps and calls allies. The shielding flag crosses
 * sides through DATA_SHIELDING, which drives the particles.
 */
package com.fenletro.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class DungeonGuardEntity extends Zombie {

    // Client copy of shielding, for the particles drawn where f_46443_ is true.
    private static final EntityDataAccessor<Boolean> DATA_SHIELDING =
            SynchedEntityData.m_135353_(DungeonGuardEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Counts down once per m_8107_ call where f_46443_ is false; a shield starts only once it
     * reaches 0, and each shield sets it to 120.
     */
    private int shieldCooldown = 0;
    /**
     * True from shield start until shieldTimer runs out; m_6469_ scales damage by 0.4 while it is
     * set, and m_8107_ writes it to DATA_SHIELDING on every call.
     */
    private boolean shielding = false;
    /**
     * Remaining shield calls; shielding is cleared only on the call that takes this from 1 to 0.
     */
    private int shieldTimer = 0;
    /**
     * Set by the first landed hit from a LivingEntity, so alertNearbyAllies runs at most once for
     * this instance.
     */
    private boolean alliesAlerted = false;
    /**
     * Set to 30 after each dodge, so dodges are at least 30 m_8107_ calls apart.
     */
    private int dodgeCooldown = 0;
    /**
     * Grows only while there is a target and returns to 0 at each direction flip.
     */
    private int strafeTime = 0;
    /**
     * Holds +1 or -1 and is package-private because SmartMeleeGoal scales its sideways step by it,
     * so each flip moves the strafe to the other side.
     */
    int strafeDirection = 1;
    /**
     * Shared templates; every equip hands over m_41777_ of one of these rather than the static
     * stack itself.
     */
    private static final ItemStack SWORD_ITEM = new ItemStack(Items.f_42383_);
    private static final ItemStack AXE_ITEM = new ItemStack(Items.f_42386_);
    private static final ItemStack COBBLE_ITEM = new ItemStack(Items.f_42594_);
    // Track the held item to avoid swapping it every tick in m_8107_
    private boolean holdingAxe = false;
    /**
     * With holdingAxe, records which template was equipped last; both false counts as holding the
     * sword, so the sword branch equips nothing until one flag has been set.
     */
    private boolean holdingBlock = false;

    public DungeonGuardEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    /**
     * Takes the builder from Zombie.m_34328_ and adds six attribute values; GuerrillaSoldierEntity
     * sets the same six attributes with lower numbers.
     */
    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 60.0)
                .m_22268_(Attributes.f_22281_, 8.0)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22277_, 40.0)
                .m_22268_(Attributes.f_22284_, 6.0)
                .m_22268_(Attributes.f_22278_, 0.4);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Starts DATA_SHIELDING at false, which the particle check reads until the first shield
        // starts.
        f_19804_.m_135372_(DATA_SHIELDING, false);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // SmartMeleeGoal (MOVE, LOOK) and LeapAttackGoal (JUMP) share priority 1 but claim
        // different flags. BuildUpGoal (JUMP) and BridgeGoal at priority 2 leave MOVE to the melee
        // goal, which holds it whenever there is a target.
        this.f_21345_.m_25352_(1, new SmartMeleeGoal(this));
        this.f_21345_.m_25352_(1, new LeapAttackGoal(this));
        this.f_21345_.m_25352_(2, new BuildUpGoal(this));
        this.f_21345_.m_25352_(2, new BridgeGoal(this));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Timers, item choice, shield start, strafe flip and the sync write run only where
        // f_46443_ is false; the particle block below runs only where it is true and reads only
        // the synced value.
        if (!m_9236_().f_46443_) {
            if (shieldCooldown > 0) shieldCooldown--;
            if (dodgeCooldown > 0) dodgeCooldown--;
            if (shieldTimer > 0) {
                shieldTimer--;
                if (shieldTimer == 0) shielding = false;
            }

            // Item switching based on situation — use cached ItemStacks
            LivingEntity target = m_5448_();
            if (target != null) {
                // dist from m_20280_ is compared with 100 and 36 below and by SmartMeleeGoal with
                // 6.25, 4.5 and 64; yDiff is the target's m_20186_ minus the guard's.
                double dist = m_20280_(target);
                double yDiff = target.m_20186_() - m_20186_();

                // Use block if target is high above
                if (yDiff > 2 && dist < 100) {
                    if (!holdingBlock) {
                        m_21008_(InteractionHand.MAIN_HAND, COBBLE_ITEM.m_41777_());
                        holdingBlock = true;
                        holdingAxe = false;
                    }
                } else if (target instanceof Player p && p.m_21254_()) {
                    if (!holdingAxe) {
                        m_21008_(InteractionHand.MAIN_HAND, AXE_ITEM.m_41777_());
                        holdingAxe = true;
                        holdingBlock = false;
                    }
                } else {
                    // Swaps only when a flag is set, so the sword is equipped once per change
                    // instead of on every call.
                    if (holdingAxe || holdingBlock) {
                        m_21008_(InteractionHand.MAIN_HAND, SWORD_ITEM.m_41777_());
                        holdingAxe = false;
                        holdingBlock = false;
                    }
                }

                // Shield when the target is close
                if (shieldCooldown <= 0 && !shielding && dist < 36) {
                    shielding = true;
                    shieldTimer = 30;
                    shieldCooldown = 120;
                    m_7292_(new MobEffectInstance(MobEffects.f_19606_, 30, 2, false, true));
                    m_5496_(SoundEvents.f_12346_, 1.0f, 0.8f);
                }

                // Strafe
                strafeTime++;
                // The limit is 40 plus a fresh random addend drawn on each call, so the flip comes
                // after a varying number of calls with a target.
                if (strafeTime > 40 + f_19796_.m_188503_(30)) {
                    strafeDirection *= -1;
                    strafeTime = 0;
                }
            }
            // Written even without a target, so a shield that ends after the target is lost still
            // reaches the other side.
            f_19804_.m_135381_(DATA_SHIELDING, shielding);
        }

        if (m_9236_().f_46443_ && f_19804_.m_135370_(DATA_SHIELDING)) {
            // Two particles per call, placed (r − 0.5) × 1.2 sideways on x and z and r × 2.0 above
            // m_20186_, each r a new m_188500_ value, rising at 0.05.
            for (int i = 0; i < 2; i++) {
                m_9236_().m_7106_(ParticleTypes.f_123809_,
                        m_20185_() + (f_19796_.m_188500_() - 0.5) * 1.2,
                        m_20186_() + f_19796_.m_188500_() * 2.0,
                        m_20189_() + (f_19796_.m_188500_() - 0.5) * 1.2,
                        0, 0.05, 0);
            }
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        if (target instanceof Player p) {
            // holdingAxe is set only while the Player's m_21254_ is true; m_36384_(true) and the
            // sound come before the normal super handling of the hit.
            if (p.m_21254_() && holdingAxe) {
                p.m_36384_(true);
                m_5496_(SoundEvents.f_12347_, 1.0f, 0.8f);
            }
        }
        return super.m_7327_(target);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The scaling comes before super, so super gets the reduced amount: 10 becomes 4.
        if (shielding) {
            amount *= 0.4f;
            m_5496_(SoundEvents.f_12346_, 1.2f, 1.0f);
        }
        boolean result = super.m_6469_(source, amount);

        // Dodge and alert follow only a hit that super accepted, on the side where f_46443_ is
        // false, from a source whose m_7639_ is a LivingEntity.
        if (result && !m_9236_().f_46443_) {
            if (source.m_7639_() instanceof LivingEntity attacker) {
                if (dodgeCooldown <= 0) {
                    performDodge(attacker);
                    dodgeCooldown = 30;
                }
                if (!alliesAlerted) {
                    alliesAlerted = true;
                    alertNearbyAllies(attacker);
                }
            }
        }
        return result;
    }

    /**
     * Turns the unit vector toward the attacker 90 degrees in the horizontal plane and launches
     * 0.6 to a random side with 0.2 lift; an attacker due +x gives side (0, 0, 1) and motion (0,
     * 0.2, ±0.6).
     */
    private void performDodge(LivingEntity attacker) {
        Vec3 toAttacker = attacker.m_20182_().m_82546_(m_20182_()).m_82541_();
        Vec3 side = new Vec3(-toAttacker.f_82481_, 0, toAttacker.f_82479_);
        int dir = f_19796_.m_188499_() ? 1 : -1;
        m_20334_(side.f_82479_ * 0.6 * dir, 0.2, side.f_82481_ * 0.6 * dir);
    }

    /**
     * Searches the bounding box grown by 24; matching Zombies (other guards or DungeonBossEntity,
     * never this guard) and all DungeonArcherEntity get the attacker only when they have no
     * target, so existing targets are kept.
     */
    private void alertNearbyAllies(LivingEntity attacker) {
        AABB area = m_20191_().m_82400_(24);
        for (Zombie ally : m_9236_().m_6443_(Zombie.class, area,
                e -> e != this && (e instanceof DungeonGuardEntity || e instanceof DungeonBossEntity))) {
            if (ally.m_5448_() == null) ally.m_6710_(attacker);
        }
        for (DungeonArcherEntity archer : m_9236_().m_45976_(DungeonArcherEntity.class, area)) {
            if (archer.m_5448_() == null) archer.m_6710_(attacker);
        }
        m_5496_(SoundEvents.f_11867_, 2.0f, 0.5f);
    }

    // Never burns in daylight, cannot be baby
    protected boolean m_21527_() { return false; }
    public boolean m_6162_() { return false; }

    // ==================== SMART MELEE GOAL ====================
    static class SmartMeleeGoal extends Goal {
        private final DungeonGuardEntity guard;
        private int attackCooldown = 0;
        private int jumpSlashCooldown = 0;
        private int circleTimer = 0;

        /**
         * Claims MOVE and LOOK, so JUMP stays free for LeapAttackGoal and BuildUpGoal.
         */
        SmartMeleeGoal(DungeonGuardEntity g) {
            guard = g;
            m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * Needs a target whose m_6084_ is true.
         */
        public boolean m_8036_() {
            return guard.m_5448_() != null && guard.m_5448_().m_6084_();
        }

        /**
         * Three bands by dist: below 6.25 it strafes and strikes, below 64 it circles the target,
         * and otherwise it paths straight at speed 1.2.
         */
        public void m_8037_() {
            LivingEntity target = guard.m_5448_();
            if (target == null) return;
            guard.m_21563_().m_24960_(target, 30, 30);
            double dist = guard.m_20280_(target);

            // These cooldowns tick only while m_8037_ runs, so they pause while the goal is
            // inactive.
            if (attackCooldown > 0) attackCooldown--;
            if (jumpSlashCooldown > 0) jumpSlashCooldown--;

            // Sets a move point 0.35 perpendicular to the target direction: with the target at +z
            // and strafeDirection 1 the perpendicular is (−1, 0, 0), so the point is x − 0.35.
            if (dist < 6.25) {
                // Strafe
                Vec3 toTarget = target.m_20182_().m_82546_(guard.m_20182_()).m_82541_();
                Vec3 strafe = new Vec3(-toTarget.f_82481_, 0, toTarget.f_82479_)
                        .m_82490_(0.35 * guard.strafeDirection);
                guard.m_21566_().m_6849_(
                        guard.m_20185_() + strafe.f_82479_,
                        guard.m_20186_(),
                        guard.m_20189_() + strafe.f_82481_, 1.0);

                // Jump slash
                if (jumpSlashCooldown <= 0 && guard.m_20096_() && dist < 4.0) {
                    guard.m_20256_(guard.m_20184_().m_82520_(0, 0.42, 0));
                    jumpSlashCooldown = 60;
                    attackCooldown = 3;
                }

                // Calls guard.m_7327_ directly, so the axe handling runs on these strikes too; one
                // strike per 14 calls at dist under 4.5.
                if (attackCooldown <= 0 && dist < 4.5) {
                    guard.m_7327_(target);
                    attackCooldown = 14;
                }
            } else if (dist < 64) {
                // circleTimer % 60 < 30 gives +0.5 for 30 calls, then −0.5 for 30, so the path
                // point swings between the target's sides at offset side × 2.
                circleTimer++;
                Vec3 toTarget = target.m_20182_().m_82546_(guard.m_20182_()).m_82541_();
                Vec3 side = new Vec3(-toTarget.f_82481_, 0, toTarget.f_82479_);
                double circ = (circleTimer % 60 < 30) ? 0.5 : -0.5;
                Vec3 movePos = target.m_20182_().m_82520_(side.f_82479_ * circ * 4, 0, side.f_82481_ * circ * 4);
                guard.m_21573_().m_26519_(movePos.f_82479_, movePos.f_82480_, movePos.f_82481_, 1.15);
            } else {
                guard.m_21573_().m_5624_(target, 1.2);
            }
        }

        /**
         * Stops navigation so a circling path does not outlast the goal.
         */
        public void m_8041_() {
            guard.m_21573_().m_26573_();
        }
    }

    // ==================== LEAP ATTACK GOAL ====================
    static class LeapAttackGoal extends Goal {
        private final DungeonGuardEntity guard;
        /**
         * Starts at 60 and counts down only inside m_8036_, so the first leap needs 60 checks.
         */
        private int cooldown = 60;
        private boolean leaping = false;
        private int airTime = 0;

        LeapAttackGoal(DungeonGuardEntity g) {
            guard = g;
            m_7021_(EnumSet.of(Goal.Flag.JUMP));
        }

        /**
         * Leaps only at dist from 16 to 100 inclusive, with the guard on the ground.
         */
        public boolean m_8036_() {
            if (cooldown > 0) { cooldown--; return false; }
            LivingEntity t = guard.m_5448_();
            if (t == null) return false;
            double d = guard.m_20280_(t);
            return d >= 16 && d <= 100 && guard.m_20096_();
        }

        public void m_8056_() {
            LivingEntity t = guard.m_5448_();
            if (t == null) return;
            Vec3 dir = t.m_20182_().m_82546_(guard.m_20182_()).m_82541_();
            // Sets the velocity outright: 1.3 times the unit direction horizontally and 0.6
            // upward.
            guard.m_20334_(dir.f_82479_ * 1.3, 0.6, dir.f_82481_ * 1.3);
            guard.m_5496_(SoundEvents.f_12363_, 1.0f, 1.5f);
            leaping = true;
            airTime = 0;
        }

        /**
         * Runs until landing clears leaping or airTime reaches 40.
         */
        public boolean m_8045_() { return leaping && airTime < 40; }

        public void m_8037_() {
            airTime++;
            // airTime > 3 skips the first calls after launch, when m_20096_ may still report the
            // ground; on landing each Player within 3 of the box takes 6 damage and is pushed 0.8
            // away with 0.3 lift.
            if (leaping && guard.m_20096_() && airTime > 3) {
                for (Player p : guard.m_9236_().m_45976_(Player.class, guard.m_20191_().m_82400_(3))) {
                    // Landing damage and knockback
                    p.m_6469_(guard.m_269291_().m_269333_(guard), 6.0f);
                    Vec3 kb = p.m_20182_().m_82546_(guard.m_20182_()).m_82541_().m_82490_(0.8);
                    p.m_20256_(p.m_20184_().m_82520_(kb.f_82479_, 0.3, kb.f_82481_));
                }
                guard.m_5496_(SoundEvents.f_11913_, 0.8f, 1.2f);
                leaping = false;
                cooldown = 100;
            }
        }

        /**
         * A landed or a timed-out leap both set the 100-check cooldown.
         */
        public void m_8041_() { leaping = false; cooldown = 100; }
    }

    // ==================== BUILD UP GOAL ====================
    static class BuildUpGoal extends Goal {
        private final DungeonGuardEntity guard;
        /**
         * Counts down only in m_8036_; m_8056_ and each placement set it to 8.
         */
        private int buildCooldown = 0;

        BuildUpGoal(DungeonGuardEntity g) {
            guard = g;
            m_7021_(EnumSet.of(Goal.Flag.JUMP));
        }

        /**
         * Starts when the target is more than 2 above, under 8 away horizontally, and the guard is
         * on the ground.
         */
        public boolean m_8036_() {
            if (buildCooldown > 0) { buildCooldown--; return false; }
            LivingEntity t = guard.m_5448_();
            if (t == null) return false;
            double yDiff = t.m_20186_() - guard.m_20186_();
            double hDist = Math.sqrt(Math.pow(t.m_20185_() - guard.m_20185_(), 2) +
                    Math.pow(t.m_20189_() - guard.m_20189_(), 2));
            return yDiff > 2 && hDist < 8 && guard.m_20096_();
        }

        public void m_8056_() { buildCooldown = 8; }

        public void m_8037_() {
            if (!guard.m_20096_()) return;
            Level level = guard.m_9236_();
            // Place a single block and jump up it
            // Place where we are standing (will form a step)
            BlockPos buildPos = guard.m_20183_();
            if (level.m_8055_(buildPos).m_60795_()) {
                level.m_7731_(buildPos, Blocks.f_50652_.m_49966_(), 3);
                guard.m_20256_(guard.m_20184_().m_82520_(0, 0.42, 0)); // jump up
                guard.m_5496_(SoundEvents.f_12447_, 1.0f, 1.0f);
                buildCooldown = 8;
            }
        }

        /**
         * Goes on while the target is more than 1 above, a lower bar than the 2 needed to start; a
         * target 5 above keeps it stacking until the gap is 1 or less.
         */
        public boolean m_8045_() {
            LivingEntity t = guard.m_5448_();
            if (t == null) return false;
            return t.m_20186_() - guard.m_20186_() > 1;
        }
    }

    // ==================== BRIDGE GOAL ====================
    static class BridgeGoal extends Goal {
        private final DungeonGuardEntity guard;
        private int bridgeCooldown = 0;

        /**
         * Sets no flags, so it competes with no other goal over MOVE, LOOK or JUMP.
         */
        BridgeGoal(DungeonGuardEntity g) {
            guard = g;
        }

        /**
         * Looks one block toward the target by the sign of each axis, diagonally when both are
         * nonzero: direction (0.7, 0, 0.7) gives offset (1, 0, 1); a tiny component still counts
         * as a full step.
         */
        public boolean m_8036_() {
            if (bridgeCooldown > 0) { bridgeCooldown--; return false; }
            LivingEntity t = guard.m_5448_();
            if (t == null || !guard.m_20096_()) return false;
            Vec3 dir = t.m_20182_().m_82546_(guard.m_20182_()).m_82541_();
            BlockPos ahead = guard.m_20183_().m_7918_(
                    (int) Math.signum(dir.f_82479_), 0, (int) Math.signum(dir.f_82481_));
            // Bridge when there is air in front and below
            BlockPos aheadBelow = ahead.m_7495_();
            return guard.m_9236_().m_8055_(aheadBelow).m_60795_()
                    && guard.m_9236_().m_8055_(ahead).m_60795_();
        }

        public void m_8056_() { bridgeCooldown = 6; }

        /**
         * Places cobblestone at the same spot m_8036_ tested below the block ahead, then paths to
         * the target at speed 1.0.
         */
        public void m_8037_() {
            LivingEntity t = guard.m_5448_();
            if (t == null) return;
            Level level = guard.m_9236_();
            Vec3 dir = t.m_20182_().m_82546_(guard.m_20182_()).m_82541_();
            BlockPos ahead = guard.m_20183_().m_7918_(
                    (int) Math.signum(dir.f_82479_), -1, (int) Math.signum(dir.f_82481_));
            if (level.m_8055_(ahead).m_60795_()) {
                level.m_7731_(ahead, Blocks.f_50652_.m_49966_(), 3);
                guard.m_5496_(SoundEvents.f_12447_, 1.0f, 1.0f);
                bridgeCooldown = 6;
            }
            guard.m_21573_().m_5624_(t, 1.0);
        }

        /**
         * Continues only while that spot is air, so a successful placement ends the goal on the
         * next check.
         */
        public boolean m_8045_() {
            LivingEntity t = guard.m_5448_();
            if (t == null) return false;
            Vec3 dir = t.m_20182_().m_82546_(guard.m_20182_()).m_82541_();
            BlockPos ahead = guard.m_20183_().m_7918_(
                    (int) Math.signum(dir.f_82479_), -1, (int) Math.signum(dir.f_82481_));
            return guard.m_9236_().m_8055_(ahead).m_60795_();
        }
    }
}
