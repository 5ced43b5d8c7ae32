/*
 * Background loop that feeds queued audio chunks from the renderer's source into its MediaCodec
 * and writes decoded PCM to its AudioTrack until stopRequested is set. Each pass polls one chunk
 * and sleeps briefly if none is waiting. Otherwise it reads a frame length from the chunk header,
 * submits only that many bytes, and then tries once to drain one output buffer. Any exception ends
 * the loop and posts event 1203, and event 1204 is always posted when the loop ends.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

final class DecodeTask implements Runnable {
    private AudioTrackRenderer renderer;

    private DecodeTask(AudioTrackRenderer renderer) {
        this.renderer = renderer;
    }

    DecodeTask(AudioTrackRenderer renderer, byte accessTag) {
        this(renderer); // Note: accessTag can be ignored
    }

    @Override
    public final void run() {
        try {
            ByteBuffer[] inputBuffers = this.renderer.codec.getInputBuffers();
            ByteBuffer[] outputBuffers = this.renderer.codec.getOutputBuffers();
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // Half of one sample period in microseconds, used as milliseconds: 44100 Hz gives
            // 1000000/44100 = 22, then 11 ms. A sample rate of zero throws here and ends the task
            // through the catch.
            long sleepMs = (1000000 / this.renderer.sampleRate) / 2;
            while (!this.renderer.stopRequested) {
                ChunkBuffer frame = this.renderer.source.pollFrame();
                if (frame == null) {
                    try {
                        Thread.sleep(sleepMs);
                    } catch (InterruptedException ignored) {
                    }
                } else {
                    int remaining = frame.size;
                    if (remaining != 0) {
                        byte[] data = frame.data;
                        // Chunks under 7 bytes are too short to hold the header bytes read below,
                        // so they are logged and skipped.
                        if (remaining < 7) {
                            DebugLog.logErrorTagged("MediaCodecAudioTrackRenderer", "mAudioData Pass => remaining = " + remaining);
                        } else {
                            // 从帧头中解析帧长度
                            int frameLength = ByteBuffer.wrap(new byte[]{0, 0, (byte) ((data[3] & 3) << 3 | (data[4] & 224) >> 5), (byte) ((data[4] & 31) << 3 | (data[5] & 224) >> 5)}).getInt();
                            // frameLength combines the low 2 bits of data[3], all of data[4] and
                            // the top 3 bits of data[5] into a 13-bit value; for example, 0x01,
                            // 0x20, 0x00 gives 2048 + 256 = 2304. Chunks shorter than frameLength
                            // are skipped, and longer ones lose their tail.
                            if (remaining < frameLength) {
                                DebugLog.logDebugTagged("MediaCodecAudioTrackRenderer", "mAudioData Pass 2 => remaining = " + remaining + ", frameLen = " + frameLength);
                            } else {
                                // Waits up to 10 ms for an input slot. If no slot frees up, the
                                // chunk is dropped and is not retried.
                                int dequeueInputBuffer = this.renderer.codec.dequeueInputBuffer(10000);
                                if (dequeueInputBuffer >= 0) {
                                    ByteBuffer inputBuffer = inputBuffers[dequeueInputBuffer];
                                    inputBuffer.clear();
                                    inputBuffer.put(data, 0, frameLength);
                                    this.renderer.codec.queueInputBuffer(dequeueInputBuffer, 0, frameLength, 0, 0);
                                    // At most one output buffer is drained for each submitted
                                    // chunk, again waiting up to 10 ms.
                                    int dequeueOutputBuffer = this.renderer.codec.dequeueOutputBuffer(bufferInfo, 10000);
                                    if (dequeueOutputBuffer >= 0) {
                                        ByteBuffer outputBuffer = outputBuffers[dequeueOutputBuffer];
                                        byte[] pcm = new byte[bufferInfo.size];
                                        outputBuffer.get(pcm);
                                        outputBuffer.clear();
                                        // PCM reaches the track only when audio is enabled and the
                                        // track is playing. Otherwise the decoded data is
                                        // discarded, but the buffer is still released back to the
                                        // codec.
                                        if (pcm.length > 0 && this.renderer.audioEnabled && this.renderer.audioTrack.getPlayState() == 3) {
                                            this.renderer.audioTrack.write(pcm, 0, pcm.length);
                                        }
                                        this.renderer.codec.releaseOutputBuffer(dequeueOutputBuffer, false);
                                    } else if (dequeueOutputBuffer == -3) {
                                        // The cached output array is refreshed so that later
                                        // indices map to the current buffers.
                                        outputBuffers = this.renderer.codec.getOutputBuffers();
                                        DebugLog.logInfoTagged("MediaCodecAudioTrackRenderer", "output buffers have changed.");
                                    }
                                } else {
                                    DebugLog.logInfoTagged("MediaCodecAudioTrackRenderer", "mAudioCodec dequeueInputBuffer inIndex = " + dequeueInputBuffer);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.logDebugTagged("MediaCodecAudioTrackRenderer", "Exception found in decodeThread: " + e.getMessage());
            this.renderer.postEvent(1203);
        } finally {
            this.renderer.postEvent(1204);
        }
    }
}
