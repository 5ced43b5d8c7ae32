/*
 * Ad card store button: logs the tap and sends ACTION_SKIP_AD, which becomes handler message 2000
 * with arg1 1.
 */
package unnamed;

import android.view.View;

final class StoreClickListener implements View.OnClickListener {

    private AbstractUiFlow owner;

    StoreClickListener(AbstractUiFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        DebugLog.logDebugTagged(AbstractUiFlow.TAG, "Store Btn clicked");
        owner.setProgress(AbstractUiFlow.ACTION_SKIP_AD);
    }
}
