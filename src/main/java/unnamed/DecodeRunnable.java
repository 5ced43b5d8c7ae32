/*
 * Decode loop run on the renderer's own thread. It pulls frame chunks from the renderer's source
 * and splits each chunk at positions found by BlurUtil.indexOfStartCode. Each piece is queued into
 * the renderer's MediaCodec, and a decoded output buffer is released to rendering when it holds
 * data. The loop ends when the renderer's stopRequested flag is seen between chunks, or when an
 * exception is thrown. Event 1201 is posted only after an exception, and event 1202 is posted from
 * the finally block whenever the loop exits.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

final class DecodeRunnable implements Runnable {
    private MediaCodecVideoRenderer renderer;

    private DecodeRunnable(MediaCodecVideoRenderer local) {
        renderer = local;
    }

    DecodeRunnable(MediaCodecVideoRenderer local, byte unused) {
        this(local);
    }

    @Override
    public final void run() {
        try {
            // Input buffers are fetched once before the loop; the index returned by
            // dequeueInputBuffer selects from this array.
            ByteBuffer[] inputBuffers = renderer.codec.getInputBuffers();
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            byte[] EMPTY_BYTE_ARRAY = new byte[0];
            byte[] snBuffer1 = EMPTY_BYTE_ARRAY;
            byte[] snBuffer2 = EMPTY_BYTE_ARRAY;
            ChunkBuffer snBuffer4 = null;
            do {
                if (renderer.stopRequested) {
                    break;
                }
                ChunkBuffer nextChunkBuffer = renderer.source.pollFrame();
                if (nextChunkBuffer == null) {
                    // When no chunk is ready and none has been held yet, the thread sleeps 30 ms
                    // and polls again; an interrupt during that sleep is ignored.
                    if (snBuffer4 == null) {
                        try {
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                        }
                        continue;
                    }
                    nextChunkBuffer = snBuffer4;
                }

                byte[] chunk = nextChunkBuffer.data;
                int chunkSize = nextChunkBuffer.size;
                int offset;
                // Each chunk is fed from its start. The first chunk also creates the held buffer
                // that later null polls fall back to.
                if (snBuffer4 == null) {
                    offset = 0;
                    snBuffer4 = new ChunkBuffer(snBuffer2, snBuffer2.length);
                } else {
                    offset = 0;
                }
                // Feed the chunk to the codec one NAL unit at a time
                while (chunkSize != 0 && offset < chunkSize) {
                    // The search starts at offset + 2 so that the start code at the current offset
                    // is not found again. A returned position p ends the piece at p - 4, and no
                    // match sends the rest of the chunk. Example: offset 0 and p = 120 queue 116
                    // bytes (indices 0 to 115); the next offset is 116 and the next search starts
                    // at 118.
                    int nPos = BlurUtil.indexOfStartCode(chunk, snBuffer1, offset + 2, chunkSize);
                    if (nPos == -1)
                        nPos = chunkSize;
                    else
                        nPos -= 4;

                    // Waits up to 10000 microseconds for a free input buffer. If none is free, the
                    // result is logged and the same piece is retried, because offset is not
                    // advanced.
                    int inputBufferIndex = renderer.codec.dequeueInputBuffer(10000);
                    if (inputBufferIndex >= 0) {
                        ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                        ((Buffer) inputBuffer).clear();
                        inputBuffer.put(chunk, offset, nPos - offset);
                        // Presentation time and flags are both passed as 0.
                        renderer.codec.queueInputBuffer(inputBufferIndex, 0, nPos - offset, 0, 0);
                        // At most one output buffer is drained per queued input, with the same
                        // 10000-microsecond wait; negative results are skipped.
                        int outIndex = renderer.codec.dequeueOutputBuffer(bufferInfo, 10000);
                        if (outIndex >= 0) {
                            boolean doRender;
                            if (bufferInfo.size != 0)
                                doRender = true;
                            else
                                doRender = false;
                            // Only non-empty output is rendered to the surface; empty buffers are
                            // released without display.
                            renderer.codec.releaseOutputBuffer(outIndex, doRender);
                        }
                        offset = nPos;
                    } else {
                        DebugLog.logErrorTagged("MediaCodecVideoTrackRenderer", (new StringBuilder("Video codec: dequeueInputBuffer inIndex = ")).append(inputBufferIndex).toString());
                    }
                }
            } while (true);
        } catch (Exception e) {
            DebugLog.logDebugTagged("MediaCodecVideoTrackRenderer", (new StringBuilder("Exception found in decodeThread: ")).append(e.getMessage()).toString());
            renderer.postEvent(1201);
        } finally {
            renderer.postEvent(1202);
        }
    }

}
