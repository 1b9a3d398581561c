/*
 * Growable write buffer over a heap ByteBuffer: every put first calls checkCapacity, which swaps
 * in a larger copy when space runs short. Writes are big-endian, the ByteBuffer default. getArray
 * copies the written bytes out, while nioBuffer wraps the current backing array.
 */
package caltetra.com.coinparty.modular.mpush.util;

import java.nio.ByteBuffer;

/**
 * 可自动扩容的写缓冲，消息编码和写包都用它
 */
public final class ByteBuf {
    private ByteBuffer tmpNioBuf;

    private ByteBuf(int capacity) {
        this.tmpNioBuf = ByteBuffer.allocate(capacity);
    }

    public static ByteBuf allocate(int capacity) {
        return new ByteBuf(capacity);
    }

    public ByteBuf put(byte b) {
        checkCapacity(1).put(b);
        return this;
    }

    public ByteBuf put(byte[] value) {
        checkCapacity(value.length).put(value);
        return this;
    }

    public ByteBuf putShort(int value) {
        // Only the low 16 bits are kept, so 65535 is stored as 0xFFFF, which decodeBytes reads
        // back as 65535.
        checkCapacity(2).putShort((short) value);
        return this;
    }

    public ByteBuf putInt(int value) {
        checkCapacity(4).putInt(value);
        return this;
    }

    public ByteBuf putLong(long value) {
        checkCapacity(8).putLong(value);
        return this;
    }

    /**
     * 已写入的字节
     */
    public byte[] getArray() {
        byte[] array = new byte[tmpNioBuf.position()];
        System.arraycopy(tmpNioBuf.array(), 0, array, 0, array.length);
        return array;
    }

    /**
     * 写出用：从头到已写入位置的视图
     */
    public ByteBuffer nioBuffer() {
        return ByteBuffer.wrap(tmpNioBuf.array(), 0, tmpNioBuf.position());
    }

    public ByteBuf clear() {
        tmpNioBuf.clear();
        return this;
    }

    private ByteBuffer checkCapacity(int minWritableBytes) {
        if (tmpNioBuf.remaining() < minWritableBytes) {
            // Doubling alone may not be enough. Capacity 128 at position 120 needing 10 gives
            // max(256, 130) = 256, while position 0 needing 300 gives max(256, 300) = 300.
            int newCapacity = Math.max(tmpNioBuf.capacity() * 2, tmpNioBuf.position() + minWritableBytes);
            ByteBuffer newBuffer = ByteBuffer.allocate(newCapacity);
            // flip limits the copy to the written bytes, and the new buffer carries on from the
            // same position.
            tmpNioBuf.flip();
            newBuffer.put(tmpNioBuf);
            tmpNioBuf = newBuffer;
        }
        return tmpNioBuf;
    }
}
