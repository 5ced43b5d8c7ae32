/*
 * Ad card close button: logs the tap and sends ACTION_CLOSE_AD, which becomes handler message 2001
 * with arg1 1.
 */
package unnamed;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    private AbstractUiFlow owner;

    CloseClickListener(AbstractUiFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DebugLog.logDebugTagged(AbstractUiFlow.TAG, "Close Btn clicked");
        owner.setProgress(AbstractUiFlow.ACTION_CLOSE_AD);
    }
}
