package unnamed;

/**
 * Store of CacheEntry values; put and get use the same String key.
 */
public abstract interface CacheStore {
    public abstract void clear();

    public abstract CacheEntry get(String key);

    public abstract void put(String key, CacheEntry entry);
}
