/*
 * Timer task that advances the intro card's auto-start countdown and reports each step to the
 * card's helper.
 */
package unnamed;

import android.os.Message;

import com.vm5.adplay.ui.SideTabIntroCard;

import java.util.TimerTask;

public final class SideTabCountdownTask extends TimerTask
{
  private SideTabIntroCard card;

  public SideTabCountdownTask(SideTabIntroCard paramSideTabIntroCard)
  {
    this.card = paramSideTabIntroCard;
  }

  /**
   * Does nothing once the countdown is 0. Otherwise it ticks, posts a what=0 message with the
   * tickCountdown result as arg1, and if that tick reached 0 also posts a what=1 message, so
   * what=1 goes out once per run-down.
   */
  public final void run()
  {
    if (SideTabIntroCard.getAutoStartCountdown(this.card) != 0L)
    {
      Message localMessage = new Message();
      localMessage.what = 0;
      localMessage.arg1 = ((int)SideTabIntroCard.tickCountdown(this.card));
      SideTabIntroCard.getHelper(this.card).sendMessage(localMessage);
      if (SideTabIntroCard.getAutoStartCountdown(this.card) == 0L) {
        SideTabIntroCard.getHelper(this.card).sendMessage(SideTabIntroCard.getHelper(this.card).obtainMessage(1));
      }
    }
  }
}
