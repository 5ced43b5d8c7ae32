package unnamed;

/**
 * One message of a stream: its bytes and how many of them count.
 */
public final class ChunkBuffer {
    public final byte[] data;
    public final int size;

    public ChunkBuffer(byte[] data, int size) {
        this.data = data;
        this.size = size;
    }
}
