/*
 * When the end card finishes fading in, it posts removal of the trial card, intro card and player
 * view, then shows the end card at once; the removals run on later messages.
 */
package unnamed;

import android.view.animation.Animation;

final class EndCardFadeInListener implements Animation.AnimationListener {

    private AbstractUiFlow owner;

    EndCardFadeInListener(AbstractUiFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.handler.post(new RemoveTrialCardTask(owner));
        owner.removeIntroCard();
        owner.removeAdplayView();
        owner.endCard.onShow();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
