/*
 * Mutable cache settings with defaults of a 50 MiB maximum size, no clearing on start and caching
 * disabled; VideoCache.create returns null unless enabled is set.
 */
package unnamed;

public final class CacheConfig {

    public int maxSize;
    public boolean clearOnStart;
    public boolean enabled;
    public String directoryName;

    public CacheConfig(String dirName) {
        maxSize = 50 * 1024 * 1024;
        clearOnStart = false;
        enabled = false;
        directoryName = dirName;
    }

}
