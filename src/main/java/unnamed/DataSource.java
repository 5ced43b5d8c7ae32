/*
 * Base class for the WebSocket streams. Subclasses override the protected hooks, which a
 * WebSocketAdapter calls from the client's callbacks, and they report through the shared Handler.
 * Calls follow a fixed order: connect builds a fresh client with identifying headers but does not
 * dial; open starts the connection and fires onConnect right away; send and isConnected work on
 * that client; release blocks until the client is closed and then drops the context and handler.
 * Subclasses that produce frames override pollFrame, which returns null by default.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.channels.NotYetConnectedException;
import java.util.HashMap;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.json.JSONObject;

public abstract class DataSource {
    protected final String url;
    protected WebSocketClient client;
    protected Handler handler;
    protected Context context;

    public DataSource(Context context, String url, Handler handler) {
        this.client = null;
        this.handler = null;
        this.context = context;
        this.url = url;
        this.handler = handler;
    }

    public void connect() {
        // An already open client is closed before it is replaced, so calling connect again swaps
        // in a new client that is not yet connected.
        if (this.client != null && this.client.getConnection().isOpen()) {
            this.client.close();
        }
        URI uri = URI.create(this.url);
        Context context = this.context;
        // Raw map filled with device details from DeviceUtils. These values are sent as handshake
        // headers.
        HashMap headers = new HashMap();
        headers.put("vm5_package_name", DeviceUtils.getPackageName(context));
        headers.put("vm5_version", "SDK_AD_NW_android_2.0");
        headers.put("vm5_user_agent", DeviceUtils.getUserAgent());
        headers.put("vm5_client_id", DeviceUtils.getClientId(context));
        headers.put("vm5_network_type", DeviceUtils.getNetworkType(context));
        this.client = new WebSocketAdapter(this, uri, new Draft_6455(), headers, 0);
    }

    protected void onConnect() {
    }

    protected void onOpen() {
    }

    protected void onMessage(ByteBuffer byteBuffer) {
    }

    protected void onClose(int code, String reason, boolean wasClean) {
    }

    protected void onError(Exception exception) {
    }

    /**
     * Both post helpers do nothing once release has cleared the handler, so any event posted after
     * release is dropped.
     */
    protected void postEventWithData(int what, JSONObject json) {
        if (this.handler != null) {
            this.handler.sendMessage(this.handler.obtainMessage(what, json));
        }
    }

    protected void postEvent(int what) {
        if (this.handler != null) {
            this.handler.sendEmptyMessage(what);
        }
    }

    public ChunkBuffer pollFrame() {
        return null;
    }

    /**
     * Does nothing before connect has built a client. onConnect runs as soon as connecting starts,
     * ahead of onOpen, which the client delivers later.
     */
    public void open() {
        if (this.client != null) {
            this.client.connect();
            onConnect();
        }
    }

    public void send(ByteBuffer byteBuffer) {
        if (this.client == null || byteBuffer == null) {
            DebugLog.logErrorTagged("WebsocketDataSource", "writeDate: invalid.");
            return;
        }
        try {
            // Sends the entire backing array, so callers allocate buffers of exactly the message
            // size. If the socket is not connected, the failure is logged and the message is lost.
            this.client.send(byteBuffer.array());
        } catch (NotYetConnectedException e) {
            DebugLog.logErrorTagged("WebsocketDataSource", "writeDate: NotYetConnectedException.");
        } catch (WebsocketNotConnectedException e) {
            DebugLog.logErrorTagged("WebsocketDataSource", "writeDate: WebsocketNotConnectedException.");
        }
    }

    public boolean isConnected() {
        return this.client != null && this.client.isOpen();
    }

    /**
     * Blocks the calling thread in 1-second steps, retrying close() and a forced close until
     * client.isClosed() is true. The number of attempts is not limited.
     */
    public void release() {
        if (this.client != null) {
            while (true) {
                this.client.close();
                try {
                    Thread.sleep(1000L); // 等待1s关闭
                } catch (InterruptedException e) {
                    if (DebugLog.isDebugEnabled()) {
                        e.printStackTrace();
                    }
                }
                if (this.client.isClosed()) {
                    DebugLog.logInfoTagged("WebsocketDataSource", "mWebSocketClient is closed!");
                    this.client = null;
                    break;
                }
                DebugLog.logDebugTagged("WebsocketDataSource", "mWebSocketClient is closing: " + this.client.getReadyState());
                // Retries with the normal closure code 1000 when the plain close has not taken
                // effect within the one-second wait.
                this.client.close(1000, "Force closing");
                DebugLog.logDebugTagged("WebsocketDataSource", "mWebSocketClient is forced to close: " + this.client.getReadyState() + "/" + this.client.isClosed());
            }
        }
        // Cleared only after the socket is closed, so events from the closing handshake can still
        // be posted.
        this.context = null;
        this.handler = null;
    }
}
