/*
 * Detaches the trial card and clears the owner's reference; repeated posts find null and do
 * nothing.
 */
package unnamed;

import com.vm5.adplay.ui.BaseInsideCard;

final class RemoveTrialCardTask implements Runnable {

    private AbstractUiFlow owner;

    RemoveTrialCardTask(AbstractUiFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.trialCard != null) {
            ((BaseInsideCard) owner.insideCard).removeView(owner.trialCard);
            owner.trialCard = null;
        }
    }
}
