/*
 * A tap on the intro card sends ACTION_ADCARD_CLOSE, which becomes handler message 2005 with no
 * arguments.
 */
package unnamed;

import android.view.View;

final class IntroClickListener implements View.OnClickListener {

    private AbstractUiFlow owner;

    IntroClickListener(AbstractUiFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.setProgress(AbstractUiFlow.ACTION_ADCARD_CLOSE);
    }
}
