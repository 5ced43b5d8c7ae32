/*
 * Runnable that, when run, clicks the exit frame of the side-tab intro card given at construction;
 * SideTabMessageHandler posts it with a delay.
 */
package unnamed;

import com.vm5.adplay.ui.SideTabIntroCard;

final class DelayedCardClick
    implements Runnable
{

    DelayedCardClick(SideTabMessageHandler sidetabmessagehandler, SideTabIntroCard sidetabintrocard)
    {
        super();
        card = sidetabintrocard;
    }

    public final void run()
    {
        SideTabIntroCard.getExitFrame(card).performClick();
    }

    private SideTabIntroCard card;
}
