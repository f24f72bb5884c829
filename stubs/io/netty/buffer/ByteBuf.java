// Stand-in for the host (its networking library, which FriendlyByteBuf extends): not the real class, only what the mod needs.
package io.netty.buffer;

// Only the type that the host's FriendlyByteBuf write methods return.
public abstract class ByteBuf {
}
