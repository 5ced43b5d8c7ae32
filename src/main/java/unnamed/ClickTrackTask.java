/*
 * A Runnable that posts a click report with appId, appKey, pid and uuid through AdUtils2.postForm
 * on whatever thread runs it. It notifies the callback only when the status is not 200.
 */
package unnamed;

final class ClickTrackTask implements Runnable
{
	ClickTrackTask(String reportUrl, String appId, String appKey, String pid, String uuid, AdCallback2 listener)
	{
		this.url = reportUrl;
		this.appId = appId;
		this.appKey = appKey;
		this.pid = pid;
		this.uuid = uuid;
		this.callback = listener;
	}

	@Override
	public final void run()
	{
		String params = "appId=" + appId + "&appKey=" + appKey + "&pid=" + pid + "&uuid=" + uuid;
		String[] postResult = AdUtils2.postForm(url, params);
		
		// Timeouts ("-1001") and requests with no response code ("0") also count as failures.
		if (!postResult[0].equals("200"))
		{
			callback.onClickReportFailed();
		}

		String msg = "return code:" + postResult[0];
	}

	private final String url;
	private final String appId;
	private final String appKey;
	private final String pid;
	private final String uuid;
	private final AdCallback2 callback;
}
