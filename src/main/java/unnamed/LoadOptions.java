/*
 * Snapshot of a LoadOptionsBuilder's maxRetries, flags, limit and threads, taken at build time,
 * with count starting at 0. Building any instance also resets the static initialized flag, which
 * all instances share, to false.
 */
package unnamed;

public final class LoadOptions {

     int maxRetries;
     int limit;
     public int flags;
     public int count;
     public int threads;
     public static boolean initialized;

    private LoadOptions(LoadOptionsBuilder builder) {
        initialized = false;
        maxRetries = builder.maxRetries;
        String str1 = builder.tag;
        flags = builder.flags;
        String str2 = builder.title;
        limit = builder.limit;
        String str3 = builder.subtitle;
        threads = builder.threads;
        count = 0;
    }

    LoadOptions(LoadOptionsBuilder builder, byte unused) {
        this(builder);
    }

}
