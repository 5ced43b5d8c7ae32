/*
 * When the exception card finishes fading in, it posts removal of the trial card, intro card and
 * player view, then shows the exception card at once, before those removals run.
 */
package unnamed;

import android.view.animation.Animation;

final class ExceptionFadeInListener implements Animation.AnimationListener {

    private AbstractUiFlow owner;

    ExceptionFadeInListener(AbstractUiFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.handler.post(new RemoveTrialCardTask(owner));
        owner.removeIntroCard();
        owner.removeAdplayView();
        owner.exceptionCard.onShow();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
