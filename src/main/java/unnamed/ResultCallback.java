package unnamed;

/**
 * Told the text a server request answered (a web page, a socket reply, the server time).
 */
public abstract class ResultCallback {
	public abstract void onResult(String result);
}
