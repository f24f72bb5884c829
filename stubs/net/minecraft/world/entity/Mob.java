// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

// Server AI step (run from LivingEntity.aiStep): tracking players (start/stopSeenByPlayer), target
// goals, goals, navigation, movement.
public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
    private final LookControl look = new LookControl();
    private final MoveControl move = new MoveControl(this);
    private final PathNavigation nav = new PathNavigation(this);
    private final Sensing sensing = new Sensing(this);
    private final Set<ServerPlayer> seenBy = new HashSet<>();
    public final float[] dropChances = new float[EquipmentSlot.values().length];
    @Nullable private LivingEntity target;
    @Nullable public LivingEntity lastHurtBy;
    public int lastHurtByTick;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        Arrays.fill(dropChances, 0.085f);
        if (level != null && !level.f_46443_) m_8099_();
    }

    protected void m_8099_() {}
    @Nullable public LivingEntity m_5448_() { return target; }
    public void m_6710_(@Nullable LivingEntity t) { target = t; }
    public LookControl m_21563_() { return look; }
    public MoveControl m_21566_() { return move; }
    public PathNavigation m_21573_() { return nav; }
    public Sensing m_21574_() { return sensing; }
    public void m_21409_(EquipmentSlot slot, float chance) { dropChances[slot.ordinal()] = chance; }
    @Nullable protected SoundEvent m_7515_() { return null; }
    protected boolean m_21527_() { return false; }

    /**
     * Returns the data unchanged, while the game's Mob also gives follow range a random spawn
     * bonus and may make the mob left-handed.
     */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData data, @Nullable CompoundTag tag) { return data; }

    public double attr(Attribute a, double fallback) { AttributeInstance i = m_21051_(a); return i == null ? fallback : i.getValue(); }

    // Melee hit: hurts the target by the attack damage attribute (which must be there), as a mob attack from this mob.
    public boolean m_7327_(Entity t) { return t.m_6469_(m_269291_().m_269333_(this), (float) m_21051_(Attributes.f_22281_).getValue()); }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        if (hurt && source.m_7639_() instanceof LivingEntity l && l != this) { lastHurtBy = l; lastHurtByTick = f_19797_; }
        return hurt;
    }

    /**
     * Empty here, while the game's Mob registers its synced mob flags in this method.
     */
    @Override
    protected void m_8097_() {}

    /**
     * Unlike the game's Mob, this never ticks the sensing cache, the look control or the jump
     * control.
     */
    @Override
    protected void serverAiStep() {
        track();
        f_21346_.tick();
        f_21345_.tick();
        nav.tick();
        move.tick();
    }

    // Players within the type's tracking range (chunks x 16) see this mob.
    private void track() {
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        double r = getType().trackingRange * 16.0;
        List<ServerPlayer> players = sl.m_6907_();
        for (ServerPlayer p : players) {
            boolean near = p.m_20280_(this) <= r * r;
            if (near && seenBy.add(p)) m_6457_(p);
            else if (!near && seenBy.remove(p)) m_6452_(p);
        }
        for (ServerPlayer p : new ArrayList<>(seenBy)) if (!players.contains(p)) { seenBy.remove(p); m_6452_(p); }
    }
}
