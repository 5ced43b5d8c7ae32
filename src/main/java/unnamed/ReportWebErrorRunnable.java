/*
 * Reports a web view load error posted by the ad's web view client. It clears the loading and
 * ready flags and maps the error code to a listener error by the same rules as the HTML fetch
 * reporter.
 */
package unnamed;

import com.cynomex.CynoMexLayout.ErrorCode;
import com.cynomex.InterstitialVideoAd;

final class ReportWebErrorRunnable implements Runnable
{
	private AdWebViewClient3 client;
	private int errorCode;

	ReportWebErrorRunnable(AdWebViewClient3 client, int s)
	{
		this.client = client;
		this.errorCode = s;
	}

	public final void run()
    {
    	synchronized(InterstitialVideoAd.getLoadingFlag(this.client.ad))
    	{
    		// The loading flag is locked outside the ready flag, the order every reporter uses.
    		InterstitialVideoAd.getLoadingFlag(this.client.ad).set(false);
	        synchronized(InterstitialVideoAd.getReadyFlag(this.client.ad))
	        {
	        	InterstitialVideoAd.getReadyFlag(this.client.ad).set(false);
	        	if(InterstitialVideoAd.getListener(this.client.ad) != null)
	        	{
	        		// Error codes go through this switch unchanged: 403 gives INVAILD_KEY, 404
	        		// gives NO_FILL, anything above 500 gives SERVICE_ERROR, and everything else,
	        		// negative codes included, gives NETWORK_ERROR.
	        		switch(this.errorCode)
	        		{
	        		case 403:
	        			InterstitialVideoAd.getListener(this.client.ad).onFailedToReceiveAd(client.ad, ErrorCode.INVAILD_KEY);
	        			break;
	        		case 404:
	        			InterstitialVideoAd.getListener(this.client.ad).onFailedToReceiveAd(client.ad, ErrorCode.NO_FILL);
	        			break;
	        		default:
	        			if(this.errorCode > 500)
	        			{
	        				InterstitialVideoAd.getListener(this.client.ad).onFailedToReceiveAd(client.ad, ErrorCode.SERVICE_ERROR);
	            		}
	        			else
	        			{
	        				InterstitialVideoAd.getListener(this.client.ad).onFailedToReceiveAd(client.ad, ErrorCode.NETWORK_ERROR);
	        			}
	    			}
	    		}
	    	}
    	}
    }
}
