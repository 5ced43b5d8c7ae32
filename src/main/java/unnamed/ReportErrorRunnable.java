/*
 * Reports a failed HTML fetch: it clears the ad's loading and ready flags under their locks, with
 * the loading flag outside the ready flag, then maps the HTTP status to an error code for the
 * listener, if one is set.
 */
package unnamed;

import com.cynomex.CynoMexLayout.ErrorCode;
import com.cynomex.InterstitialVideoAd;

final class ReportErrorRunnable implements Runnable
{
	private HtmlLoadThread thread;
	private int statusCode;

	ReportErrorRunnable(HtmlLoadThread hlt, int s)
	{
		this.thread = hlt;
		this.statusCode = s;
	}

	public final void run()
    {
    	// The flags are cleared whether or not a listener is set.
    	synchronized(InterstitialVideoAd.getLoadingFlag(this.thread.holder.ad))
    	{
    		InterstitialVideoAd.getLoadingFlag(thread.holder.ad).set(false);
	        synchronized(InterstitialVideoAd.getReadyFlag(this.thread.holder.ad))
	        {
	        	InterstitialVideoAd.getReadyFlag(this.thread.holder.ad).set(false);
	        	if(InterstitialVideoAd.getListener(this.thread.holder.ad) != null)
	        	{
	        		// 403 gives INVAILD_KEY and 404 gives NO_FILL; other codes above 500 give
	        		// SERVICE_ERROR. So 503 is a service error, while 500 itself and codes such as
	        		// 204 or 400 give NETWORK_ERROR.
	        		switch(this.statusCode)
	        		{
	        		case 403:
	        			InterstitialVideoAd.getListener(this.thread.holder.ad).onFailedToReceiveAd(thread.holder.ad, ErrorCode.INVAILD_KEY);
	        			break;
	        		case 404:
	        			InterstitialVideoAd.getListener(this.thread.holder.ad).onFailedToReceiveAd(thread.holder.ad, ErrorCode.NO_FILL);
	        			break;
	        		default:
	        			if(this.statusCode > 500)
	        			{
	        				InterstitialVideoAd.getListener(this.thread.holder.ad).onFailedToReceiveAd(thread.holder.ad, ErrorCode.SERVICE_ERROR);
	            		}
	        			else
	        			{
	        				InterstitialVideoAd.getListener(this.thread.holder.ad).onFailedToReceiveAd(thread.holder.ad, ErrorCode.NETWORK_ERROR);
	        			}
	    			}
	    		}
	    	}
    	}
    }
}
