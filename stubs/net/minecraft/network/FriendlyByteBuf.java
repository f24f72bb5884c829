// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

// A growable byte array read back in write order.
public class FriendlyByteBuf extends ByteBuf {
    private byte[] bytes = new byte[32];
    private int writerIndex, readerIndex;

    private ByteBuffer out(int n) {
        if (writerIndex + n > bytes.length) bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, writerIndex + n));
        ByteBuffer x = ByteBuffer.wrap(bytes, writerIndex, n); writerIndex += n; return x;
    }
    private ByteBuffer in(int n) {
        if (readerIndex + n > writerIndex)
            throw new IndexOutOfBoundsException("read " + n + " bytes, " + (writerIndex - readerIndex) + " left");
        ByteBuffer x = ByteBuffer.wrap(bytes, readerIndex, n); readerIndex += n; return x;
    }

    public ByteBuf writeInt(int v) { out(4).putInt(v); return this; }
    public ByteBuf writeFloat(float v) { out(4).putFloat(v); return this; }
    public ByteBuf writeBoolean(boolean v) { out(1).put((byte) (v ? 1 : 0)); return this; }
    /**
     * The length prefix is a 4-byte int here, whereas the real class writes a VarInt and rejects
     * strings over 32767 characters.
     */
    public FriendlyByteBuf m_130070_(String s) { byte[] a = s.getBytes(StandardCharsets.UTF_8); writeInt(a.length); out(a.length).put(a); return this; }
    public int readInt() { return in(4).getInt(); }
    public float readFloat() { return in(4).getFloat(); }
    public boolean readBoolean() { return in(1).get() != 0; }
    public String m_130277_() { int n = readInt(); byte[] a = new byte[n]; in(n).get(a); return new String(a, StandardCharsets.UTF_8); }
}
