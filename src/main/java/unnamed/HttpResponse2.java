/*
 * Immutable holder for an HTTP response's raw body, headers and success flag. The two-argument
 * constructor delegates to the main one with success set to false.
 */
package unnamed;

import java.util.Map;

public final class HttpResponse2
{
    /** The raw data */
    public final byte[] data;

    public final Map headers;
    public final boolean success;

    public HttpResponse2(int taskId, byte[] data, Map headers,
            boolean success, long eventId)
    {
        this.data = data;
        this.headers = headers;
        this.success = success;
    }

    public HttpResponse2(byte[] data, Map headers)
    {
        this(200, data, headers, false, 0);
    }
}
