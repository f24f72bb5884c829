// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

// The factory builds the client side's menu from the extra data the server sent when opening it.
public class MenuType<T extends AbstractContainerMenu> {
    public interface Factory<T> { T create(int id, Inventory inventory, FriendlyByteBuf extraData); }

    private final Factory<T> factory;

    public MenuType(Factory<T> factory) { this.factory = factory; }
    public T create(int id, Inventory inventory, FriendlyByteBuf extraData) { return factory.create(id, inventory, extraData); }
}
