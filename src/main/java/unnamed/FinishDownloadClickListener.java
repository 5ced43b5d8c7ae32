/*
 * End card download button: sends ACTION_VIDEO_ERROR, which becomes handler message 2000 with arg1
 * 3.
 */
package unnamed;

import android.view.View;

final class FinishDownloadClickListener implements View.OnClickListener {

    private AbstractUiFlow owner;

    FinishDownloadClickListener(AbstractUiFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        DebugLog.logDebug("FinishLayout Download Btn Click");
        owner.setProgress(AbstractUiFlow.ACTION_VIDEO_ERROR);
    }
}
