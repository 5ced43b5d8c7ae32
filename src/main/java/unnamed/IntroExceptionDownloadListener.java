/*
 * Intro exception card download button: logs the tap and sends ACTION_INTRO_EXCEPTION_DOWNLOAD,
 * which becomes handler message 2000 with arg1 4.
 */
package unnamed;

import android.view.View;

final class IntroExceptionDownloadListener implements View.OnClickListener {

    private AbstractUiFlow owner;

    IntroExceptionDownloadListener(AbstractUiFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        DebugLog.logDebugTagged(AbstractUiFlow.TAG, "IntroExceptionCard Download Btn Click");
        owner.setProgress(AbstractUiFlow.ACTION_INTRO_EXCEPTION_DOWNLOAD);
    }
}
