/*
 * A background thread that checks whether a video interstitial is available. It builds the
 * standard request parameters with screen type 1 and activity name VideoAdActivity, adds the fs,
 * vdo and dry flags, and fetches the resulting URL. It calls onStart on status 200 and onNofill
 * otherwise.
 */
package unnamed;

import com.cynomex.InterstitialVideoReq;
import com.cynomex.net.AdRequestTask;
import com.cynomex.util.CynoMexUtil;

public final class VideoAdRequestThread extends Thread
{
	private InterstitialVideoReq iv;

	public VideoAdRequestThread(InterstitialVideoReq i)
	{
		this.iv = i;
	}

	@Override
	public final void run()
	{
		// This first request only gathers parameters for the query string and is never run.
		AdRequestTask req = new AdRequestTask(InterstitialVideoReq.getContext(this.iv));
		CynoMexUtil.setRequestParameters(InterstitialVideoReq.getContext(this.iv), req, InterstitialVideoReq.getKey(this.iv), CynoMexUtil.getScreen(InterstitialVideoReq.getContext(this.iv), 1), "VideoAdActivity", InterstitialVideoReq.getTargeting(this.iv));
		req.addParam("fs", "1");
		req.addParam("vdo", "1");
		req.addParam("dry", "1");
		String url = CynoMexUtil.BASE_URL + "?" + req.toQueryString();
		AdRequestTask _req = new AdRequestTask(InterstitialVideoReq.getContext(this.iv), url);
		// This runs on the current thread and blocks until the response arrives.
		_req.run();
		if(_req.getStatusCode() == 200)
		{
			// The listener is called without a null check, so it must be set before the thread
			// starts.
			InterstitialVideoReq.getListener(this.iv).onStart();
		}
		else
		{
			InterstitialVideoReq.getListener(this.iv).onNofill();
		}
	}
}
