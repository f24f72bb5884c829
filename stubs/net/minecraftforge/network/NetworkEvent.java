// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean handled;
        public Context(NetworkDirection direction, @Nullable ServerPlayer sender) { this.direction = direction; this.sender = sender; }
        // The player who sent a client-to-server packet; null for packets to the client.
        @Nullable public ServerPlayer getSender() { return sender; }
        // The loopback runs on the one main thread: the work runs at once.
        public CompletableFuture<Void> enqueueWork(Runnable work) { work.run(); return CompletableFuture.completedFuture(null); }
        public void setPacketHandled(boolean handled) { this.handled = handled; }
    }
}
