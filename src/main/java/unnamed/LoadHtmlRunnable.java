/*
 * A runnable posted by the fetch thread that loads the fetched body into the holder as UTF-8 HTML.
 * Relative links resolve against BASE_URL, and the fetched URL is recorded as history.
 */
package unnamed;

import com.cynomex.net.AdRequestTask;
import com.cynomex.util.CynoMexUtil;

final class LoadHtmlRunnable implements Runnable
{
	private HtmlLoadThread thread;
	private AdRequestTask request;

	LoadHtmlRunnable(HtmlLoadThread hr, AdRequestTask r)
	{
		this.thread = hr;
		this.request = r;
	}

	public final void run()
	{
		this.thread.holder.loadDataWithBaseURL(CynoMexUtil.BASE_URL, this.request.getResponseBody(), "text/html", "utf-8", this.thread.url);
	}
}
