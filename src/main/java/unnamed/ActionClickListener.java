/*
 * Handles taps on a video ad screen's buttons, picking the action from the ButtonAction stored as
 * the clicked view's tag. The constructor fetches the ad's data map once from the AdManager
 * singleton by ad id. Each click then reads the target URL, the "fb" value, the listener and the
 * ad object from that map. Every handled action ends with a call to TWMAdActivity.a with the
 * activity, the ad id and a pair of code strings.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvinix.pt.adp.view.TWMAd;
import com.ixvinix.pt.adp.view.TWMAdActivity;
import com.ixvinix.pt.adp.view.TWMAdViewListener;
import com.ixvinix.pt.adp.view.internal.AdManager;

public final class ActionClickListener
        implements View.OnClickListener {
    private TWMAdActivity activity;
    private AdManager.Video adData;
    private String adId;

    public ActionClickListener(TWMAdActivity paramTWMAdActivity, String paramString) {
        this.activity = paramTWMAdActivity;
        this.adData = null;
        this.adId = paramString;
        // The result is cast to AdManager.Video, so the id must map to a video entry. onClick
        // reads adData with no null check, so the id must resolve before any click.
        this.adData = (AdManager.Video) AdManager.getInstance().get(this.adId);
    }

    @Override
    public final void onClick(View paramView) {
        // The tag must hold a ButtonAction; switching on a null tag throws NullPointerException.
        ButtonAction action = (ButtonAction) paramView.getTag();
        Intent localIntent = new Intent();
        TWMAdViewListener videoListener = (TWMAdViewListener) this.adData.get("videoListener");
        TWMAd ad = (TWMAd) this.adData.get("ad");
        switch (action)
        {
            // No current ButtonAction value reaches here, since each of the three constants has
            // its own case.
            default:
                return;
            case KNOW_MORE:
                // The VIEW intent carries the target URL as data and is resolved by whatever app
                // handles that URL.
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction("android.intent.action.VIEW");
                String str = (String) this.adData.get("targetUrl");
                new StringBuilder("targetUrl : ").append(str).toString();
                localIntent.setData(Uri.parse(str));
                // The listener is told before the intent starts, and only when both the listener
                // and the ad object are present.
                if ((videoListener != null) && (ad != null))
                    videoListener.onPresentScreen(ad);
                this.activity.startActivity(localIntent);
                TWMAdActivity.a(this.activity, this.adId, "C", "6");
                break;
            case CLOSE:
                TWMAdActivity.a(this.activity, this.adId, "I", "4");
                break;
            case SHARE_TO_FACEBOOK:
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction("android.intent.action.VIEW");
                // The stored "fb" value is appended unencoded as the u query parameter of the
                // Facebook sharer address.
                String facebookUrl = "http://www.facebook.com/sharer/sharer.php?u=" + this.adData.get("fb");
                new StringBuilder("facebookUrl : ").append(facebookUrl).toString();
                localIntent.setData(Uri.parse(facebookUrl));
                this.activity.startActivity(localIntent);
                TWMAdActivity.a(this.activity, this.adId, "F", "5");
                break;
        }
    }
}
