/*
 * Marks the ad ready and notifies its listener once. The flags are locked loading first, then
 * ready, as the error reporters do. Because of the ready check, repeated postings do no harm: only
 * the first run that finds ready false sets ready, clears loading and calls onReceiveAd.
 */
package unnamed;

import com.cynomex.InterstitialVideoAd;

final class ReceiveAdRunnable implements Runnable
{
	private ProgressChromeClient client;

	ReceiveAdRunnable(ProgressChromeClient client)
	{
		this.client = client;
	}

	public final void run()
	{
		synchronized(InterstitialVideoAd.getLoadingFlag(this.client.ad))
		{
            synchronized(InterstitialVideoAd.getReadyFlag(this.client.ad))
            {
            	if(!InterstitialVideoAd.getReadyFlag(this.client.ad).get())
            	{
            		InterstitialVideoAd.getReadyFlag(this.client.ad).set(true);
                    InterstitialVideoAd.getLoadingFlag(this.client.ad).set(false);
                	// If there is no listener, the flags are still updated.
                	if(InterstitialVideoAd.getListener(this.client.ad) != null)
                	{
                		InterstitialVideoAd.getListener(this.client.ad).onReceiveAd(this.client.ad);
                	}
            	}
            }
		}
    }
}
