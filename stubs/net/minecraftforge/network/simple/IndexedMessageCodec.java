// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.network.simple;

public class IndexedMessageCodec {
    // What registerMessage returns; the channel keeps its own list of messages.
    public static class MessageHandler<M> {}
}
