/*
 * Click handler for the video view that switches the activity to landscape, paints f's view black,
 * and moves b's view to the bottom centre.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixvinix.pt.adp.view.TWMAdActivity;

final class OrientationClickListener
        implements View.OnClickListener {
    private VideoMediaListener owner;

    OrientationClickListener(VideoMediaListener paramVideoMediaListener) {
        this.owner = paramVideoMediaListener;
    }

    @Override
    public final void onClick(View paramView) {
        int orientation = TWMAdActivity.e(this.owner.activity);
        new StringBuilder("getScreenOrientation : ").append(orientation).toString();
        // When e returns 0 or 8, which are ActivityInfo's landscape and reverse-landscape
        // constants, the click does nothing.
        if ((orientation == 0) || (orientation == 8))
            return;
        // 0 is SCREEN_ORIENTATION_LANDSCAPE.
        this.owner.activity.setRequestedOrientation(0);
        // -16777216 is 0xFF000000, opaque black.
        TWMAdActivity.f(this.owner.activity).setBackgroundColor(-16777216);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Rules 14 and 12 are
        // CENTER_HORIZONTAL and ALIGN_PARENT_BOTTOM.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(14);
        params.addRule(12);
        TWMAdActivity.b(this.owner.activity).setLayoutParams(params);
    }
}
