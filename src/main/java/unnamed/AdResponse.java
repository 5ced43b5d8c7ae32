/*
 * Wraps the ad request's JSON reply and reads values from it, returning defaults instead of
 * throwing. Every getter catches JSONException and prints it only when debug logging is on. The
 * fallbacks are null for strings and streams, 0 for integers, and 360 by 640 for the size. Stream
 * URLs sit in a nested streams object, and the store URL can be overridden through the public
 * storeUrl field.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponse {
    private JSONObject json = null;
    /**
     * When set, getStoreUrl returns this value instead of the JSON store_url value.
     */
    public String storeUrl = null;

    public AdResponse(JSONObject json) {
        this.json = json;
        System.currentTimeMillis();
        getExpireSeconds();
    }

    private JSONObject getSize() {
        JSONObject size = null;
        if (this.json != null) {
            try {
                size = this.json.getJSONObject("size");
            } catch (JSONException jsonException) {
                if (DebugLog.isDebugEnabled()) {
                    jsonException.printStackTrace();
                }
            }
        }
        return size;
    }

    /**
     * Takes a 10 second margin off the expire value when it exceeds 10: 70 gives 60, while 10 or 8
     * stay unchanged. A missing key gives 0. The controller schedules expiry with this many
     * seconds.
     */
    public final int getExpireSeconds() {
        int expire = getInt("expire");
        if (expire > 10) {
            return expire - 10;
        }
        return expire;
    }

    public final String getString(String key) {
        String value = null;
        if (this.json != null) {
            try {
                value = this.json.getString(key);
            } catch (JSONException jsonException) {
                if (DebugLog.isDebugEnabled()) {
                    jsonException.printStackTrace();
                }
            }
        }
        return value;
    }

    public final int getInt(String key) {
        int value = 0;
        if (this.json != null) {
            try {
                value = this.json.getInt(key);
            } catch (JSONException jsonException) {
                if (DebugLog.isDebugEnabled()) {
                    jsonException.printStackTrace();
                }
            }
        }
        return value;
    }

    public final String getStoreUrl() {
        return (this.storeUrl != null) ? this.storeUrl : getString("store_url");
    }

    public final int getWidth() {
        int width = 360;
        JSONObject size = this.getSize();
        if (size != null) {
            try {
                int tmpWidth = size.getInt("width");
                // A zero or negative width from the server is ignored, and the 360 default stays.
                if (tmpWidth > 0) {
                    width = tmpWidth;
                }
            } catch (JSONException jsonException) {
                if (DebugLog.isDebugEnabled()) {
                    jsonException.printStackTrace();
                }
            }
        }
        return width;
    }

    public String getStream(String key) {
        String stream = null;
        if (this.json != null) {
            try {
                // If the streams object is missing, this line throws, so every stream lookup
                // returns null.
                JSONObject streamsJsonObj = this.json.getJSONObject("streams");
                if (streamsJsonObj != null) {
                    stream = streamsJsonObj.getString(key);
                }
            } catch (JSONException jsonException) {
                if (DebugLog.isDebugEnabled()) {
                    jsonException.printStackTrace();
                }
            }
        }
        return stream;
    }

    public final int getHeight() {
        int height = 640;
        JSONObject size = this.getSize();
        if (size != null) {
            try {
                int tmp = size.getInt("height");
                // As with width, a non-positive value keeps the 640 default.
                if (tmp > 0) {
                    height = tmp;
                }
            } catch (JSONException jsonException) {
                if (DebugLog.isDebugEnabled()) {
                    jsonException.printStackTrace();
                }
            }
        }
        return height;
    }
}
