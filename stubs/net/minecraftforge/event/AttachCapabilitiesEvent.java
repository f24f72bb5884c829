// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.event;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.GenericEvent;

// Posted as new AttachCapabilitiesEvent<>(Entity.class, entity): reaches listeners declared for AttachCapabilitiesEvent<Entity>.
public class AttachCapabilitiesEvent<T> extends GenericEvent<T> {
    private final T object;
    private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
    public AttachCapabilitiesEvent(Class<T> type, T object) { super(type); this.object = object; }
    public T getObject() { return object; }
    public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
        if (caps.putIfAbsent(key, provider) != null) throw new IllegalStateException("duplicate capability key " + key);
    }
    public Map<ResourceLocation, ICapabilityProvider> getCapabilities() { return caps; }
}
