// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

// A loopback: the client and the server are in this program. A message is encoded with its id,
// decoded from the bytes and handled at once on the other side.
public class SimpleChannel {
    // The server player the local client controls: the sender of sendToServer, and the only
    // receiver of send (when null, every target counts as the local client).
    private static ServerPlayer localPlayer;
    public static void setLocalPlayer(ServerPlayer player) { localPlayer = player; }

    public record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                             BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    public final ResourceLocation name;
    // In registration order.
    public final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> IndexedMessageCodec.MessageHandler<M> registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                   BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        for (Message<?> m : messages) if (m.id == id || m.type == type) throw new IllegalStateException("message " + id + " / " + type + " already registered");
        messages.add(new Message<>(id, type, encoder, decoder, handler));
        return new IndexedMessageCodec.MessageHandler<>();
    }

    public <M> void sendToServer(M msg) { deliver(msg, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, localPlayer)); }

    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        if (localPlayer == null || target.reaches(localPlayer)) deliver(msg, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, NetworkEvent.Context ctx) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        Message<M> out = (Message<M>) find(m -> m.type == msg.getClass(), msg.getClass());
        buf.writeInt(out.id);
        out.encoder.accept(msg, buf);
        int id = buf.readInt();
        Message<Object> in = (Message<Object>) find(m -> m.id == id, id);
        in.handler.accept(in.decoder.apply(buf), () -> ctx);
    }

    private Message<?> find(Predicate<Message<?>> test, Object what) {
        for (Message<?> m : messages) if (test.test(m)) return m;
        throw new IllegalArgumentException("no message registered for " + what + " on " + name);
    }
}
