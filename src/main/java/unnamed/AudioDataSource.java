/*
 * Receives the audio stream over the inherited WebSocket and stores each binary message as one
 * ChunkBuffer in a lock-free queue. The socket's callback thread adds chunks through onMessage
 * while a consumer, such as the decode loop, removes them through pollFrame, so both sides can run
 * at the same time. Running packet and byte totals are kept for quality sampling. Lifecycle
 * callbacks become handler events, and close details are packed into a JSON payload.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音频流数据获取类
 */
public final class AudioDataSource extends DataSource {
    /**
     * Cumulative payload bytes since construction. The quality check reads this value and
     * subtracts successive samples to get per-interval figures.
     */
    public int byteCount;
    private ConcurrentLinkedQueue<ChunkBuffer> frameQueue;
    /**
     * Private and never reset in this class, so the first-packet event below fires only once for
     * the lifetime of each object.
     */
    private int packetCount;

    public AudioDataSource(Context context, String url, Handler handler) {
        super(context, url, handler);
        this.frameQueue = null;
        this.packetCount = 0;
        this.byteCount = 0;
        this.frameQueue = new ConcurrentLinkedQueue<>();
    }

    /**
     * 连接关闭时回调
     */
    @Override
    protected final void onClose(int code, String reason, boolean wasClean) {
        DebugLog.logDebugTagged("WebsocketAudioDataSource", "onClose: " + code + ", " + reason + ", " + wasClean);
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("reason", reason);
            json.put("wasClean", wasClean);
        } catch (JSONException ignored){}
        postEventWithData(1009, json);
    }

    @Override
    protected final void onError(Exception exception) {
        DebugLog.logDebugTagged("WebsocketAudioDataSource", "onError: " + exception.toString());
    }

    @Override
    protected final void onMessage(ByteBuffer byteBuffer) {
        // array() hands over the whole backing array, so the chunk length is the length of that
        // array, not the buffer's remaining bytes.
        byte[] data = byteBuffer.array();
        this.packetCount++;
        this.byteCount += data.length;
        ChunkBuffer chunkBuffer = new ChunkBuffer(data, data.length);
        if (this.frameQueue != null) {
            this.frameQueue.offer(chunkBuffer);
        }
        if (this.packetCount == 1) {
            postEvent(1008);
        }
    }

    /**
     * 取出一帧数据
     */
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
        // super.release() blocks until the socket reports closed. After this, pollFrame returns
        // null and any later message is dropped by the null check in onMessage.
        this.frameQueue.clear();
        this.frameQueue = null;
    }

    /**
     * 事件回调
     */
    @Override
    protected final void onConnect() {
        DebugLog.logDebugTagged("WebsocketAudioDataSource", "OnConnect");
        postEvent(1006);
    }

    @Override
    protected final void onOpen() {
        DebugLog.logDebugTagged("WebsocketAudioDataSource", "onOpen");
        postEvent(1007);
    }
}
