// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.server.level;

import java.util.function.Consumer;
import net.minecraft.world.entity.player.Player;

// No connection: what the player is told goes to Player.messages and to messageSink.
public class ServerPlayer extends Player {
    public static Consumer<String> messageSink = s -> {};

    public ServerPlayer(ServerLevel level) { super(level); }

    @Override protected void tell(String text) { super.tell(text); messageSink.accept(text); }
}
