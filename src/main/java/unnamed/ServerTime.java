/*
 * Lazily created singleton that keeps the most recent server time fetched through its WebAccessor.
 */
package unnamed;

public final class ServerTime {
	private static ServerTime instance;
	public String serverTime;

	public WebAccessor request;

	/**
	 * constructor
	 */
	ServerTime() {
		request = new WebAccessor("http://gamestudio.example/php/serverTime.php");
	}

	public static ServerTime getInstance() {
		if (instance == null) {
			instance = new ServerTime();
		}
		return instance;
	}

	/**
	 * TimeCallback sets serverTime to the reply without its leading '@', or to null, before
	 * calling callback.
	 */
	public final void fetchTime(ResultCallback callback) {
		request.fetch(new TimeCallback(this, callback));
	}
}
