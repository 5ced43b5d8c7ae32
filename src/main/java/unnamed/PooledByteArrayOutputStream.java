/*
 * ByteArrayOutputStream whose backing arrays are borrowed from and returned to a BufferPool. Every
 * write first makes room, swapping to a larger pooled buffer when needed. close hands the current
 * buffer back and drops the reference.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayOutputStream
        extends ByteArrayOutputStream {
    private final BufferPool pool;

    public PooledByteArrayOutputStream(BufferPool paramPool, int paramInt) {
        this.pool = paramPool;
        // At least 256 bytes are requested; for example, a size hint of 10 asks the pool for 256.
        this.buf = paramPool.getBuffer(Math.max(paramInt, 256));
    }

    // Swaps in a pooled buffer twice the needed size when the current one is too small.
    private void ensureCapacity(int paramInt) {
        if (this.count + paramInt > this.buf.length) {
            // Asks for double the total need. With count 300 and a 100-byte write it requests 800
            // bytes, copies the 300 written bytes, then returns the old buffer.
            byte[] arrayOfByte = this.pool.getBuffer(2 * (paramInt + this.count));
            System.arraycopy(this.buf, 0, arrayOfByte, 0, this.count);
            this.pool.returnBuffer(this.buf);
            this.buf = arrayOfByte;
        }
    }

    @Override
    public final void close()
            throws IOException {
        this.pool.returnBuffer(this.buf);
        // With buf null, the stream cannot be written to after close.
        this.buf = null;
        super.close();
    }

    @Override
    public final void finalize() {
        this.pool.returnBuffer(this.buf);
    }

    @Override
    public final synchronized void write(int paramInt) {
        ensureCapacity(1);
        super.write(paramInt);
    }

    @Override
    public final synchronized void write(byte[] paramArrayOfByte, int paramInt1, int paramInt2) {
        ensureCapacity(paramInt2);
        super.write(paramArrayOfByte, paramInt1, paramInt2);
    }
}
