/*
 * Shows one advertisement inside a RelativeLayout sized from the screen or a chosen banner size,
 * and owns its whole cycle. The flow is start() building the child views and launching InitTask,
 * then requestData() fetching JSON on a thread into datas, parseData() turning it into a fresh
 * RequestConfig, and processAd() starting a download or an inline or full-screen video. Worker
 * classes reach the private steps through the public static bridges and report back through
 * messageHandler (codes 6, 7 and 8). Shared state such as adData, firstRequest, the orientation
 * flags and the child views ties these calls together, so start() must run before any media is
 * shown. pause(), resume() and destroy() follow the host Activity's lifecycle.
 */
package com.valriria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valriria.view.GIFView;
import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdRequestTask;
import unnamed.AdImageLoadTask;
import unnamed.AdMessageHandler;
import unnamed.AdVideoView2;
import unnamed.AdStateListener;
import unnamed.Orientation;
import unnamed.BannerPosition;
import unnamed.MediaType;
import unnamed.AdUtils2;
import unnamed.ExposureTask;
import unnamed.ExposureCallbackTask;
import unnamed.RequestConfig;
import unnamed.AdCallback2;
import unnamed.RefreshRunnable;
import unnamed.BannerDownloadTask;
import unnamed.VideoCompletionListener;
import unnamed.VideoErrorListener2;
import unnamed.ActivityStarter;
import unnamed.UseTimeComparator;
import unnamed.MediaDownloadTask;
import unnamed.VideoPreparedListener;
import unnamed.CallbackRunnable;
import unnamed.ActionCallback2;
import unnamed.InitTask;
import unnamed.VideoClickListener;
import unnamed.BannerClickListener;

public class ValririaADView extends RelativeLayout
{
	/**
	 * Replaced with a new RequestConfig on every parse, so per-ad flags such as clickReported and
	 * playerLaunched start fresh for each ad.
	 */
	public RequestConfig adData = new RequestConfig();
	public Handler handler = new Handler();
	/**
	 * destroyed blocks opening new activities once destroy() has run; paused gates resume().
	 */
	public boolean started = false,interactive = true,destroyed,paused;
	public float screenWidth;
	private float screenHeight;
	/**
	 * datas holds the raw JSON text of the last response; requestData clears it before each fetch.
	 */
	public String datas = "",channelId = "";
	public String appId = "",appKey = "";
	public Handler mainHandler = new Handler();
	private boolean landscape = false,customBanner = false,fullScreen = true;
	/**
	 * refreshDelay is set by processAd for banners: 10000 ms on a first mediation request,
	 * otherwise 30000 ms.
	 */
	public int bannerTime =0,videoPosition = 0,refreshDelay = 0;
	private int bannerSizeOverride = 0,adBannerWidth,adBannerHeight;
	private boolean initialized = false,mediaEnded = false;
	public boolean refreshEnabled = true;
	public boolean requesting = false;
	public Context context;
	private boolean firstRequest = true,port = false,centerAd = true,autoExpanded = false;
	public ImageView bannerView;
	public Bitmap bannerBitmap;
	public FrameLayout videoLayout;
	public FrameLayout blackCover;
	private ImageView logoView;
	public int videoDuration,savedVideoPosition,pendingWhat,pendingMode;
	private int logoWidth = 0,logoHeight = 0;
	private boolean expandVideoTop,mediaInit=false;
	public AdVideoView2 videoView;
	private String returnUrl = "",shareReturnUrl = "",exposureUrl = "";
	/**
	 * Receives status (what 6), info (what 7) and error (what 8) messages built by sendStatus,
	 * sendInfo and sendError.
	 */
	public AdMessageHandler messageHandler = new AdMessageHandler(this);
	public boolean testMode=false;
	public GIFView gifView;
	public AdStateListener listener;
	public boolean mediationMode = false;
	/**
	 * Index order matches actionEnabled and actionUrls in RequestConfig: 0 download, 1 url, 2
	 * phone, 3 and 4 the two share targets.
	 */
	private String[] actionTypes = {"download","url","phone","fb","line"};
	
	/**
	 * In the layout editor init() is skipped, so nothing casts the context to Activity or touches
	 * the cache there.
	 */
	public ValririaADView(Context context)
	{
		super(context);
		new Handler();
		this.context = context;
		if(this.isInEditMode())
		{
			
		}
		else
		{
			init();
		}
	}
	
	public ValririaADView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		new Handler();
		this.context = context;
		if(this.isInEditMode())
		{
			
		}
		else
		{
			init();
		}
	}
	
	public ValririaADView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		new Handler();
		this.context = context;
		if(this.isInEditMode())
		{
			
		}
		else
		{
			init();
		}
	}
	
	
	/**
	 * Needs an Activity context: the cast for getWindowManager throws ClassCastException for any
	 * other Context.
	 */
	private void init()
    {	
		Log.i("Valriria","Version : 1.1.8");
        SharedPreferences sharedata = context.getSharedPreferences(context.getPackageName(),
                Activity.MODE_PRIVATE);
        String path =context.getCacheDir()+"/VALRIRIA/";
        Map<String, String> times = new HashMap<String, String>();
        List<String> timesList = new ArrayList<String>();
		// Pruning runs only when the cache folder holds more than 10 files.
		if(new File(path).exists())
		{
			File filedir = new File(path);	
			String file[] = filedir.list();
			// keep only the 10 most recently used cache files
			if(file.length>10)
			{
				for(int i=0;i<file.length;i++)
				{
					// Only files with a stored "_useTime" entry take part; with 11 files but 10 or
					// fewer stored times, nothing is deleted. Two files with the same time string
					// share one map key, so the later path replaces the earlier.
					String ui = sharedata.getString(path+file[i]+"_useTime", "");
					if(!ui.isEmpty())
					{
						times.put(ui,path+file[i]);
						timesList.add(ui);
					}
				}
				if(timesList.size()>0)
				{
					if(timesList.size()>10)
					{
						Collections.sort(timesList,new UseTimeComparator(this));
						
						// Deletes the first size-10 entries of the sorted list, e.g. 14 timed
						// files delete 4; which four depends on UseTimeComparator's order.
						for(int i=0;i<timesList.size()-10;i++)
						{
							new File(times.get(timesList.get(i))).delete();
						}
						
						File filedir_n = new File(path);	
						String file_n[] = filedir_n.list();
					}
				}				
			}
		}
		
		// screenWidth and screenHeight are read once here and are not refreshed on rotation.
		DisplayMetrics dm = new DisplayMetrics(); 
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// port records the real screen orientation and is never changed afterwards; if the
		// configuration is neither portrait nor landscape, it stays false.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			port = true;
		}
		else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			port = false;
		}
		// landscape starts as the screen orientation but setMode can later override it to request
		// a different orientation.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			landscape = false;
		}
		else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			landscape = true;
		}
    }
	
	public void setAPPID(String appid,String key)
	{
		this.appId = appid;
		this.appKey = key;
	}
	
	public void setBannerSize(int size)
	{
		bannerSizeOverride = size;
	}

	/**
	 * Base width always becomes the AdSize pixel width; only sizes wider than 6.4:1 (the 320x50
	 * ratio) get a separate, narrower creative area.
	 */
	public void setBannerSize(AdSize size)
	{
		int w = size.getWidthInPixels(context);
		int h = size.getHeightInPixels(context);
		bannerSizeOverride = w;
		
		if(size == AdSize.BANNER || ((float)w/(float)h <= 6.4))
		{
			
		}
		else
		{
			customBanner = true;
			// Keeps the height and derives a 320:50 width, e.g. 1456x90 has ratio 16.2, so the
			// creative becomes 576x90 while the view stays 1456 wide.
			adBannerWidth = (int) ((float)h/50f*320f);
			adBannerHeight = h;
		}
	}
	
	/**
	 * Public static bridges to the private methods, so other classes holding the view can drive
	 * it.
	 */
	public static void stopVideo(ValririaADView view)
	{
		view.pauseVideo();
	}
	
	public static void requestDataStatic(ValririaADView view,String reason)
	{
		view.requestData(reason);
	}
	
	public static void scheduleRefreshStatic(ValririaADView view)
	{
		view.scheduleRefresh();
	}
	
	public static void showMediaStatic(ValririaADView view,int mode)
	{
		view.showMedia(mode);
	}
	
	/**
	 * Unlike sendError, this bridge posts code 7 directly with the text under the "msg" key.
	 */
	public static void sendInfo(ValririaADView view,String str)
	{
		Message msg = new Message();
		msg.what = 7;
		Bundle b = new Bundle();
		b.putString("msg", str);
		msg.setData(b);
		view.messageHandler.sendMessage(msg);
	}
	
	public static void showLogoStatic(ValririaADView view)
	{
		view.showLogo();
	}
	
	public static void sendErrorStatic(ValririaADView view,String str)
	{
		view.sendError(str);
	}
	
	public static void sendStatusStatic(ValririaADView view,String str)
	{
		view.sendStatus(str);
	}
	
	public static boolean portOrLandStatic(ValririaADView view)
	{
		return view.portOrLand();
	}
	
	public static void launchPlayerStatic(ValririaADView view)
	{
		view.launchPlayer();
	}
	
	/**
	 * Parses datas into a new adData; only the first entry of the "ad" array is used. Without an
	 * "ad" key only the URL and id fields are updated and no error is sent.
	 */
	public static void parseData(final ValririaADView view)
	{
		final ValririaADView adView = view;	
		String currentData = adView.datas;
		adView.adData = new RequestConfig();
		try {
			JSONObject json;
			// Any JSON error, a missing required key, or an empty "ad" array throws here or below
			// and is caught at the end as a parse error.
			json = new JSONObject(adView.datas);
			
			if(json.has("returnUrl"))
				adView.returnUrl = json.getString("returnUrl");
			if(json.has("appId"))
				adView.appId = json.getString("appId");
			if(json.has("appKey"))
				adView.appKey = json.getString("appKey");
			if(json.has("shareReturnUrl"))
				adView.shareReturnUrl = json.getString("shareReturnUrl");
			if(json.has("exposureUrl"))
				adView.exposureUrl = json.getString("exposureUrl");
			if(json.has("ad"))
			{
				JSONArray ad = json.getJSONArray("ad");
				adView.adData = new RequestConfig();
				if(json.has("IniExpand"))
				{
					if(json.getString("IniExpand").equals("Y"))
					{
						adView.adData.initExpand = true;
					}
					else
					{
						adView.adData.initExpand = false;
					}
				}
				
				// "valid" arrives in seconds and is stored in milliseconds, e.g. "30" becomes
				// 30000; a non-numeric value is ignored and leaves the default.
				if(json.has("valid")&&!json.getString("valid").isEmpty())
					try
					{
					adView.adData.validTime = Integer.parseInt(json.getString("valid"));
					adView.adData.validTime *=1000;
					}
					catch(Exception e)
					{
						
					}
				
			{						
				// Each media type reads different required keys; a missing one throws
				// JSONException and aborts the whole parse.
				JSONObject object = ad.getJSONObject(0);
				adView.adData.pid = object.getString("pid");
				if(object.has("mediaType"))
				{
					if(object.getString("mediaType").equals("video"))
					{
						adView.adData.mediaType = MediaType.video;
						adView.adData.mediaSource = object.getString("mediaSource");
						adView.adData.mediaSourceSmall = object.getString("mediaSourceSmall");
					}
					else if(object.getString("mediaType").equals("banner"))
					{
						adView.adData.mediaType = MediaType.banner;
						adView.adData.bannerUrl = object.getString("bannerUrl");
					}
					else if(object.getString("mediaType").equals("cpm_video"))
					{
						adView.adData.mediaType = MediaType.cpm_video;	
						adView.adData.mediaSource = object.getString("mediaSource");
						adView.adData.mediaSourceSmall = object.getString("fillbannerUrl");
					}
					else if(object.getString("mediaType").equals("cpm_banner"))
					{
						// The cpm banner image is chosen by the requested orientation, not by the
						// screen orientation in port.
						adView.adData.mediaType = MediaType.cpm_banner;
						if(adView.landscape)
						{
							adView.adData.cpmBannerUrl = object.getString("fillbannerIOSUrl_L"); // landscape image while in landscape
						}
						else
						{
							adView.adData.cpmBannerUrl = object.getString("fillbannerIOSUrl"); // portrait image otherwise
						}
						
					}
				}
				
				if(adView.adData.mediaType==MediaType.video || adView.adData.mediaType==MediaType.cpm_video )
				{
					
				}
				else
				{
					
				}
				// An action is enabled only when its flag is true and, for index 4 and the phone
				// action, a device check also passes.
				if(object.has("enable_line") && object.getBoolean("enable_line")
						&& AdUtils2.isLineInstalled(adView.context))
				{
					adView.adData.actionEnabled[4] = true;
					adView.adData.actionUrls[4] = object.getString("lineTxt");	
				}
				if(object.has("enable_url") && object.getBoolean("enable_url"))
				{
					adView.adData.actionEnabled[1] = true;
					String url = object.getString("linkUrl");
					if(!hasWebScheme(url))
						url = "http://"+url;
					adView.adData.actionUrls[1] = url;
					
				}
				if(object.has("enable_fb") && object.getBoolean("enable_fb"))
				{
					adView.adData.actionEnabled[3] = true;
					String url = object.getString("fbUrl");
					if(!hasWebScheme(url))
						url = "http://"+url;
					adView.adData.actionUrls[3] = url;
				}
				// The phone action needs a ready SIM so a call can be placed.
				if(object.has("enable_phone") && object.getBoolean("enable_phone") && AdUtils2.getSimState(adView.context)==TelephonyManager.SIM_STATE_READY)
				{
					adView.adData.actionEnabled[2] = true;
					adView.adData.actionUrls[2] = object.getString("phone");
				}
				if(object.has("enable_download") && object.getBoolean("enable_download"))
				{
					adView.adData.actionEnabled[0] = true;
					String url = object.getString("downloadUrl");
					if(!hasWebScheme(url))
						url = "http://"+url;
					adView.adData.actionUrls[0] = url;
				}
				
				// Only the exact value "inapp" opens link actions in ValririaActivity; any other
				// value uses an external viewer.
				if(object.has("url_open"))
				{
					if(object.getString("url_open").equals("inapp"))
						adView.adData.openInApp = true;
					else
						adView.adData.openInApp = false;
				}
			}
			
			// Order matters: a missing type stops here, and a video ad below API 14 only reports
			// exposure, so neither reaches processAd.
			if(adView.adData.mediaType == null)
			{
				adView.sendError("Parse data error : type error");
				adView.sendStatus("video info type = null");
			}
			else if(adView.adData.mediaType == MediaType.video && AdUtils2.isBelowApi14())
			{
				// The exposure callback runs only when the server supplied a non-empty
				// exposureUrl.
				String url = adView.exposureUrl;
				String appid = adView.appId;
				String key = adView.appKey;
				String c = adView.channelId;
				String id = adView.adData.pid;
				String type = adView.adData.mediaType.toString();
				AdCallback2 callback = adView.actionCallback;
				
				if(!url.equals(""))
					new Thread(new ExposureCallbackTask(url,appid,key,id,type,callback)).start();
				if(!adView.mediationMode)
				{
					adView.sendStatus("sdk int < 14");
				}
			}
			else if(adView.portOrLand())
			{
				// When the requested orientation differs from the screen, a valid ad is parsed but
				// not processed.
				adView.processAd();
			}
			}
		} catch (Exception e) {
			// In mediation mode only the error is sent, with no status message.
			adView.sendError("Parse data error : "+e.getMessage());
			if(!adView.mediationMode)
			{
				adView.sendStatus("parse datas error");
			}
			
		}
	}
	
	public static void openBannerShare(final ValririaADView view)
	{
		if(!view.destroyed)
		{
			final ValririaADView adView = view;
			Intent in = adView.buildIntent(4,view.bannerTime);
			adView.context.startActivity(in);
		}
	}
	
	/**
	 * Builds the ValririaActivity intent; args must match each type's expected classes in order,
	 * or the casts throw ClassCastException.
	 */
	private Intent buildIntent(int type,Object... args)
	{
		Intent in = new Intent(context.getApplicationContext(), ValririaActivity.class);
		final ValririaADView adView = this;
		Bundle bundle = new Bundle();
		// Every launch carries the credentials, return URLs, both orientation flags, the package
		// name and the launch type.
		in.putExtra("datas", new Object[]{appId,appKey,channelId,returnUrl,shareReturnUrl,port,landscape,context.getPackageName(),type});
		// Type 0 opens a URL, types 1 and 3 open the video player, and type 4 opens the banner
		// share screen.
		if(type==0)
			in.putExtra("url",(String) args[0]);
		else if(type==1||type==3)
		{
			in.putExtra("top", (Boolean)args[0]);
			in.putExtra("seekTo", (Integer) args[1]);
			in.putExtra("fullScreen", (Boolean) args[2]);
			in.putExtra("valririaOrientation", (Integer) args[3]);
		}
		else if(type==4)
			in.putExtra("bannerTime", (Integer) args[0]);
		// Sets the shared static AdUtils2.primaryLogger for the activity being started; start()
		// resets it to null.
		AdUtils2.primaryLogger = new ActivityStarter(adView);
		{
			bundle.putSerializable("videoInfo", adView.adData);
			in.putExtras(bundle);
			return in;
		}
	}
	
	/**
	 * action indexes actionTypes and actionUrls, so it must be 0 to 4 or the lookup throws.
	 */
	public static void handleAction(final ValririaADView view,int action)
	{
		// The click is reported at most once per parsed ad, while the action report below is sent
		// on every tap.
		if(!view.adData.clickReported)
		{
			view.adData.clickReported = true;
			AdCallback2 callback = view.actionCallback;
			AdUtils2.reportClickAsync(view.returnUrl,view.appId,view.appKey,view.channelId,view.adData.pid,callback);
		}
		
		Context context = view.context;
		final ValririaADView adView;
		adView=view;
		
		String c = view.channelId;
		String url = view.shareReturnUrl;
		String appid = view.appId;
		String key = view.appKey;
		String id = view.adData.pid;
		String type = view.adData.mediaType.toString();
		String types_s = view.actionTypes[action];

		AdUtils2.reportExposureAsync(url,appid,key,c,types_s,id,type);
		String actionUrl = adView.adData.actionUrls[action];
		// Indices 0 and 3 always open in the browser, whatever url_open said.
		if(action==0||action==3)
		{
			AdUtils2.openInBrowser(adView.context, actionUrl);
		}
		else if(action==1)
		{			
			if(adView.adData.openInApp)
			{
				if(!adView.destroyed)
				{
					Intent in = adView.buildIntent(0,actionUrl);
					adView.context.startActivity(in);
				}
				
			}
			else
			{
				// Failures such as no app to view the URL are swallowed and the tap does nothing.
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(actionUrl));
					adView.context.startActivity(intent);
				}
				catch(Exception e)
				{
					
				}
			}
		}
		else if(action==2)
		{
			// ACTION_CALL dials straight away; a refused start, for example without call
			// permission, is caught and ignored.
			try
			{
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+actionUrl));
				adView.context.startActivity(intent);
			}
			catch(Exception e)
			{
				
			}
		}
		else if(action==4)
		{
			// Unlike the call and view branches, this start is not wrapped in a try; parseData
			// enables index 4 only after the AdUtils2 install check.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
	        shareIntent .setClassName("jp.naver.line.android",
	        "jp.naver.line.android.activity.selectchat.SelectChatActivity");
	        shareIntent .setType("text/plain");
	        shareIntent .putExtra(Intent.EXTRA_TEXT, actionUrl);
			adView.context.startActivity(shareIntent);
		}
	}
	
	public void setTest()
	{
		Log.i("Valriria","Test mode");
		testMode = true;
	}
	
	// true when the requested orientation matches the screen orientation
	private boolean portOrLand()
	{
		// Example: portrait screen (port true) with PORT or NORMAL mode (landscape false) gives
		// true, while the same screen with LAND mode gives false.
		return !landscape && port || landscape && !port;
	}
	
	/**
	 * An explicit banner size wins; otherwise a landscape screen with landscape mode uses the
	 * screen height and all other cases use the screen width.
	 */
	private int getBaseWidth()
	{
		return bannerSizeOverride > 0 ? bannerSizeOverride: landscape && !port ? (int)screenHeight : (int)screenWidth;
	}
	
	/**
	 * Without a custom banner the height comes from AdUtils2.scaleDimension applied to the base
	 * width with 640 and 100.
	 */
	private int getBaseHeight()
	{
		return customBanner?  adBannerHeight : AdUtils2.scaleDimension(getBaseWidth(),640, 100);
	}
	
	/**
	 * The video and banner children use the narrower custom creative size when customBanner is
	 * set, which the base width of the view does not.
	 */
	private int getVideoWidth()
	{
		return customBanner? adBannerWidth : getBaseWidth();
	}
	
	private int getVideoHeight()
	{
		return customBanner ? adBannerHeight : getBaseHeight();
	}
	
	private static boolean hasWebScheme(String url)
	{
		String lower = url.trim().toLowerCase(Locale.ENGLISH);
		return lower.startsWith("http://") || lower.startsWith("https://");
	}
	
	private static boolean allNonEmpty(String... objs)
	{
		boolean isEmpty = false;
		for(int i=0;i<objs.length;i++)
		{
			if(objs[i] == null ||objs[i].isEmpty() || objs[i].endsWith("/"))
			{
				return isEmpty;
			}
		}
		isEmpty = true;
		return isEmpty;
	}
	
	/**
	 * Returns null when the asset cannot be opened or decoded.
	 */
	private Drawable loadAsset(String fileName)
	{
		InputStream inputStream;
		Drawable drawable = null;
		try {
			inputStream = context.getAssets().open(fileName);
			drawable = Drawable.createFromStream(inputStream, null);
			
		} catch (IOException e) {
		}
		return drawable;
	}
	
	/**
	 * Adds the child first, then sets width and height to MATCH_PARENT when the matching flag is
	 * true, otherwise WRAP_CONTENT.
	 */
	private static void addChildView(View childView,View parentView,String tag,boolean flagWidth,boolean flagHeight)
	{
		((ViewGroup)parentView).addView(childView);
		childView.setTag(tag);
		// The class checks are exact matches, so for a subclass parent such as this view none
		// apply and the child keeps the default RelativeLayout params that addView supplied.
		if(parentView.getClass().equals(RelativeLayout.class))
		{
			childView.setLayoutParams(
					(!flagWidth && !flagHeight)?new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT):
						(!flagWidth && flagHeight)?new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT):
							(flagWidth && !flagHeight)?new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT):
								(flagWidth && flagHeight)?new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT):null
					);
		}
		else if(parentView.getClass().equals(LinearLayout.class))
		{
			childView.setLayoutParams(
					(!flagWidth && !flagHeight)?new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT):
						(!flagWidth && flagHeight)?new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT):
							(flagWidth && !flagHeight)?new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT):
								(flagWidth && flagHeight)?new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT):null
					);
		}
		else if(childView.getParent().getClass().equals(FrameLayout.class))
		{
			childView.setLayoutParams(
				new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
					);
		}
	}
	
	/**
	 * Mode 2 always uses AdImageLoadTask; mode 1 routes by the banner URL's extension.
	 */
	private void startDownload(final int mode)
	{
		// mode 1:Normal(banner cpc), 2:CPM
		final ValririaADView adView = this;
		new StringBuilder("start download ").append(mode==2?"cpmb":"cpc").toString();
		if(mode==2)
		{
			new Thread(new AdImageLoadTask(adView)).start();
		}
		else
		{
			// A URL with no "." starts no download at all.
			if(this.adData.bannerUrl.contains("."))
			{
				String ext = this.adData.bannerUrl.substring(this.adData.bannerUrl.lastIndexOf("."));
				if(ext.toLowerCase(Locale.ENGLISH).contains("gif"))
				{
					if(this.gifView!=null)
					{
						this.gifView.load(this.adData.bannerUrl,this.adData);
					}
				}
				else
				{
					new Thread(new BannerDownloadTask(adView)).start();
				}
			}
		}
	}
			
	/**
	 * In mediation mode only the first request is sent, since processAd clears firstRequest for
	 * banner and video ads.
	 */
	private void requestData(final String url)
	{
		final ValririaADView adView = this;
		
		if(firstRequest || !mediationMode)
		{
			if(AdUtils2.isNetworkAvailable(context))
			{
				// Playback position, banner time, bitmap and raw data are cleared so nothing from
				// the previous ad carries into the new response.
				adView.videoPosition = 0;
				adView.bannerTime = 0;
				adView.bannerBitmap = null;
				adView.datas = "";
				new Thread(new AdRequestTask(adView)).start();
			}
			else
			{
				sendError("Connection Error");
			}
		}
		
	}
	
	/**
	 * The status text travels in msg.obj, whereas errors and info use a Bundle.
	 */
	private void sendStatus(String str)
	{
		Message msg = new Message();
		msg.what = 6;
		msg.obj = str;
		this.messageHandler.sendMessage(msg);
	}
	
	private void sendError(String str)
	{
		Message msg = new Message();
		msg.what = 8;
		Bundle b = new Bundle();
		b.putString("msg", str);
		msg.setData(b);
		this.messageHandler.sendMessage(msg);
	}
	
	/**
	 * Chooses the refresh delay, reports the first exposure, checks the media URLs, then starts
	 * the download path for the ad's type.
	 */
	private void processAd()
	{
		if(this.adData.mediaType == MediaType.banner)
		{
			if(firstRequest && mediationMode)
			{
				refreshDelay = 10000;
			}
			else
			{
				refreshDelay = 30000;
			}
		}
		// firstRequest is cleared only in this branch, so cpm ads leave it true and the next
		// banner or video still counts as first.
		if(firstRequest && (this.adData.mediaType == MediaType.banner || this.adData.mediaType == MediaType.video))
		{
			String url = this.exposureUrl;
			String appid = this.appId;
			String key = this.appKey;
			String c = this.channelId;
			String id = this.adData.pid;
			String type = this.adData.mediaType.toString();
			if(!url.equals(""))
				new Thread(new ExposureTask(url,appid,key,id,type)).start();
			firstRequest = false;
		}
		// Videos need both the full and small source URLs; banners and cpm banners need their
		// single image URL.
		boolean hasUrls = (adData.mediaType == MediaType.video || adData.mediaType == MediaType.cpm_video) && allNonEmpty(adData.mediaSource,adData.mediaSourceSmall)
				|| adData.mediaType == MediaType.banner && allNonEmpty(adData.bannerUrl)
				|| adData.mediaType == MediaType.cpm_banner && allNonEmpty(adData.cpmBannerUrl);
		if(!hasUrls)
		{
			sendError("fail to get url");
		}
		else if(adData.mediaType == MediaType.cpm_video)
		{
			// A cpm video is downloaded only on a portrait screen; otherwise a new ad is requested
			// instead.
			if(port)
			{
				downloadMedia(adData.mediaSource,adData.mediaSourceSmall,2,adData.mediaType);
			}
			else
			{
				requestData("get cpmv in land.");
			}
		}
		else if(adData.mediaType == MediaType.cpm_banner)
		{
			startDownload(2);
		}
		else if(adData.mediaType == MediaType.video)
		{
			// expand the video at most once per day
			boolean expand;
			if(adData.initExpand)
			{
				// The first expandable video in this view's life always expands, without writing
				// the stored date.
				if(!autoExpanded)
				{
					autoExpanded = true;
					expand = true;
				}
				else
				{
					SharedPreferences sharedata = context.getSharedPreferences(context.getPackageName(),Activity.MODE_PRIVATE);
					String lastRun = sharedata.getString("lastRunCPV", "");
					String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Calendar.getInstance().getTime());
					// Both values are yyyyMMdd strings, so comparing them as integers follows
					// calendar order and allows one expansion per later day.
					if(lastRun.equals("") || Integer.parseInt(lastRun) < Integer.parseInt(today))
					{
						sharedata.edit().putString("lastRunCPV", today).commit();
						autoExpanded = true;
						expand = true;
					}
					else
					{
						expand = false;
					}
				}
			}
			else
			{
				expand = false;
			}
			// Mode 2 prepares for the full-screen player; mode 1 plays inline and is used only
			// when orientations match.
			if(expand)
			{
				downloadMedia(adData.mediaSource,adData.mediaSourceSmall,2,adData.mediaType);
			}
			else if(portOrLand())
			{
				downloadMedia(adData.mediaSource,adData.mediaSourceSmall,1,adData.mediaType);
			}
		}
		else if(adData.mediaType == MediaType.banner)
		{
			startDownload(1);
		}
	}
	
	private AdCallback2 actionCallback = new ActionCallback2(this);
	
	/**
	 * Both URLs are mapped to cache paths via AdUtils2.getCachePath, and MediaDownloadTask gets
	 * the mode so it can hand off to the right display step.
	 */
	private void downloadMedia(String mediaSource, String mediaSourceSmall, int mode, MediaType type) {
		SharedPreferences sharedata = context.getSharedPreferences(context.getPackageName(),Activity.MODE_PRIVATE);
		
		String cachePath = AdUtils2.getCachePath(context,mediaSource);
		String cachePath_s = AdUtils2.getCachePath(context,mediaSourceSmall);
		
		new Thread(new MediaDownloadTask(this,cachePath,cachePath_s,mode,mediaSource,sharedata,type,mediaSourceSmall)).start();
	}

	private void scheduleRefresh()
	{
		if(!mediationMode)
		{
			// Removing before posting keeps at most one pending refresh, so repeated calls
			// collapse into one run about 1000 ms later.
			handler.removeCallbacks(refreshRunnable);
			handler.postDelayed(refreshRunnable, 1000);
		}
	}	
	
	private Runnable refreshRunnable = new RefreshRunnable(this);

	
	/**
	 * Stops playback and clears videoLayout, which also removes the black cover and detaches the
	 * video view so it can be added again.
	 */
	private void pauseVideo() {
		if(videoView!=null)
		{
			videoView.pause();
			videoView.stopPlayback();
			
		}	
		if(videoLayout!=null)
		{
			videoLayout.removeAllViews();
		}
	}
	
	/**
	 * Type 1 is a normal video and type 3 a cpm video; adMode is passed as the player orientation,
	 * -1 if setMode was never called.
	 */
	private void launchPlayer()
	{
		if(!destroyed)
		{
			int type = (this.adData.mediaType == MediaType.video) ?  1 : 3;
			Intent in;
			// A relaunch resumes 500 ms before the inline position, e.g. 12000 ms becomes 11500.
			if(!this.adData.playerLaunched)
			{
				in = buildIntent(type,expandVideoTop,0,fullScreen,adMode);
			}
			else
			{
				in = buildIntent(type,expandVideoTop,videoView.getCurrentPosition()-500,fullScreen,adMode);
			}	
			
			// Marked before pausing, so any later launch of the same ad uses the resume position.
			this.adData.playerLaunched = true;
			pauseVideo();
			logoView.setVisibility(View.GONE);
			videoLayout.setVisibility(View.GONE);
			context.startActivity(in);
		}
	}
	
	/**
	 * Runs once: it needs matching orientations and both credentials. A repeat call or an
	 * orientation mismatch does nothing and sends no error.
	 */
	public final void start()
	{
		if(portOrLand() && !initialized &&!appId.equals("") && !appKey.equals(""))
		{
			initialized = true;
			AdUtils2.primaryLogger = null;
			// Children are stacked in add order: video, banner, GIF, then logo on top; each starts
			// hidden except the banner.
			videoLayout = new FrameLayout(this.context);
			addChildView(videoLayout, this, "id_videoll",true,true);
			videoLayout.getLayoutParams().width = getVideoWidth();
			videoLayout.getLayoutParams().height = getVideoHeight();		
			videoLayout.setVisibility(View.GONE);
			videoLayout.setOnClickListener(new VideoClickListener(this));
			
			bannerView = new ImageView(context);
			addChildView(bannerView, this, "id_banner",true,true);
			String s = getBaseWidth()+(",")+getBaseHeight()+"\n";
			s+=getVideoWidth()+(",")+getVideoHeight();
			bannerView.getLayoutParams().width = getVideoWidth();
			bannerView.getLayoutParams().height = getVideoHeight();
			bannerView = (ImageView) this.findViewWithTag("id_banner");
			bannerView.setScaleType(ScaleType.FIT_XY);
			bannerView.setOnClickListener(new BannerClickListener(this));
			
			gifView = new GIFView(context,actionCallback);
			addChildView(gifView, this, "id_gifView",true,true);
			
			gifView.getLayoutParams().width = getVideoWidth();
			gifView.getLayoutParams().height = getVideoHeight();
			gifView.setVisibility(View.GONE);
			logoView = new ImageView(context);
			
			// The logo drawable is drawn at alpha 64 of 255, about a quarter opacity.
			Drawable logo = loadAsset("valriria_logo_s.png");
			logo.setAlpha(64);
			logoView.setImageDrawable(logo);
			logoView.setScaleType(ScaleType.FIT_START);
			addChildView(logoView, this, "id_logo",false,false);
			// The logo is 6% of the video width, e.g. 600 px gives 36, with its height from
			// AdUtils2.scaleDimension; the bottom rule relies on the default RelativeLayout
			// params.
			logoWidth = (int) (getVideoWidth()*0.06);
			logoHeight = AdUtils2.scaleDimension(logoWidth, 15, 13);
			logoView.getLayoutParams().width = logoWidth;
			logoView.getLayoutParams().height = logoHeight;
			logoView.setVisibility(View.GONE);
			((RelativeLayout.LayoutParams)logoView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						
			if(centerAd)
			{
				setGravity(Gravity.CENTER);
			}
						
			new Thread(new InitTask(this)).start();
		}
		else if(appId.isEmpty() || appKey.isEmpty())
		{
			// Only empty credentials produce an error message.
			sendError("Please type the appId and appKey");
		}		
	}
	
	private void showLogo()  
	{
		logoView.setVisibility(View.VISIBLE);
		logoView.bringToFront();
	}

	/**
	 * Both modes hide the banner and recycle its bitmap; mode 2 shows the video layout only for
	 * normal video ads.
	 */
	private void showMedia(int mode)
	{
		// mode 1: play the video inline
		// mode 2: open the full-screen player
		if(mode==1||(mode==2&&this.adData.mediaType == MediaType.video))
		{
			if(this.videoLayout!=null)
			{
				this.videoLayout.setVisibility(View.VISIBLE);
			}
		}
		this.bannerView.setVisibility(View.GONE);
		this.bannerView.setImageBitmap(null);
		if(this.bannerBitmap!=null&&!this.bannerBitmap.isRecycled())
		{
			this.bannerBitmap.recycle();
			this.bannerBitmap = null;
		}
		if(mode==1)
		{
			showLogo();
			// The video view is created once and reused for later inline plays.
			if (this.videoView == null) 
			{
		          this.videoView = new AdVideoView2(this,this.context);
		          this.videoView.setSize(getVideoWidth(),getVideoHeight());
		          this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
		          this.videoView.setOnErrorListener(new VideoErrorListener2(this));
		    }
			
			// A view that still has a parent would make addView throw, so it is detached first.
			if(this.videoView!=null&&this.videoView.getParent()!=null)
			{
				pauseVideo();
			}
			
			// Plays the cached copy of the small source if one exists, otherwise streams the URL.
			String url = this.adData.mediaSourceSmall;
			if(url.contains("http"))
			{
				File file = new File(AdUtils2.getCachePath(this.context,url));
				if(file.exists())
				{
					url = AdUtils2.getCachePath(this.context,url); 
				}
			}
			this.videoView.setVideoPath(url);
	
			this.videoView.requestFocus();
			
			this.videoView.setMediaController(null);
			
			this.videoView.setDrawingCacheEnabled(true);
			
			this.videoLayout.addView(this.videoView);
			this.videoView.setVisibility(View.VISIBLE);
			this.videoView.setOnPreparedListener(this.preparedListener);
			
			// A new black cover is laid over the video each time, above the video view in the
			// layout.
			this.blackCover = new FrameLayout(this.context);
			
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams (
                                                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			this.videoLayout.addView(this.blackCover,params);
			this.blackCover.setBackgroundColor(Color.BLACK);
		}
		else if(mode==2)
		{
			launchPlayer();
		}
	}
	
	private MediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener(this);	
	
	
	/**
	 * Banners stop their refresh timer; videos remember the current position in videoPosition
	 * before pausing.
	 */
	public final void pause()
	{
		paused = true;
		if(portOrLand())
		{
			if(adData.mediaType == MediaType.banner)
			{
				handler.removeCallbacks(refreshRunnable);
			}
			else if(adData.mediaType == MediaType.video)
			{
				if(videoView!=null)
				{
					videoPosition = videoView.getCurrentPosition();
					videoView.pause();
				}
			}
		}
	}
	
	public Runnable callbackRunnable = new CallbackRunnable(this);

	/**
	 * Acts only after pause(); refreshEnabled is false after destroy() once a video view existed.
	 */
	public final void resume()
	{
		if(paused)
		{
			paused = false;
			if(portOrLand() && refreshEnabled)
			{
				// A visible inline video is rebuilt through showMedia(1), since pause() left the
				// player paused.
				if(adData.mediaType == MediaType.video &&videoView!=null && videoView.getVisibility() ==View.VISIBLE)
				{
					showMedia(1);
					showLogo();
				}
				else if(adData.mediaType == MediaType.banner)
				{
					scheduleRefresh();
				}
			}
		}
	}
	
	/**
	 * After this, destroyed blocks any new activity launch and the pending refresh is cancelled.
	 */
	public final void destroy()
	{
		destroyed = true;
		handler.removeCallbacks(refreshRunnable);
		if (videoView != null) 
        {
			videoView.pause();
			videoView.stopPlayback();
			videoView = null;
			// refreshEnabled is cleared only when a video view existed.
			refreshEnabled = false;
        } 
		
		if(bannerBitmap!=null&&!bannerBitmap.isRecycled())
		{
			bannerBitmap.recycle();
			bannerBitmap = null;
		}
		removeAllViews();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int w = getBaseWidth();
		int h = getBaseHeight();
		// The second measure overrides the parent's constraints, so the view always takes the base
		// width and height exactly.
		super.onMeasure(MeasureSpec.makeMeasureSpec(w,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(h,MeasureSpec.EXACTLY));
	}
	
	/**
	 * TOP sets expandVideoTop; every other value clears it. It is passed to the player as "top".
	 */
	public void setExpandVideo(BannerPosition d)
	{
		if(d==BannerPosition.TOP)
			expandVideoTop = true;
		else
			expandVideoTop = false;
	}
	
	public void setFullScreen(boolean s)
	{
		fullScreen = s;
	}
	
	public void setListener(AdStateListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * Splits at the first "|", e.g. "abc|def" gives appId "abc" and appKey "def", and "a|b|c"
	 * gives key "b|c"; without "|" nothing changes.
	 */
	public void setMediationAPPID(String playID)
	{
		if(playID.contains("|"))
		{
			appId = playID.substring(0, playID.indexOf("|"));
			appKey = playID.substring(playID.indexOf("|")+1);
			mediationMode = true;
		}
	}

	private int adMode = -1; // 0: land, 1: port, 2: normal
	/**
	 * Only landscape and adMode change; values that match no branch leave both as they were. Call
	 * before start(), whose orientation check reads landscape.
	 */
	public void setMode(Orientation mode)
	{
		if(mode == Orientation.LAND)
		{
			adMode = 0;
			landscape=true;
		}
		else if(mode == Orientation.PORT)
		{
			adMode = 1;
			landscape=false;
		}
		else if(mode == Orientation.NORMAL)
		{
			// NORMAL follows the screen's current orientation, so portOrLand is true in portrait
			// and in landscape.
			adMode = 2;
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				landscape = false;
			}
			else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				landscape = true;
			}
		}
	}
	
}
