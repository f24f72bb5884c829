// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.item;

// Only the type Player.drop returns: dropped stacks are kept in Player.dropped, not made into entities.
public class ItemEntity {
}
