// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class LivingEntityUseItemEvent extends LivingEvent {
    private final ItemStack item;
    public LivingEntityUseItemEvent(LivingEntity entity, ItemStack item) { super(entity); this.item = item; }
    public ItemStack getItem() { return item; }

    // Posted when an item's use finishes; result is what the entity ends up holding.
    public static class Finish extends LivingEntityUseItemEvent {
        private final ItemStack result;
        public Finish(LivingEntity entity, ItemStack item, int duration, ItemStack result) { super(entity, item); this.result = result; }
        public ItemStack getResultStack() { return result; }
    }
}
