/*
 * Tracking event built only from the given context, with an eventName of null.
 */
package unnamed;

import android.content.Context;

import com.vm5.adn.api.AdnView;

public final class AdnSessionInfoAlt extends TrackEvent {
    public AdnSessionInfoAlt(AdnView adnView, Context context) {
        super(context);
    }

    @Override
    public final String eventName() {
        return null;
    }

}
