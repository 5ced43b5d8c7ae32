/*
 * Handler acting on a SideTabIntroCard held weakly, doing nothing once the card is gone. Message 0
 * sets layout mode to arg1; message 1 clicks the exit frame 300 ms later.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.vm5.adplay.ui.SideTabIntroCard;

import java.lang.ref.WeakReference;

public final class SideTabMessageHandler extends Handler
{

    public final void handleMessage(Message message)
    {
        SideTabIntroCard sidetabintrocard = (SideTabIntroCard)weakReference.get();
        if(sidetabintrocard != null)
            if(message.what == 0)
                SideTabIntroCard.setLayoutMode(sidetabintrocard, message.arg1);
            else
            if(message.what == 1)
                postDelayed(new DelayedCardClick(this, sidetabintrocard), 300L);
    }

    private WeakReference weakReference;
}
