package unnamed;

import com.android.volley.Cache;

/**
 * Store of Cache.Entry values; put and get use the same String key.
 */
public abstract interface CacheStore {
    public abstract void clear();

    public abstract Cache.Entry get(String key);

    public abstract void put(String key, Cache.Entry entry);
}
