// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public class NetworkHooks {
    // The extra data of the last menu opened: what the client would read to build its side of the
    // menu (menu.getType().create(id, inventory, lastExtraData)).
    public static FriendlyByteBuf lastExtraData;

    // Closes the player's open menu, opens the provider's menu as the player's containerMenu and
    // writes the extra data.
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        if (player.m_5893_(provider).isEmpty()) return;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraData.accept(buf);
        lastExtraData = buf;
    }
}
