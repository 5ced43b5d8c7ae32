/*
 * Collects loader settings with defaults of 3 retries, both PRIMARY and SECONDARY codec flags, a
 * limit of -1, one thread, and empty title and subtitle; build copies the numeric settings into a
 * new LoadOptions.
 */
package unnamed;

public final class LoadOptionsBuilder {
    public int maxRetries;
    public String subtitle;
    public String tag;
    int flags;
    int limit;
    private boolean hasLimit;
    private int index;
    int threads;
    public String title;

    public LoadOptionsBuilder() {
        hasLimit = false;
        maxRetries = 3;
        tag = null;
        flags = CodecFlags.PRIMARY | CodecFlags.SECONDARY;
        limit = -1;
        title = "";
        subtitle = "";
        threads = 1;
        index = 0;
    }

    public final LoadOptions build() {
        return new LoadOptions(this, (byte) 0);
    }
}
