/*
 * Bridges Java-WebSocket client callbacks to the owning DataSource's protected hooks, which it can
 * call because both classes are in the same package. Callbacks arrive on the client's own thread.
 */
package unnamed;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

final class WebSocketAdapter extends WebSocketClient {
    private DataSource owner;

    WebSocketAdapter(DataSource dataSource, URI uri, Draft draft, Map<String, String> map, int i) {
        // The trailing int argument is ignored, and 0 is always passed as the connect timeout.
        super(uri, draft, map, 0);
        this.owner = dataSource;
    }

    @Override
    public final void onOpen(ServerHandshake handshake) {
        this.owner.onOpen();
    }

    @Override
    public final void onClose(int code, String reason, boolean wasClean) {
        this.owner.onClose(code, reason, wasClean);
    }

    @Override
    public final void onError(Exception exception) {
        this.owner.onError(exception);
    }

    @Override
    public final void onMessage(ByteBuffer byteBuffer) {
        // Each binary message is passed to the owner as received, so the owner's onMessage sees
        // the client's buffer itself.
        this.owner.onMessage(byteBuffer);
    }

    /** The streams send binary messages only. */
    @Override
    public final void onMessage(String message) {
    }
}
