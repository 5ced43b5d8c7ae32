/*
 * Provides a self-sizing banner view that loads ads in one of two ways: fetchAd posts to one of
 * two server paths, and refreshBanner reloads a cached URL built from the last accepted ad URL.
 * The static fields lastAdUrl and lastRequestTime are shared by every instance, so one banner's
 * request affects which route another takes. The first global layout sets top or bottom gravity
 * and starts the first refresh. Window visibility changes pause and resume the page timer through
 * JavaScript and defer a refetch after a failed load. Listener classes in this package write the
 * package-private flags such as handled, isHidden, loadFailed and pendingPause.
 */
package com.gartetec.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;

import com.gartetec.ads.activities.WSAdActivity;
import com.gartetec.ads.internal.AdCache;
import com.gartetec.ads.internal.AdHttpClient;
import com.gartetec.ads.internal.AdLogger;
import com.gartetec.ads.internal.AdRequestInfo;
import com.gartetec.ads.internal.AdStrings;
import com.gartetec.ads.internal.BroadcastRegistry;
import com.gartetec.ads.model.ScreenSize;
import com.gartetec.ads.types.BannerAd;
import com.gartetec.utils.CommonUtils;
import com.gartetec.utils.http.HttpRequester;
import com.gartetec.utils.http.RequestParameters;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

public class WSAdBanner extends BannerAd
{
	private static final boolean logEnabled = AdStrings.isLogEnabled();

	
	/**
	 * Request paths passed to postRequest. usePrimaryPath chooses between them and is cleared by
	 * the first successful load.
	 */
	private static final String primaryAdPath = AdStrings.decode("WURARA4XHUFYW1pRFkVQSUdAW0pfH1NbWRtTV0NeUVgbTgAeU0ZVTkEdQ1VXUV1OV0M=");
	private static final String secondaryAdPath = AdStrings.decode("WURARA4XHUFYW1pRFkVQSUdAW0pfH1NbWRtTV0NeUVgbTgAeUlVaWl1AHkJRV1FRRFRC");
	/**
	 * isAdUrl accepts a URL as lastAdUrl only when its decoded path fully matches this pattern.
	 */
	private static final String redirectPathPattern = AdStrings.decode("bx9fUUZWV10fQmhQEx1TUVpaUUodbVQfEA==");

	/**
	 * BannerAdListener.shouldIntercept matches this pattern case-insensitively to decide which
	 * navigations become background HTTP requests.
	 */
	static final String adPathPattern = AdStrings.decode("HltRRlpdXh5GaFAfF1BQXlpRRhdRXVlXX1FK");
	/**
	 * Static and shared by all banners; refreshBanner builds its cached reload URL from this value
	 * and fetches fresh while it is null.
	 */
	static String lastAdUrl = null;
	/**
	 * Stamped after each fetchAd; refreshBanner compares it with the current time to choose
	 * between a new request and a cached reload.
	 */
	private static Timestamp lastRequestTime = null;

	private BroadcastReceiver reloadReceiver;
	private BroadcastReceiver fadeOutReceiver;
	private BroadcastReceiver showReceiver;
	private BroadcastReceiver rotateReceiver;

	
	private Handler refreshHandler;
	/**
	 * A single instance is posted by startRefresh and scheduleRefresh, so stopRefresh can remove
	 * it by reference.
	 */
	private Runnable refreshRunnable = new RefreshRunnable(this);
	WSAdListener adListener;
	/**
	 * Starts as bottom; updateGravity or mediationLoadAd overwrite it, and getAdGravity reports
	 * it.
	 */
	int gravity = Gravity.BOTTOM;

	boolean isHidden = false;
	
	boolean usePrimaryPath = true;
	boolean mediationMode = false;
	/**
	 * scheduleRefresh posts nothing while this is false.
	 */
	private boolean isWindowVisible = false;
	
	private AdRequestInfo infoBuilder;
	
	/**
	 * Width and height are in pixels and stay 0 until onMeasure or mediationLoadAd sets them.
	 * Requests convert them to dp.
	 */
	private int adWidth;
	
	int adHeight;
	boolean layoutDone = false;
	/**
	 * Set when a refresh must wait for the window to be shown; onWindowVisibilityChanged clears it
	 * and calls fetchAd.
	 */
	private boolean refreshPending = false;
	boolean loadFailed = false;
	boolean pendingPause = false;
	private boolean limitLandscapeSize = false;

	AlphaAnimation fadeInAnimation;
	AlphaAnimation fadeOutAnimation;

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new BannerLayoutListener(this);

	public WSAdBanner(Context context)
	{
		super(context);
		initBanner();
	}

	public WSAdBanner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initBanner();
	}

	public WSAdBanner(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initBanner();
	}

	
	/**
	 * Copies each pair of params into RequestParameters and sends them to the URI. The callback
	 * keeps the URI and the original list so that a failure can resend the same request.
	 */
	final void sendRequest(URI uri, List params, boolean retryOnFailure)
	{
		RequestParameters requestParams = new RequestParameters();
		Iterator iterator = params.iterator();
		while (iterator.hasNext())
		{
			// Every element must be a NameValuePair; any other type throws ClassCastException
			// here.
			NameValuePair pair = (NameValuePair)iterator.next();
			requestParams.put(pair.getName(), pair.getValue());
		}
		new HttpRequester().send(CommonUtils.toUrlString(uri), requestParams, new BannerRequestCallback(this, retryOnFailure, uri, params));
	}

	// Puts the banner at the top when its center lies in the upper half of the screen
	static void updateGravity(WSAdBanner banner)
	{
		Context context = banner.context;
		int adHeight = banner.adHeight;
		int[] location = new int[2];
		banner.getLocationInWindow(location);
		ScreenSize screenSize = CommonUtils.getScreenSize(context);
		// Both the view top and the screen height exclude the status bar. Example: status bar 50,
		// screen height 1920, window y 100, ad height 150 gives top 50 and center 125, which is
		// below 935, so gravity becomes TOP.
		int top = location[1] - CommonUtils.getStatusBarHeight(context);
		if (adHeight / 2 + top < (screenSize.getHeight() - CommonUtils.getStatusBarHeight(context)) / 2) {
			banner.gravity = Gravity.TOP;
			AdLogger.logPoint();
		} else {
			banner.gravity = Gravity.BOTTOM;
			AdLogger.logPoint();
		}
	}

	/**
	 * URL-decodes the string as UTF-8, parses it as a URI and requires its path to match
	 * redirectPathPattern in full. A syntax or encoding error returns false.
	 */
	static boolean isAdUrl(String url)
	{
		try
		{
			
			URI ulr = new URI(URLDecoder.decode(url, "UTF-8"));
			boolean isMatch = Pattern.compile(redirectPathPattern).matcher(ulr.getPath()).matches();
			return isMatch;
		}
		catch (URISyntaxException e)
		{
			AdLogger.error("String to URI convert error");
			return false;
		}
		catch (UnsupportedEncodingException e)
		{
			AdLogger.error("String to URI convert UnsupportedEncodingException");
		}
		return false;
	}

	/**
	 * Runs from every constructor. The view starts invisible so that nothing shows before a load
	 * succeeds. The layout listener added here triggers the first refresh, and the four receivers
	 * are kept so that destroy can unregister them.
	 */
	private void initBanner()
	{
		AdLogger.verbose("Start create banner view");
		AdStrings.isLogEnabled();

		setVisibility(View.INVISIBLE);
		infoBuilder = new AdRequestInfo(context);

		super.setBannerCallback(new BannerAdListener(this));

		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

		this.fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
		this.fadeInAnimation.setDuration(1000L);
		this.fadeInAnimation.setAnimationListener(new FadeInAnimationListener(this));
		this.fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
		// Zero duration makes hiding immediate, while fade-in lasts one second.
		this.fadeOutAnimation.setDuration(0L);
		this.fadeOutAnimation.setAnimationListener(new FadeOutAnimationListener(this));

		BroadcastRegistry registry = new BroadcastRegistry(context, webView.hashCode());

		reloadReceiver = registry.register("reloadBanner", new ReloadListener(this));
		fadeOutReceiver = registry.register("bannerFadeout", new FadeOutListener(this));
		showReceiver = registry.register("showBanner", new FadeInListener(this));
		rotateReceiver = registry.register("disableAdRotate", new DisableRotateListener(this));

	}
	/**
	 * Makes a new request when there is no previous request or no accepted ad URL. It also does so
	 * when at least 20000 ms have passed and WSAdActivity is not active. Otherwise it reloads
	 * through AdCache. Example: a last request 5000 ms ago with a stored URL leads to a cached
	 * reload, and so does one 30000 ms ago while the activity is active.
	 */
	final void refreshBanner()
	{
		Timestamp nowTime = new Timestamp(Calendar.getInstance().getTimeInMillis());
		if ((lastRequestTime == null) || (lastAdUrl == null) || ((Math.abs(CommonUtils.timeDiff(nowTime, lastRequestTime)) >= 20000L) && (!WSAdActivity.isActive())))
    	{
    		fetchAd();
    		return;
    	}
    	if (AdCache.getInstance().isEnabled())
    	{
    		AdCache.getInstance().attach(webView);
    	}
    	int widthDp = (int) CommonUtils.pxToDp(adWidth, context);
    	int heightDp = (int) CommonUtils.pxToDp(adHeight, context);
    	// A pixel size that converts to 0 dp, as when nothing has been measured yet, falls back to
    	// 320x50 dp.
    	if ((widthDp == 0) || (heightDp == 0))
    	{
    		widthDp = 320;
    		heightDp = 50;
    	}
    	AdCache.getInstance();
    	String adUrl = AdCache.buildUrl(lastAdUrl, widthDp, heightDp);
    	// When buildUrl returns null, nothing is loaded.
    	if (adUrl != null)
    	{
    		AdLogger.verbose("Request for banner ad");
    		loadAdUrl(adUrl);
    	}
	}

	/**
	 * Posts to the primary path until the first successful load and to the secondary path
	 * afterwards. wsinfo carries request info built for the dp size. The timestamp set afterwards
	 * starts the 20-second window that refreshBanner checks.
	 */
	@Override
	protected final void fetchAd()
	{
		AdLogger.verbose("Request for banner ad");
		super.fetchAd();
		
		int widthDp = (int) CommonUtils.pxToDp(this.adWidth, this.context);
		int heightDp = (int) CommonUtils.pxToDp(this.adHeight, this.context);
		if ((widthDp == 0) || (heightDp == 0))
		{
			widthDp = 320;
			heightDp = 50;
		}
		
		new StringBuilder("Request for banner with size:").append(widthDp).append("dp x ").append(heightDp).append("dp");
		AdLogger.logPoint();
		postRequest(this.usePrimaryPath ? primaryAdPath : secondaryAdPath, "wsinfo=" + this.infoBuilder.buildForSize(widthDp, heightDp));
        lastRequestTime = new Timestamp(Calendar.getInstance().getTimeInMillis());
		
	}

	@Override
	protected final void scheduleRefresh(long delay)
	{
		// While the window is not visible, nothing happens at all, not even the super call.
		if (isWindowVisible)
		{
			super.scheduleRefresh(delay);
			refreshHandler = new Handler();
			refreshHandler.postDelayed(refreshRunnable, delay);
		}
	}

	/**
	 * Defers the pause to the next successful load, where BannerAdListener.onLoaded calls pauseAd
	 * and clears the flag.
	 */
	public final void requestPause()
	{
		this.pendingPause = true;
	}

	/**
	 * Calls timer.pause() in the loaded page's JavaScript. A failure is logged as a warning and
	 * not rethrown.
	 */
	public final void pauseAd()
	{
		try
		{
			if (this.webView != null) {
				this.webView.loadUrl("javascript:timer.pause()");
			}
			return;
		}
		catch (Exception e)
		{
			AdLogger.warn("Expception occured when pause ad");
		}
	}
	
	/**
	 * Calls timer.resume() in the loaded page's JavaScript. A failure is logged as a warning and
	 * not rethrown.
	 */
	public final void resumeAd()
	{
		try
		{
			if (this.webView != null) {
				this.webView.loadUrl("javascript:timer.resume()");
			}
			return;
		}
		catch (Exception e)
		{
			AdLogger.warn("Expception occured when resume ad");
		}
	}


	// 释放已注册的receiver
	@Override
	public void destroy() {
		super.destroy();
		// Each receiver is unregistered only if register returned one. Afterwards, pending HTTP
		// requests for this context are cancelled.
		if (reloadReceiver != null) {
			context.unregisterReceiver(reloadReceiver);
			AdLogger.logPoint();
		}
		if (fadeOutReceiver != null) {
			context.unregisterReceiver(fadeOutReceiver);
			AdLogger.logPoint();
		}
		if (showReceiver != null) {
			context.unregisterReceiver(showReceiver);
			AdLogger.logPoint();
		}
		if (rotateReceiver != null) {
			context.unregisterReceiver(rotateReceiver);
			AdLogger.logPoint();
		}
		AdLogger.verbose("Destroy banner ad");
		AdHttpClient.getInstance().cancelRequests(context);
	}
	
	/**
	 * The pending refresh runs as fetchAd the next time the window becomes visible.
	 */
	public final void setRefreshPending()
	{
		refreshPending = true;
		AdLogger.logPoint();
	}

	@Override
	protected final void startRefresh()
	{
		super.startRefresh();
		refreshHandler = new Handler();
		// The first refresh tick is posted 500 ms after starting.
		refreshHandler.postDelayed(refreshRunnable, 500L);
	}

	@Override
	protected final void stopRefresh()
	{
		super.stopRefresh();
		if (refreshHandler != null) {
			refreshHandler.removeCallbacks(refreshRunnable);
		}
	}
	public final int getAdGravity()
	{
		return gravity;
	}

	public void limitSizeInLandscapeOrientation(boolean limit) {
		this.limitLandscapeSize = limit;
	}

	/**
	 * Mediation mode makes the layout listener skip its refresh, so loading happens only through
	 * these calls.
	 */
	public void mediationLoadAd() {
		this.mediationMode = true;
		refreshBanner();
	}

	/**
	 * Width and height are taken as pixels, because refreshBanner and fetchAd convert them with
	 * pxToDp.
	 */
	public void mediationLoadAd(int width, int height, int gravity) {
		this.mediationMode = true;
		this.adWidth = width;
		this.adHeight = height;
		this.gravity = gravity;
		refreshBanner();
	}

	/**
	 * 1073741824 is MeasureSpec.EXACTLY. Width is the exact spec size, otherwise 320 dp in pixels.
	 * With limitLandscapeSize and a width above 320 dp, width becomes the shorter screen side.
	 * Height is the exact spec size, otherwise width times 50/320: a width of 960 px gives 150 px.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		if (widthMode != 1073741824) {
			widthSize = (int)CommonUtils.dpToPx(320.0F, context);
		}
		if (this.limitLandscapeSize && widthSize > (int)CommonUtils.dpToPx(320.0F, context)) {
			ScreenSize screenSize = CommonUtils.getScreenSize(context);
			if (screenSize.getHeight() >= screenSize.getWidth())
				widthSize = (int)CommonUtils.getScreenSize(context).getWidth();
			else {
				widthSize = (int)CommonUtils.getScreenSize(context).getHeight();
			}
		}
		
		this.adWidth = widthSize;
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
		if (heightMode == 1073741824)
			this.adHeight = heightSize;
		else {
			this.adHeight = (50 * this.adWidth / 320);
		}
		setMeasuredDimension(this.adWidth, this.adHeight);

	}

	/**
	 * A visibility of 0 is View.VISIBLE. Becoming visible resumes the page timer and runs a
	 * deferred fetchAd. Any other value pauses the timer; after a failed load it also marks a
	 * refresh pending and stops the refresh cycle, so loading retries on the next show.
	 */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		try {
			if (this == null)
				return;
			if (visibility == 0) {
				isWindowVisible = true;
				resumeAd();
				if (refreshPending) {
					refreshPending = false;
					fetchAd();
				}
			}
			else {
				isWindowVisible = false;
				pauseAd();
				if (loadFailed) {
					refreshPending = true;
					stopRefresh();
				}
			}
		}
		catch (Exception e) {
			AdLogger.error("Exception occured during banner visibility changed");
		}
	}

	/**
	 * Setting handled makes BannerAdListener.onLoaded do nothing until shouldIntercept resets it.
	 */
	public void setAdLoadFailed(boolean failed) {
		this.setVisibility(View.INVISIBLE);
		this.handled = true;
		this.loadFailed = true;
		super.notifyLoadFailed(failed);
		AdLogger.debug("Get no ad");
	}

	public void setApplicationId(String applicationId) {
		this.infoBuilder.setApplicationId(applicationId);
	}

	public void setWSAdListener(WSAdListener listener) {
		this.adListener = listener;
	}
	

}
