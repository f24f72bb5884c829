// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity {
    public enum RemovalReason { KILLED, DISCARDED, CHANGED_DIMENSION }

    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = new Vec3(0, 0, 0);
    private boolean onGround, sprinting, capsValid = true;
    private RemovalReason removalReason;
    private final UUID uuid = UUID.randomUUID();
    private CompoundTag persistentData = new CompoundTag();
    private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
    protected int fireTicks, ticksFrozen;
    public float width = 0.6f, height = 1.8f;
    // fallDistance
    public float f_19789_;
    // noPhysics: move() ignores blocks
    public boolean f_19794_;
    // random
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    // tickCount
    public int f_19797_;
    // hurtMarked: motion changed from outside
    public boolean f_19864_;
    // entityData
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
        AttachCapabilitiesEvent<Entity> e = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(e);
        caps.putAll(e.getCapabilities());
    }

    // defineSynchedData / readAdditionalSaveData / addAdditionalSaveData
    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> getType() { return type; }
    // level
    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public RandomSource m_217043_() { return f_19796_; }
    public DamageSources m_269291_() { return DamageSources.INSTANCE; }
    public CompoundTag getPersistentData() { return persistentData; }

    // position
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float m_146908_() { return yRot; }
    // moveTo(x, y, z, yRot, xRot)
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public AABB m_20191_() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
    public double m_20280_(Entity e) { double dx = x - e.x, dy = y - e.y, dz = z - e.z; return dx * dx + dy * dy + dz * dz; }
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
    public double getEyeY() { return y + height * 0.85; }

    // motion
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 v) { motion = v; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public boolean m_20096_() { return onGround; }
    public void setOnGround(boolean b) { onGround = b; }
    public boolean m_20142_() { return sprinting; }
    public void setSprinting(boolean b) { sprinting = b; }

    // Moves by the given amount, stopped by blocks that are not air or fluid; lands on top of them.
    public void m_6478_(MoverType mover, Vec3 d) {
        if (f_19794_) { setPos(x + d.f_82479_, y + d.f_82480_, z + d.f_82481_); return; }
        double dx = d.f_82479_, dy = d.f_82480_, dz = d.f_82481_;
        boolean landed = false;
        if (dy < 0) {
            for (int b = (int) Math.floor(y - 1e-3); b >= Math.floor(y + dy); b--)
                if (solidAt(x, b, z)) { dy = b + 1 - y; landed = true; break; }
            y += dy;
        } else if (dy > 0) {
            for (int b = (int) Math.floor(y + height); b <= Math.floor(y + dy + height); b++)
                if (solidAt(x, b, z)) { dy = Math.max(0, b - height - y); motion = new Vec3(motion.f_82479_, 0, motion.f_82481_); break; }
            y += dy;
        }
        // Sideways moves test only the block at the feet and the one above, at the entity's
        // centre, and never step up; Minecraft collides the whole bounding box against block
        // shapes.
        if (dx != 0 && !solidAt(x + dx, y, z) && !solidAt(x + dx, y + 1, z)) x += dx; else if (dx != 0) dx = 0;
        if (dz != 0 && !solidAt(x, y, z + dz) && !solidAt(x, y + 1, z + dz)) z += dz; else if (dz != 0) dz = 0;
        if (landed) motion = new Vec3(dx == 0 ? 0 : motion.f_82479_, 0, dz == 0 ? 0 : motion.f_82481_);
        onGround = landed || dy == 0 && solidAt(x, y - 1e-3, z);
        if (onGround) { if (f_19789_ > 0) checkFallDamage(f_19789_); f_19789_ = 0; }
        else if (dy < 0) f_19789_ -= (float) dy;
        if (m_20069_()) f_19789_ = 0;
    }

    protected void checkFallDamage(float distance) {}

    private boolean solidAt(double px, double py, double pz) {
        if (level == null) return false;
        BlockState s = level.m_8055_(new BlockPos((int) Math.floor(px), (int) Math.floor(py), (int) Math.floor(pz)));
        return !s.m_60795_() && !s.m_60713_(Blocks.f_49990_) && !s.m_60713_(Blocks.f_49991_);
    }

    private boolean blockAt(double py, net.minecraft.world.level.block.Block b) {
        return level != null && level.m_8055_(new BlockPos((int) Math.floor(x), (int) Math.floor(py), (int) Math.floor(z))).m_60713_(b);
    }
    // isInWater / isUnderWater / isInLava
    public boolean m_20069_() { return blockAt(y, Blocks.f_49990_); }
    public boolean m_5842_() { return blockAt(getEyeY(), Blocks.f_49990_); }
    public boolean m_20077_() { return blockAt(y, Blocks.f_49991_); }

    // fire and freezing
    public boolean m_6060_() { return fireTicks > 0; }
    public void setSecondsOnFire(int s) { fireTicks = Math.max(fireTicks, s * 20); }
    public int m_146888_() { return ticksFrozen; }
    public void m_146917_(int t) { ticksFrozen = t; }
    public int m_146891_() { return 140; }
    public boolean isFullyFrozen() { return ticksFrozen >= m_146891_(); }

    public void m_8119_() {
        f_19797_++;
        // Burning only counts down in this stub, unlike Minecraft, which deals fire damage every
        // second while the entity is on fire.
        if (fireTicks > 0) fireTicks--;
        if (m_20069_()) fireTicks = 0;
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    /**
     * Sounds are dropped in this stub; Minecraft plays them to nearby players.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {}
    // startSeenByPlayer / stopSeenByPlayer
    public void m_6457_(ServerPlayer player) {}
    public void m_6452_(ServerPlayer player) {}

    // removal
    public boolean m_6084_() { return removalReason == null; }
    public boolean isRemoved() { return removalReason != null; }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_142687_(RemovalReason reason) { if (removalReason == null) removalReason = reason; invalidateCaps(); }

    // capabilities
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (!capsValid) return LazyOptional.empty();
        for (ICapabilityProvider p : caps.values()) {
            LazyOptional<T> o = p.getCapability(cap, side);
            if (o.isPresent()) return o;
        }
        return LazyOptional.empty();
    }
    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
    public void reviveCaps() { capsValid = true; }
    public void invalidateCaps() { capsValid = false; }

    // save / load: caps under "ForgeCaps", persistent data under "ForgeData"
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Only capabilities, persistent data and subclass data are written here; Minecraft also
        // saves position, motion, rotation, UUID and the other base fields.
        CompoundTag c = new CompoundTag();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps.entrySet())
            if (e.getValue() instanceof ICapabilitySerializable<?> s) c.m_128365_(e.getKey().toString(), s.serializeNBT());
        tag.m_128365_("ForgeCaps", c);
        tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(CompoundTag tag) {
        // Position, UUID and the other base fields are not read back here, unlike Minecraft.
        CompoundTag c = tag.m_128469_("ForgeCaps");
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps.entrySet())
            if (e.getValue() instanceof ICapabilitySerializable s && c.m_128441_(e.getKey().toString())) s.deserializeNBT(c.get(e.getKey().toString()));
        persistentData = tag.m_128469_("ForgeData").m_6426_();
        m_7378_(tag);
    }
}
