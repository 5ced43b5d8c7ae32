/*
 * A Runnable that posts an exposure form built by AdUtils2.buildParams through postForm. It then
 * calls onExposureReported on the same thread, whatever status came back.
 */
package unnamed;

public final class ExposureCallbackTask implements Runnable
{

	public ExposureCallbackTask(String url, String appId, String appKey, String pid, String mediaType, AdCallback2 callback)
	{
		this.url = url;
		this.appId = appId;
		this.appKey = appKey;
		this.pid = pid;
		this.mediaType = mediaType;
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		String params = AdUtils2.buildParams(appId, appKey, pid, mediaType);
		String[] postResult = AdUtils2.postForm(url, params);
		String msg = "exposure code: " + postResult[0];		
		// Runs even when postResult[0] is not "200"; callback must be non-null.
		callback.onExposureReported();
	}

	private final String url;
	private final String appId;
	private final String appKey;
	private final String pid;
	private final String mediaType;
	private final AdCallback2 callback;

}
