package unnamed;

import java.io.Serializable;

public final class RequestConfig implements Serializable
{
	public MediaType target = null;
	/**
	 * Defaults: a 10000 ms timeout, empty strings rather than null, and five-slot flag and value
	 * arrays.
	 */
	public int timeoutMillis = 10000;
	public String appId = "";
	public String appKey = "";
	public String pid = "";
	public String uuid = "";
	public String mediaType = "";
	public boolean enabledFlags[] = new boolean[5];
	public String[] values = new String[5];
	public boolean cacheEnabled = false;
	public boolean debug = false;
	public boolean clickable = false;
	public boolean visible = false;
	public boolean loaded;
}
