/*
 * Mutable ad settings tied to a context, defaulting to banner, portrait, size type 2 and an empty
 * auid.
 */
package unnamed;

import android.content.Context;

public final class AdConfig {
    public Context context;
    public int sizeType = 2;
    public String adType = "banner";
    public String orientation = "portrait";
    public String auid = "";

    public AdConfig(Context context) {
        this.context = context;
    }
}
