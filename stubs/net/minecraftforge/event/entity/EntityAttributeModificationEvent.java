// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    public boolean has(EntityType<? extends LivingEntity> type, Attribute attribute) {
        AttributeSupplier s = DefaultAttributes.get(type);
        return s != null && s.has(attribute);
    }
    // Adds (or replaces) the base value in the type's set, making the set if the type has none.
    public void add(EntityType<? extends LivingEntity> type, Attribute attribute, double value) {
        AttributeSupplier s = DefaultAttributes.get(type);
        DefaultAttributes.put(type, (s == null ? new AttributeSupplier.Builder() : new AttributeSupplier.Builder(s)).m_22268_(attribute, value).m_22265_());
    }
}
