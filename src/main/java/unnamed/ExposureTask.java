/*
 * A Runnable that posts the same exposure form as ExposureCallbackTask, built by
 * AdUtils2.buildParams and sent with postForm. It discards the result and notifies no one.
 */
package unnamed;

public final class ExposureTask implements Runnable
{

	public ExposureTask(String url, String appid, String appkey, String pid, String mediaType)
	{
		this.url = url;
		this.appId = appid;
		this.appKey = appkey;
		this.pid = pid;
		this.mediaType = mediaType;
	}

	@Override
	public final void run()
	{
		String params = AdUtils2.buildParams(appId, appKey, pid, mediaType);
		String[] postResult = AdUtils2.postForm(url, params);
		String msg = "exposure code: " + postResult[0];		
	}

	private final String url;
	private final String appId;
	private final String appKey;
	private final String pid;
	private final String mediaType;

}
