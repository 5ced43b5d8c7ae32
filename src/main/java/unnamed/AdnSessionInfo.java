/*
 * Tracking event built only from the given context; its eventName returns null.
 */
package unnamed;

import android.content.Context;

import com.vm5.adn.api.AdnView;

public final class AdnSessionInfo extends TrackEvent {
    public AdnSessionInfo(AdnView adnView, Context context) {
        super(context);
    }

    @Override
    public final String eventName() {
        return null;
    }

}
