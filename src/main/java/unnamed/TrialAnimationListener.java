/*
 * When the trial animation ends, it posts removal of the trial card and intro card. Unlike the
 * fade-in listeners, it leaves the player view in place.
 */
package unnamed;

import android.view.animation.Animation;

final class TrialAnimationListener implements Animation.AnimationListener {

    private AbstractUiFlow owner;

    TrialAnimationListener(AbstractUiFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.handler.post(new RemoveTrialCardTask(owner));
        owner.removeIntroCard();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
