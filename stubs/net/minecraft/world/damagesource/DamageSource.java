// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    @Nullable private final Entity direct, causing;

    public DamageSource(Holder<DamageType> type) { this(type.m_203334_(), null, null); }
    public DamageSource(DamageType type, @Nullable Entity direct, @Nullable Entity causing) { this.type = type; this.direct = direct; this.causing = causing; }

    public DamageType type() { return type; }
    // getEntity: the entity responsible
    @Nullable public Entity m_7639_() { return causing; }
    // getDirectEntity: the entity that hit
    @Nullable public Entity m_7640_() { return direct; }
    // is(ResourceKey)
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.key().equals(key); }
    public String toString() { return "DamageSource(" + type + ")"; }
}
