package unnamed;

import java.io.Serializable;

public final class RequestConfig implements Serializable
{
	public MediaType mediaType = null;
	/**
	 * Defaults: impressions count after 10000 ms of play, empty strings rather than null, and
	 * five-slot flag and value arrays indexed by action (download, url, phone, fb, line).
	 */
	public int impressionTime = 10000;
	public String pid = "";
	public String appKey = "";
	public String mediaSource = "";
	public String mediaSourceSmall = "";
	public String cpmBannerUrl = "";
	public String bannerUrl = "";
	public boolean actionEnabled[] = new boolean[5];
	public String[] actionUrls = new String[5];
	public boolean openInApp = false;
	public boolean debug = false;
	public boolean clickable = false;
	public boolean clickReported = false;
	public boolean soundOn;
	public boolean initExpand, playerLaunched, impressionSent;
	public int validTime;
}
