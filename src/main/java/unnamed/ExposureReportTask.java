package unnamed;

/**
 * Posts which action a user took on an ad (AdUtils2.reportExposureAsync passes its arguments in
 * this order).
 */
final class ExposureReportTask implements Runnable {
	private final String url, appId, appKey, action, pid, mediaType, uuid;

	ExposureReportTask(String url, String appId, String appKey, String action, String pid, String mediaType, String uuid) {
		this.url = url;
		this.appId = appId;
		this.appKey = appKey;
		this.action = action;
		this.pid = pid;
		this.mediaType = mediaType;
		this.uuid = uuid;
	}

	@Override
	public final void run() {
		AdUtils2.postForm(url, AdUtils2.buildParams(appId, appKey, pid, mediaType) + "&uuid=" + uuid + "&action=" + action);
	}
}
