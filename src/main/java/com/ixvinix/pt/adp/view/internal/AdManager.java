package com.ixvinix.pt.adp.view.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide store of the ad units (keyed by tx id) and of a few shared flags.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private final Map<String, Object> entries = Collections.synchronizedMap(new HashMap<String, Object>());

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** The caller names the type: ad units, Boolean flags and ads share the store. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) entries.get(key);
    }

    public void put(String key, Object value) {
        entries.put(key, value);
    }

    public void remove(String key) {
        entries.remove(key);
    }

    /** The values of one ad: listener, URLs, reply fields and state flags. */
    public static class BaseAdUnit {
        private final Map<String, Object> values = Collections.synchronizedMap(new HashMap<String, Object>());

        BaseAdUnit(AdManager manager, String adUnitId) {
            values.put("adUnitId", adUnitId);
        }

        public Object get(String key) {
            return values.get(key);
        }

        public void put(String key, Object value) {
            values.put(key, value);
        }
    }

    public static final class Banner extends BaseAdUnit {
        public Banner(AdManager manager, String adUnitId) {
            super(manager, adUnitId);
        }
    }

    public static final class Interstitial extends BaseAdUnit {
        public Interstitial(AdManager manager, String adUnitId) {
            super(manager, adUnitId);
        }
    }

    public static final class Video extends BaseAdUnit {
        public Video(AdManager manager, String adUnitId) {
            super(manager, adUnitId);
        }
    }
}
