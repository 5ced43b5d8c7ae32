/*
 * Control-channel WebSocket used to measure round-trip latency. QualityCheckTask sends timestamped
 * echo requests through send, and onMessage turns the echoed timestamp into a latency in
 * milliseconds. Other message types are ignored, and lifecycle callbacks become handler events.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ControlDataSource extends DataSource {
    /**
     * Stays -1 until the first echo reply arrives, and QualityCheckTask treats -1 as no
     * measurement yet.
     */
    public long latency;
    /**
     * Zero means no echo is outstanding. QualityCheckTask sets this when it sends an echo, and
     * onMessage clears it when the reply arrives.
     */
    public long echoSentTime;

    public ControlDataSource(Context context, String url, Handler handler) {
        super(context, url, handler);
        this.latency = -1;
        this.echoSentTime = 0;
    }

    @Override
    protected final void onClose(int code, String reason, boolean wasClean) {
        DebugLog.logErrorTagged("WebsocketCtrlDataSource", "onClose: " + code + ", " + reason + ", " + wasClean);
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("reason", reason);
            json.put("wasClean", wasClean);
        } catch (JSONException e) {
        }
        postEventWithData(1015, json);
    }

    @Override
    protected final void onError(Exception exception) {
        DebugLog.logDebugTagged("WebsocketCtrlDataSource", "onError: " + exception.toString());
    }

    @Override
    protected final void onMessage(ByteBuffer byteBuffer) {
        // Byte 1 selects the message type. Type 1 must carry an 8-byte big-endian timestamp at
        // offset 2; for example, a timestamp of 4880 received at 5000 gives a latency of 120.
        switch (byteBuffer.get(1)) {
            case (byte) 1:
                long sentTime = byteBuffer.getLong(2);
                this.latency = System.currentTimeMillis() - sentTime;
                this.echoSentTime = 0;
                return;
            default:
                return;
        }
    }

    @Override
    protected final void onConnect() {
        DebugLog.logDebugTagged("WebsocketCtrlDataSource", "onConnect");
        postEvent(1012);
    }

    @Override
    protected final void onOpen() {
        DebugLog.logDebugTagged("WebsocketCtrlDataSource", "onOpen");
        postEvent(1013);
    }
}
