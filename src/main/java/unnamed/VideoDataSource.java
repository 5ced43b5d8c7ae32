/*
 * Receives the video stream over the inherited WebSocket and queues each binary message as a
 * ChunkBuffer for pollFrame, in the same way as its audio counterpart but with different event
 * codes. The totals are public so that QualityCheckTask can sample them.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频流数据集
 */
public final class VideoDataSource extends DataSource {
    public int byteCount = 0;
    /**
     * Counts received messages, not decoded pictures. Successive differences drive the congestion
     * test in QualityCheckTask, and the value 1 triggers the one-time event in onMessage.
     */
    public int frameCount = 0;
    private ConcurrentLinkedQueue<ChunkBuffer> frameQueue = null;

    public VideoDataSource(Context context, String url, Handler handler) {
        super(context, url, handler);
        this.frameQueue = new ConcurrentLinkedQueue();
    }

    /**
     * 连接已关闭时回调
     */
    @Override
    protected final void onClose(int code, String reason, boolean wasClean) {
        DebugLog.logDebugTagged("WebsocketVideoDataSource", "onClose: " + code + ", " + reason + ", " + wasClean);
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("reason", reason);
            json.put("wasClean", wasClean);
        } catch (JSONException ignored) {
        }
        postEventWithData(1003, json);
    }

    @Override
    protected final void onError(Exception exception) {
        DebugLog.logDebugTagged("WebsocketVideoDataSource", "onError: " + exception.toString());
    }

    @Override
    protected final void onMessage(ByteBuffer byteBuffer) {
        // The chunk spans the whole backing array, not just the buffer's remaining bytes.
        byte[] data = byteBuffer.array();
        this.frameCount++;
        this.byteCount += data.length;
        ChunkBuffer chunkBuffer = new ChunkBuffer(data, data.length);
        if (this.frameQueue != null) {
            this.frameQueue.offer(chunkBuffer);
        }
        if (this.frameCount == 1) {
            postEvent(1002);
        }
    }

    @Override
    public final ChunkBuffer pollFrame() {
        if (this.frameQueue != null) {
            return this.frameQueue.poll();
        }
        return null;
    }

    @Override
    public final void release() {
        super.release();
        // Runs after the blocking socket close. Afterwards pollFrame returns null and later
        // messages are not queued.
        this.frameQueue.clear();
        this.frameQueue = null;
    }

    @Override
    protected final void onConnect() {
        DebugLog.logDebugTagged("WebsocketVideoDataSource", "OnConnect");
        postEvent(1000);
    }

    @Override
    protected final void onOpen() {
        DebugLog.logDebugTagged("WebsocketVideoDataSource", "onOpen");
        postEvent(1001);
    }
}
