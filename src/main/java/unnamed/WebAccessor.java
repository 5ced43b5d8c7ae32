package unnamed;

/**
 * One web page of a game server. The host the code names is looked up in the system property
 * "host.<name>" ("127.0.0.1:8080" and the like), the named host when it is not set.
 */
final class WebAccessor {
	final String url;

	WebAccessor(String url) {
		this.url = url;
	}

	/** The page's text, given to the callback on the main looper ("" when it can't be read). */
	final void fetch(ResultCallback callback) {
		new PostRequestThread(this, null, callback).start();
	}

	/** The url with the named host replaced by its setting, read at each request. */
	static String resolve(String url) {
		int start = url.indexOf("://") + 3, end = url.indexOf('/', start);
		String host = url.substring(start, end < 0 ? url.length() : end);
		return url.substring(0, start) + System.getProperty("host." + host, host) + (end < 0 ? "" : url.substring(end));
	}
}
