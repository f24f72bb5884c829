// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;

// Attribute sets by entity type, filled by EntityAttributeCreationEvent / EntityAttributeModificationEvent.
public class DefaultAttributes {
    public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    public static AttributeSupplier get(EntityType<?> type) { return type == null ? null : SUPPLIERS.get(type); }
    public static void put(EntityType<?> type, AttributeSupplier s) { SUPPLIERS.put(type, s); }
}
