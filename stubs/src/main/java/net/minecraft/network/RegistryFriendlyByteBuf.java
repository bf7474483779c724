// Stand-in for Minecraft's network buffer: bytes that one side writes and the other side reads.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteBuffer in;

    /** A buffer to write to. */
    public RegistryFriendlyByteBuf() {
        this(new byte[0]);
    }

    /** A buffer that reads the given bytes. */
    public RegistryFriendlyByteBuf(byte[] bytes) {
        in = ByteBuffer.wrap(bytes);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public void writeVarInt(int value) {
        // Seven bits a byte, lowest first; a set top bit means that another byte follows.
        while ((value & ~0x7F) != 0) {
            out.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte next = in.get();
            value |= (next & 0x7F) << shift;
            if (next >= 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    public void writeInt(int value) {
        out.writeBytes(ByteBuffer.allocate(4).putInt(value).array());
    }

    public int readInt() {
        return in.getInt();
    }

    public void writeFloat(float value) {
        writeInt(Float.floatToIntBits(value));
    }

    public float readFloat() {
        return in.getFloat();
    }

    /** Writes the UTF-8 bytes behind their count; a string of more than maxLength characters fails. */
    public void writeUtf(String text, int maxLength) {
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("String too big (" + text.length() + " characters, at most " + maxLength + ")");
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        out.writeBytes(bytes);
    }

    public String readUtf(int maxLength) {
        int length = readVarInt();
        // A character takes at most three bytes.
        if (length < 0 || length > maxLength * 3) throw new IllegalStateException("String too big (" + length + " bytes)");
        byte[] bytes = new byte[length];
        in.get(bytes);
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (text.length() > maxLength) throw new IllegalStateException("String too big (" + text.length() + " characters)");
        return text;
    }
} // class RegistryFriendlyByteBuf
