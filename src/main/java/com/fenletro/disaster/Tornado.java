/*
 * Simulates one tornado whose position and drift are kept in static fields shared by every call,
 * so all levels that tick it move the same funnel. Each tick call first re-seeds the funnel near a
 * random player when needed, then moves it by the drift vector and reads the heightmap at its
 * centre. That surface height anchors the particle cone, the entity box and the block scan.
 * Entities within 20 blocks horizontally get their motion changed, and every 10 ticks up to 8
 * blocks near the centre are launched. reset() only clears the flag, so the next tick re-seeds.
 */
package com.fenletro.disaster;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Tornado {

    // Tornado state
    private static double tornadoX = 0;
    private static double tornadoZ = 0;
    /**
     * Per-tick drift set by initTornado; its length is always 0.4, for example angle 0 gives moveX
     * 0.4 and moveZ 0.
     */
    private static double moveX    = 0;
    private static double moveZ    = 0;
    private static boolean initialized = false;

    public static void reset() {
        // The next tick call re-seeds position and drift instead of continuing the old path.
        initialized = false;
    }

    public static void tick(ServerLevel level, int ticksLeft) {
        // Initialize tornado at a random player's location
        if (!initialized || ticksLeft % 600 == 0) {
            // Also runs when ticksLeft is a multiple of 600, such as 1200, 600 or 0, so the funnel
            // jumps back near a player periodically.
            initTornado(level);
        }

        // Tornado drifts slowly
        tornadoX += moveX;
        // Drift is applied after any re-seed, so a fresh funnel has already moved 0.4 blocks when
        // its surface height is read.
        tornadoZ += moveZ;

        // The int casts truncate toward zero, so an X of -3.7 samples column -3, not -4.
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING,
                (int)tornadoX, (int)tornadoZ);

        // Spawn tornado cone particles every 2 ticks
        if (ticksLeft % 2 == 0) {
            double time = level.m_46467_() * 0.15;
            // Forty layers form a widening cone: the radius goes from 1.5 at y 0 to 21 at y 39,
            // and particlesPerLayer grows by integer division from 3 up to 10.
            for (int y = 0; y < 40; y++) {
                double radius = 1.5 + (y * 0.5);
                int particlesPerLayer = 3 + y / 5;
                for (int p = 0; p < particlesPerLayer; p++) {
                    // Game time rotates the whole cone, y times 0.4 twists each layer against the
                    // one below, and p spaces the layer's particles evenly around the circle.
                    double angle = time + (y * 0.4) + (p * (2 * Math.PI / particlesPerLayer));
                    double px = tornadoX + Math.cos(angle) * radius;
                    double pz = tornadoZ + Math.sin(angle) * radius;
                    level.m_8767_(ParticleTypes.f_123796_,
                            px, surfaceY + y, pz,
                            1, 0.3, 0.2, 0.3, 0.01);
                }
            }

            // Particles at the base of the tornado
            for (int i = 0; i < 10; i++) {
                double angle = level.f_46441_.m_188500_() * Math.PI * 2;
                double r = level.f_46441_.m_188500_() * 3;
                level.m_8767_(ParticleTypes.f_123777_,
                        tornadoX + Math.cos(angle) * r,
                        surfaceY + level.f_46441_.m_188500_() * 5,
                        tornadoZ + Math.sin(angle) * r,
                        1, 0.5, 1.0, 0.5, 0.02);
            }
        }

        // Apply pull/throw forces to nearby entities
        AABB area = new AABB(
                tornadoX - 20, surfaceY - 5, tornadoZ - 20,
                tornadoX + 20, surfaceY + 50, tornadoZ + 20
        );
        List<Entity> entities = level.m_45933_(null, area);

        for (Entity entity : entities) {
            double dx = tornadoX - entity.m_20185_();
            double dz = tornadoZ - entity.m_20189_();
            double dist = Math.sqrt(dx * dx + dz * dz);

            // The query box is square, so its corners, up to about 28.3 blocks out, are dropped
            // here to keep the effect circular.
            if (dist > 20) continue;

            if (dist < 5) {
                // Entity is inside the tornado - spin it around and throw it up
                double orbitSpeed = 0.8;
                // (-dz, dx) is perpendicular to the direction to the centre, giving a spin of
                // speed 0.8; Math.max(dist, 0.1) avoids dividing by zero for an entity exactly at
                // the centre.
                double orbitX = -dz / Math.max(dist, 0.1) * orbitSpeed;
                double orbitZ =  dx / Math.max(dist, 0.1) * orbitSpeed;
                double throwUp = 0.4;

                // Follow tornado movement
                double follow = 1.2;
                // Inside the core the velocity is replaced, not added to, so the entity's own
                // motion is dropped for 1.2 times the drift, the spin and a 0.1 inward nudge.
                entity.m_20256_(new Vec3(
                        orbitX + moveX * follow + dx / Math.max(dist, 0.1) * 0.1,
                        throwUp,
                        orbitZ + moveZ * follow + dz / Math.max(dist, 0.1) * 0.1
                ));
                entity.f_19864_ = true;
                entity.f_19789_ = 0; // No fall damage while in tornado

                // Deal damage every 20 ticks to living entities
                if (entity instanceof LivingEntity living && ticksLeft % 20 == 0) {
                    living.m_6469_(living.m_269291_().m_269515_(), 2.0f);
                }

            } else {
                // Gentle pull toward tornado center
                double pullForce = (1.0 - (dist / 20.0)) * 0.3;
                // The force falls linearly with distance: 0.225 at dist 5 and 0 at dist 20; the
                // upward term on the next line is half of it, 0.1125 at dist 5.
                Vec3 pull = new Vec3(dx, 0, dz).m_82541_().m_82490_(pullForce);
                double pullUp = (1.0 - (dist / 20.0)) * 0.15;

                entity.m_20256_(entity.m_20184_()
                        .m_82520_(pull.f_82479_, pullUp, pull.f_82481_));
                entity.f_19864_ = true;
            }
        }

        // Occasionally lift blocks (every 10 ticks within radius 5)
        if (ticksLeft % 10 == 0) {
            int radius = 5;
            int maxBlocks = 8;
            int launched = 0;
            // Up to 11 x 11 x 8 = 968 positions scanned in x, z, y order from the ground block up,
            // stopping after 8 launches, so low-x columns are taken first.
            for (int dx = -radius; dx <= radius && launched < maxBlocks; dx++) {
                for (int dz = -radius; dz <= radius && launched < maxBlocks; dz++) {
                    for (int dy = 0; dy < 8 && launched < maxBlocks; dy++) {
                        BlockPos bp = new BlockPos(
                                (int)tornadoX + dx,
                                surfaceY - 1 + dy,
                                (int)tornadoZ + dz
                        );
                        BlockState state = level.m_8055_(bp);
                        float hardness = state.m_60800_(level, bp);
                        // Only hardness in the range 0 up to but not including 3 qualifies, so
                        // negative-hardness blocks are never launched.
                        if (hardness >= 0.0f && hardness < 3.0f && !state.m_60795_()) {
                            // Launch the block as a falling block entity
                            FallingBlockEntity fb = FallingBlockEntity.m_201971_(level, bp, state);
                            // launched counts only entities actually created, so a null result
                            // leaves room in the 8-block budget.
                            if (fb != null) {
                                double angle = level.f_46441_.m_188500_() * Math.PI * 2;
                                double speed = 0.5 + level.f_46441_.m_188500_() * 0.5;
                                // The block is thrown outward at a random angle with speed 0.5 to
                                // 1.0 plus the funnel's drift, and upward at 0.8 to 1.3.
                                fb.m_20256_(new Vec3(
                                        Math.cos(angle) * speed + moveX,
                                        0.8 + level.f_46441_.m_188500_() * 0.5,
                                        Math.sin(angle) * speed + moveZ
                                ));
                                fb.f_19864_ = true;
                                fb.f_31943_ = false; // Don't drop as item
                                launched++;
                            }
                        }
                    }
                }
            }
        }
    }

    private static void initTornado(ServerLevel level) {
        // With no players this returns with initialized still false, so every tick retries while
        // the old position keeps drifting on the old vector.
        if (level.m_6907_().isEmpty()) return;
        ServerPlayer targetPlayer = level.m_6907_().get(
                level.f_46441_.m_188503_(level.m_6907_().size())
        );
        tornadoX = targetPlayer.m_20185_() + level.f_46441_.m_216332_(-15, 15);
        tornadoZ = targetPlayer.m_20189_() + level.f_46441_.m_216332_(-15, 15);

        // Move direction - generally drifting
        double angle = level.f_46441_.m_188500_() * Math.PI * 2;
        // Between 600-tick re-seeds the funnel travels 600 times 0.4, which is 240 blocks.
        moveX = Math.cos(angle) * 0.4;
        moveZ = Math.sin(angle) * 0.4;

        initialized = true;
    }
}
