/*
 * A background thread that fetches ad HTML for a holder and posts the outcome to the ad's handler:
 * a 200 response loads the body, and any other status becomes an error report.
 */
package unnamed;

import com.cynomex.InterstitialVideoAd;
import com.cynomex.net.AdRequestTask;

final class HtmlLoadThread extends Thread
{
	final AdHolder holder;
	final String url;
	
	HtmlLoadThread(AdHolder h, String s)
	{
		this.holder = h;
		this.url = s;
	}
	
	public final void run()
	{
		AdRequestTask req = new AdRequestTask(InterstitialVideoAd.getContext(holder.ad), this.url);
		// run() is called directly, so the request blocks this thread.
		req.run();
		int status_code = req.getStatusCode();
		// Only an exact 200 counts as success; a 204, for example, takes the error path.
		if(status_code == 200)
		{
			InterstitialVideoAd.getHandler(this.holder.ad).post(new LoadHtmlRunnable(this, req));
		}
		else
		{
			InterstitialVideoAd.getHandler(this.holder.ad).post(new ReportErrorRunnable(this, status_code));
		}
	}
}
