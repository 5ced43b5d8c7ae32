/*
 * Detaches the player view from the inside card and clears the owner's reference; the null check
 * makes a repeated post a no-op.
 */
package unnamed;

import com.vm5.adplay.ui.BaseInsideCard;

final class RemoveAdplayViewTask implements Runnable {

    private AbstractUiFlow owner;

    RemoveAdplayViewTask(AbstractUiFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.adplayView != null) {
            ((BaseInsideCard) owner.insideCard).removeView(owner.adplayView);
            owner.adplayView = null;
        }
    }
}
