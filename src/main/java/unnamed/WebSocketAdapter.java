package unnamed;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Each overload forwards to the matching on* hook of the owning DataSource.
 */
final class WebSocketAdapter extends abf {
    private DataSource owner;

    /**
     * The last argument is ignored, and 0 is always passed on.
     */
    WebSocketAdapter(DataSource dataSource, URI uri, abh draft, Map<String, String> map, int i) {
        super(uri, draft, map, 0);
        this.owner = dataSource;
    }

    @Override
    public final void a() {
        this.owner.onOpen();
    }

    @Override
    public final void a(int code, String reason, boolean wasClean) {
        this.owner.onClose(code, reason, wasClean);
    }

    @Override
    public final void a(Exception exception) {
        this.owner.onError(exception);
    }

    @Override
    public final void a(ByteBuffer byteBuffer) {
        this.owner.onMessage(byteBuffer);
    }
}
