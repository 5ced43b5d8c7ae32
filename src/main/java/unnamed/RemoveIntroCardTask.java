/*
 * Releases the intro card, detaches it and clears the reference, then recycles cached drawables
 * -100 and -8. The null check makes later posts, from several listeners, harmless.
 */
package unnamed;

import com.vm5.adplay.ui.BaseInsideCard;

final class RemoveIntroCardTask implements Runnable {

    private AbstractUiFlow owner;

    RemoveIntroCardTask(AbstractUiFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.introCard != null) {
            owner.introCard.onRelease();
            ((BaseInsideCard) owner.insideCard).removeView(owner.introCard);
            owner.introCard = null;
            owner.recycleImage(-100);
            owner.recycleImage(-8);
        }
    }
}
