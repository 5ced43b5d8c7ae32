/*
 * Exception card download button: sends ACTION_EXCEPTION_DOWNLOAD, which becomes handler message
 * 2000 with arg1 5.
 */
package unnamed;

import android.view.View;

final class ExceptionDownloadListener implements View.OnClickListener {

    private AbstractUiFlow owner;

    ExceptionDownloadListener(AbstractUiFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        DebugLog.logDebug("ExceptionCard Download Btn Click");
        owner.setProgress(AbstractUiFlow.ACTION_EXCEPTION_DOWNLOAD);
    }
}
