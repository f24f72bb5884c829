/*
 * Defines a skeleton-based ranged mob with two added goals. The entity's own update counts down
 * dodgeCooldown and flips strafeDir at random intervals. When it is hit by a living attacker, it
 * pushes itself sideways and can set retreatTimer. SmartRangedGoal reads strafeDir and
 * retreatTimer to choose movement by distance band and fires on its own cooldowns.
 * ArcherBuildUpGoal places blocks under the archer to climb toward a higher target.
 */
package com.fenletro.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class DungeonArcherEntity extends AbstractSkeleton {

    /**
     * Counts updates with a target since the last flip of strafeDir.
     */
    private int strafeTime = 0;
    /**
     * Always 1 or -1; multiplies every sideways vector in SmartRangedGoal.
     */
    private int strafeDir = 1;
    /**
     * Blocks another sideways dodge for 25 updates after one happens.
     */
    private int dodgeCooldown = 0;
    /**
     * Set to 40 by a close hit and counted down only in SmartRangedGoal's retreat branch.
     */
    private int retreatTimer = 0;

    public DungeonArcherEntity(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_32166_() {
        return AbstractSkeleton.m_32166_()
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22279_, 0.30D)
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22284_, 4.0D);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // The two goals claim different flags (MOVE and LOOK versus JUMP), so both can run at
        // once.
        this.f_21345_.m_25352_(1, new SmartRangedGoal(this));
        this.f_21345_.m_25352_(2, new ArcherBuildUpGoal(this));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // State changes only on the server.
        if (!this.m_9236_().f_46443_) {
            if (dodgeCooldown > 0) {
                dodgeCooldown--;
            }

            LivingEntity target = this.m_5448_();
            if (target != null) {
                strafeTime++;
                // The bound of 30 plus 0 to 19 is redrawn on every update, so a flip happens once
                // strafeTime is somewhere past 30 to 49.
                if (strafeTime > 30 + this.f_19796_.m_188503_(20)) {
                    strafeDir *= -1;
                    strafeTime = 0;
                }
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Reacts only when super accepted the hit.
        boolean result = super.m_6469_(source, amount);
        if (result && !this.m_9236_().f_46443_) {
            if (source.m_7639_() instanceof LivingEntity attacker) {
                if (dodgeCooldown <= 0) {
                    // (-z, 0, x) of the unit vector is its horizontal perpendicular. An attacker
                    // due +x gives side (0,0,1), so the push is 0.7 along plus or minus z with
                    // 0.25 up.
                    Vec3 toAttacker = attacker.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                    Vec3 side = new Vec3(-toAttacker.f_82481_, 0, toAttacker.f_82479_);
                    int dir = this.f_19796_.m_188499_() ? 1 : -1;
                    this.m_20334_(side.f_82479_ * 0.7 * dir, 0.25, side.f_82481_ * 0.7 * dir);
                    dodgeCooldown = 25;
                }

                // 25.0 is 5 squared; a hit from that near forces 40 updates of retreat.
                if (this.m_20280_(attacker) < 25.0) {
                    retreatTimer = 40;
                }
            }
        }
        return result;
    }

    @Override
    protected SoundEvent m_7878_() {
        return SoundEvents.f_12383_;
    }

    @Override
    public boolean m_6162_() {
        return false;
    }

    /**
     * Drives all ranged movement and shooting; its cooldowns count down only while it is running.
     */
    static class SmartRangedGoal extends Goal {
        private final DungeonArcherEntity archer;
        private int shootCooldown = 0;
        private int jumpShotCooldown = 0;

        SmartRangedGoal(DungeonArcherEntity dungeonArcher) {
            this.archer = dungeonArcher;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return this.archer.m_5448_() != null && this.archer.m_5448_().m_6084_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.archer.m_5448_();
            // The target can become null between the start check and a tick.
            if (target == null) return;

            this.archer.m_21563_().m_24960_(target, 30.0F, 30.0F);

            double dist = this.archer.m_20280_(target);

            if (shootCooldown > 0) shootCooldown--;
            if (jumpShotCooldown > 0) jumpShotCooldown--;

            // Distance bands are compared with m_20280_ against 36, 196, 576 and 625, which are 6,
            // 14, 24 and 25 squared.
            if (dist < 36.0 || archer.retreatTimer > 0) {
                if (archer.retreatTimer > 0) archer.retreatTimer--;

                Vec3 away = this.archer.m_20182_().m_82546_(target.m_20182_()).m_82541_();
                // Example: away (1,0,0) with strafeDir 1 gives side (0,0,0.3), and the normalized
                // retreat is about (0.958,0,0.287). The target point is 3 blocks along it, at
                // speed 1.3.
                Vec3 side = new Vec3(-away.f_82481_, 0, away.f_82479_).m_82490_(0.3 * archer.strafeDir);
                Vec3 retreat = away.m_82549_(side).m_82541_();

                this.archer.m_21566_().m_6849_(
                        this.archer.m_20185_() + retreat.f_82479_ * 3,
                        this.archer.m_20186_(),
                        this.archer.m_20189_() + retreat.f_82481_ * 3,
                        1.3
                );

                // The jump shot sets shootCooldown to 15, so the regular shot below skips this
                // tick.
                if (jumpShotCooldown <= 0 && this.archer.m_20096_()) {
                    this.archer.m_20256_(this.archer.m_20184_().m_82520_(away.f_82479_ * 0.3, 0.35, away.f_82481_ * 0.3));
                    jumpShotCooldown = 50;

                    if (shootCooldown <= 0) {
                        this.archer.m_6504_(target, 1.0f);
                        shootCooldown = 15;
                    }
                }
            } else if (dist < 196.0) {
                Vec3 toTarget = target.m_20182_().m_82546_(this.archer.m_20182_()).m_82541_();
                Vec3 strafe = new Vec3(-toTarget.f_82481_, 0, toTarget.f_82479_).m_82490_(0.5 * archer.strafeDir);
                // Mostly sideways with a slight backing off. This is not normalized: length is
                // about 0.522, so the point lies about 1.57 blocks away.
                Vec3 backStrafe = toTarget.m_82490_(-0.15).m_82549_(strafe);
                this.archer.m_21566_().m_6849_(
                        this.archer.m_20185_() + backStrafe.f_82479_ * 3,
                        this.archer.m_20186_(),
                        this.archer.m_20189_() + backStrafe.f_82481_ * 3,
                        1.0
                );
            } else if (dist < 576.0) {
                Vec3 toTarget = target.m_20182_().m_82546_(this.archer.m_20182_()).m_82541_();
                Vec3 strafe = new Vec3(-toTarget.f_82481_, 0, toTarget.f_82479_).m_82490_(0.4 * archer.strafeDir);
                this.archer.m_21566_().m_6849_(
                        this.archer.m_20185_() + strafe.f_82479_ * 2,
                        this.archer.m_20186_(),
                        this.archer.m_20189_() + strafe.f_82481_ * 2,
                        0.8
                );
            } else {
                // Beyond 24 it paths straight to the target.
                this.archer.m_21573_().m_5624_(target, 1.0);
            }

            // Shots also fire in the far band from 24 up to 25. Power is 1.2 under 10 blocks (100)
            // and 0.8 beyond; with m_148306_ false, it repaths at 1.1 instead of firing.
            if (shootCooldown <= 0 && dist < 625.0) {
                if (this.archer.m_21574_().m_148306_(target)) {
                    this.archer.m_6504_(target, dist < 100.0 ? 1.2f : 0.8f);
                    shootCooldown = 18;
                } else {
                    this.archer.m_21573_().m_5624_(target, 1.1);
                }
            }

            // Runs only in the first 7 updates after an 18 reset and beyond 8 blocks. Example:
            // toTarget (0.6,0,0.8) and strafeDir 1 give coverDir (-1.6,0,1.2), truncated to offset
            // (-1,0,1).
            if (shootCooldown > 10 && dist > 64.0) {
                Vec3 toTarget = target.m_20182_().m_82546_(this.archer.m_20182_()).m_82541_();
                Vec3 coverDir = new Vec3(-toTarget.f_82481_, 0, toTarget.f_82479_).m_82490_(2.0 * archer.strafeDir);
                BlockPos coverPos = this.archer.m_20183_().m_7918_((int) coverDir.f_82479_, 0, (int) coverDir.f_82481_);
                if (!this.archer.m_9236_().m_8055_(coverPos).m_60795_()) {
                    this.archer.m_21573_().m_26519_(coverPos.m_123341_(), coverPos.m_123342_(), coverPos.m_123343_(), 1.0);
                }
            }
        }

        @Override
        public void m_8041_() {
            // Stops any path this goal set when it ends.
            this.archer.m_21573_().m_26573_();
        }
    }

    /**
     * Climbs toward a higher target by placing a block at the archer's own position and hopping
     * up.
     */
    static class ArcherBuildUpGoal extends Goal {
        private final DungeonArcherEntity archer;
        private int cooldown = 0;

        ArcherBuildUpGoal(DungeonArcherEntity dungeonArcher) {
            this.archer = dungeonArcher;
            this.m_7021_(EnumSet.of(Goal.Flag.JUMP));
        }

        @Override
        public boolean m_8036_() {
            // cooldown drops by one per start check, not per tick of this goal.
            if (cooldown > 0) { cooldown--; return false; }
            LivingEntity t = this.archer.m_5448_();
            if (t == null || !this.archer.m_20096_()) return false;
            double dist = this.archer.m_20280_(t);
            // Starts only between 8 and 20 blocks, standing on the ground, with the target more
            // than 1.5 higher.
            return dist > 64.0 && dist < 400.0 && t.m_20186_() - this.archer.m_20186_() > 1.5;
        }

        @Override
        public void m_8056_() { cooldown = 10; }

        @Override
        public void m_8037_() {
            if (!this.archer.m_20096_()) return;
            BlockPos buildPos = this.archer.m_20183_();
            // A block is placed only where m_60795_ is true for the archer's own position. The
            // 0.42 upward push then lifts the archer onto it.
            if (this.archer.m_9236_().m_8055_(buildPos).m_60795_()) {
                this.archer.m_9236_().m_7731_(buildPos, Blocks.f_50652_.m_49966_(), 3);
                this.archer.m_20256_(this.archer.m_20184_().m_82520_(0, 0.42, 0));
                this.archer.m_5496_(SoundEvents.f_12447_, 1.0f, 1.0f);
                cooldown = 10;
            }
        }

        @Override
        public boolean m_8045_() {
            LivingEntity t = this.archer.m_5448_();
            return t != null && t.m_20186_() - this.archer.m_20186_() > 0.5;
        }
    }
}
