/*
 * Runs a full-screen streamed ad. onCreate reads the ad response from the SDK's controller, locks
 * the orientation, hides the system UI, and starts a background video setup thread and a
 * scheduler. Once the decor view has a size, onFullScreen builds the player view and a UI flow
 * (loaded by class name or a default), shows it, and starts a one-second intro timer. Stream, UI
 * and timer events arrive as Message codes on uiHandler, and handleMessage dispatches them to
 * analytics, UI progress changes, the play timer, or the store and exit paths. Static accessors
 * let helper tasks read and update shared state such as the surface, stream controller, second
 * counters and start time.
 */
package com.vm5.adplay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vm5.adplay.ui.AdplayView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSdk;
import unnamed.ActivityHandler;
import unnamed.AdplayController;
import unnamed.AdViewController;
import unnamed.AnalyticsTracker;
import unnamed.BlurUtil;
import unnamed.ColorPalette;
import unnamed.DebugLog;
import unnamed.DefaultAdCardFactory;
import unnamed.IntroTimerTask;
import unnamed.MediaSession;
import unnamed.QualityStats;
import unnamed.ResourceManager;
import unnamed.SurfaceCallback;
import unnamed.SystemUiListener;
import unnamed.TrialTimerTask;
import unnamed.VideoSetupTask;

/**
 * A full screen activity that plays a streamed ad and can lead to the store.
 */
public class AdplayActivity extends Activity {
	
	/**
	 * Set to this in onCreate. It stays null when the intent has no extras, because the activity
	 * then finishes before anything else is set up.
	 */
	private Context context;
	
	/**
	 * Obtained from the SDK service registry. It supplies the ad response, resource loader and
	 * analytics, receives close and shown notices, and is nulled in onDestroy.
	 */
	private AdplayController adSession;
	private ResourceManager imageCache;
	private AnalyticsTracker eventReporter;
	
	// screen and view
	private int viewWidth = 0;
	/**
	 * Both sizes still zero means onFullScreen has not built the views yet. It uses this as a
	 * one-time guard and then stores the decor view size here.
	 */
	private int viewHeight = 0;
	// 1=portrait, 2=landscape
	private int orientation = 1;
	
	/**
	 * Created in onFullScreen and null until then, so onBackPressed checks it first.
	 */
	private AdViewController uiFlow;
	private AdplayView adView;

	/**
	 * Advanced by helper tasks through incrementPlaySeconds. It is reported with quality stats and
	 * passed to adSession.onClose.
	 */
	private int playSeconds = 0;
	private int introSeconds = 0;

	/**
	 * Makes onStop's teardown run only once, since handleMessage calls onStop directly on exit and
	 * the system calls it again later.
	 */
	private boolean stopped = false;
	// 0=Unknown, 1=TopExit, 2=SystemBack, 3=ToStore, 4=AutoExit
	private int exitType = 0;
	
	/**
	 * Receives every event code from the stream, UI flow and timers; handleMessage decides what
	 * each one does.
	 */
	private ActivityHandler uiHandler = new ActivityHandler(this);

	/**
	 * Created in onCreate with five core threads. It runs the intro and play timers and is shut
	 * down with shutdownNow in onDestroy.
	 */
	private ScheduledThreadPoolExecutor executor = null;
	private ScheduledFuture<?> playTimer = null;
	private ScheduledFuture<?> introTimer = null;
	
	/**
	 * Set by helpers through setStartTime. Message 2004 uses it to place the first play tick one
	 * second after this moment.
	 */
	private long startTime = 0;
	/**
	 * Read from the ad response key "time_limit" and exposed to helpers through getTimeLimit.
	 */
	private int timeLimit;
	
	/**
	 * Set by helpers through setStreamController and null before that, which is why stopStreaming
	 * checks it.
	 */
	private MediaSession streamController;
	
	/**
	 * Has a count of one and is handed to helpers through getRenderLatch.
	 */
	private CountDownLatch renderLatch = new CountDownLatch(1);

	/**
	 * Whichever store message (2000) or exit message (2001) arrives first wins; later ones are
	 * ignored.
	 */
	private boolean leaving = false;
	/**
	 * Becomes true once the play timer starts. It decides whether quality reports count intro or
	 * play seconds, and it blocks a second 2004 start.
	 */
	private boolean playing = false;
	/**
	 * Only the first disconnect code is reported and handled; any code after it is only logged.
	 */
	private boolean disconnecting = false;

	/**
	 * Comes from trial mode. When true, onFullScreen creates statsView and onQualityReport writes
	 * live numbers into it.
	 */
	private boolean showStats = false;
	private TextView statsView = null;
	private SurfaceTexture surfaceTexture;
	private Surface mSurface;

	/**
	 * Given to adView in onFullScreen so the surface callbacks reach this activity.
	 */
	private TextureView.SurfaceTextureListener textureListener = new SurfaceCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DebugLog.logDebug("AdplayActivity onCreate enter");
		
		// Without extras the activity finishes at once and every field stays unset. onStop and
		// onDestroy therefore null-check what they use.
		if (getIntent().getExtras() == null) {
			DebugLog.logInfoTagged("AdplayActivity", "intent with null extras. " +
					"Don't load anything");
			finish();
		} else {
			context = this;
			
			adSession = (AdplayController)
					AdSdk.getInstance().getServiceFor(AdplayController.class.getName(), this);
			
			imageCache = adSession.getResourceLoader();
			
			timeLimit = adSession.getAdResponse().getInt("time_limit");
			
			// Any value other than "landscape", including null, gives portrait (1).
			String ori = adSession.getAdResponse().getString("orientation");
			if (ori!=null && ori.equals("landscape")) {
				orientation = 2;
			} else {
				orientation = 1;
			}
			showStats = adSession.isTrialMode();
			
			eventReporter = adSession.getAnalytics();

			if (orientation == 2) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

			// Requests the background image bitmap from the resource loader before any view
			// exists.
			imageCache.loadBitmap(context, imageCache.getFilePath(
					"apk_bg.jpg",
					0, null), -100, 1);
			
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// requestWindowFeature must come before setContentView, which here only happens later
			// in onFullScreen.
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			// Starts from the current visibility so existing bits are kept. Each flag is added
			// only on the API level that defines it.
			int sdkFlags = window.getDecorView().getSystemUiVisibility();
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				sdkFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			}
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				sdkFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
			}
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
				sdkFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			}
			window.getDecorView().setSystemUiVisibility(sdkFlags);
			window.getDecorView().setOnSystemUiVisibilityChangeListener(
					new SystemUiListener(this));

			// Video setup runs on its own thread so onCreate returns without waiting for it.
			Thread videoTask = new Thread(new VideoSetupTask(this));
			videoTask.start();
			
			executor = new ScheduledThreadPoolExecutor(5);
		
			DebugLog.logDebug("AdplayActivity onCreate leave");
		}
	}

	@Override
	protected void onStart() {
		DebugLog.logDebugTagged("AdplayActivity", "onStart");
		super.onStart();
	}

	@Override
	protected void onResume() {
		DebugLog.logDebugTagged("AdplayActivity", "onResume");
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	/**
	 * Leaves only when the UI flow allows going back.
	 */
	@Override
	public void onBackPressed() {
		DebugLog.logDebugTagged("AdplayActivity", "onBackPressed");
		
	    if (uiFlow!=null && uiFlow.canGoBack()) {
			// Records exit type 2 and sends "system_back" before super finishes the activity.
			// onStop then sees a nonzero exitType and skips the "system_out" close event.
			moveToExit(10);
	    	super.onBackPressed();
	    }
	}

	@Override
	protected void onStop() {
		if (!stopped) {
			stopped = true;
			// exitType 0 means no tracked exit path ran, so the close is reported as a system
			// exit.
			if (exitType==0 && eventReporter!=null) {
				eventReporter.sendClose(context, "system_out");
			}
			if (adSession!=null) {
				adSession.onClose(exitType, playSeconds);
			}
			DebugLog.logInfoTagged("AdplayActivity", "onStop");
			// Drops a pending intro switch, play start or store move so none runs after teardown.
			uiHandler.removeMessages(2002);
			uiHandler.removeMessages(2004);
			uiHandler.removeMessages(2000);
			stopStreaming();
			stopTimer();
			finish();
		}
		// super.onStop runs on every call, including the direct call from handleMessage, while the
		// teardown above runs only on the first.
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		DebugLog.logInfoTagged("AdplayActivity", "onDestroy");
		if (executor!=null) {
			// shutdownNow interrupts any timer task that is running and drops the queued ones.
			executor.shutdownNow();
		}
		if (uiFlow!=null) {
			uiFlow.release();
			uiFlow = null;
		}
		if (imageCache!=null) {
			// Each cached drawable has to be a BitmapDrawable for this cast to succeed. Bitmaps
			// are recycled, then the map is cleared so recycled bitmaps are no longer reachable
			// through the cache.
			for (Map.Entry<Integer, Drawable> entry : imageCache.drawableCache.entrySet()) {
				BitmapDrawable value = (BitmapDrawable) entry.getValue();
				if (value!=null && value.getBitmap()!=null) {
					value.getBitmap().recycle();
				}
			}
			imageCache.drawableCache.clear();
			System.gc();
		}
		imageCache = null;
		adSession = null;
		super.onDestroy();
	}

	private void moveToExit(int bSec) {
		// Code 6 sets auto exit (4) without a close event, 1 sets top exit (1), and 10 sets system
		// back (2). Any other code leaves exitType as it is, so onStop may still send
		// "system_out".
		switch (bSec) {
		case 6:
			exitType = 4;
			break;
		case 1:
			exitType = 1;
			eventReporter.sendClose(context, "top_exit");
			break;
		case 10:
			exitType = 2;
			eventReporter.sendClose(context, "system_back");
			break;
		}
	}
	
	private void onHandleDisconnect(int bCode, Object obj) {
		// The first code wins. For example, 1003 with a JSONObject sends "error_video" with that
		// extra, and a later 1303 is only logged.
		if (disconnecting) {
			DebugLog.logDebugTagged("AdplayActivity", "onHandleDisconnect: ignore "+bCode);
		} else {
			disconnecting = true;
			switch(bCode) {
			case 1009:
				// Codes 1009, 1003 and 1015 cast obj to JSONObject; the other codes ignore obj.
				eventReporter.sendStateWithExtra(context, "error_audio", (JSONObject)obj);
				break;
			case 1203:
				eventReporter.sendState(context, "audio_codec_error");
				break;
			case 1003:
				eventReporter.sendStateWithExtra(context, "error_video", (JSONObject)obj);
				break;
			case 1201:
				eventReporter.sendState(context, "video_codec_error");
				break;
			case 1015:
				eventReporter.sendStateWithExtra(context, "error_control", (JSONObject)obj);
				break;
			case 1303:
				eventReporter.sendState(context, "badnet");
				break;
			case 1304:
				eventReporter.sendState(context, "intro_badrender");
				break;
			case 1305:
				eventReporter.sendState(context, "intro_badnet");
				break;
			}
			DebugLog.logDebugTagged("AdplayActivity", "showBadNetwork");
			// Shows the bad-network state (1011), then stops the timers and stream. The activity
			// stays open so the user can still leave through the store or exit.
			uiFlow.setProgress(1011);
			this.stopTimer();
			this.stopStreaming();
		}
	}
	
	private void moveToStore(int bSec) {
		// Does nothing once onStop has run. Otherwise it stops the timers before reporting, so no
		// tick arrives during the move.
		if (!stopped) {
			stopTimer();
			switch (bSec) {
			case 1:
				eventReporter.sendToStore(context, "top_store");
				break;
			case 3:
				eventReporter.sendToStore(context, "end_b_store");
				break;
			case 4:
			case 7:
				eventReporter.sendToStore(context, "intro_exception_b_store");
				break;
			case 5:
			case 8:
				eventReporter.sendToStore(context, "badnet_b_store");
				break;
			case 6:
				eventReporter.sendToStore(context, "end_auto_store");
				break;
			}
			// Exit type 3 keeps onStop from also sending a "system_out" close.
			exitType = 3;
			String mMarketLink = adSession.getAdResponse().getStoreUrl();
			if (mMarketLink!=null) {
				// One specific link value only finishes the activity without opening anything.
				if (mMarketLink.equals("http://vendor.example")) {
					DebugLog.logDebugTagged("AdplayActivity", "Move to vendor.example, finish it.");
					finish();
				} else if (mMarketLink.startsWith("http") ||
						mMarketLink.startsWith("market")) {
					// Tries the converted link first. On ActivityNotFoundException it tries the
					// raw link, and if that also fails it only logs; the activity finishes in
					// every case.
					String link2 = BlurUtil.toStoreUrl(mMarketLink);
					DebugLog.logDebugTagged("AdplayActivity", "mMarketLink = " +
							mMarketLink + ", newLink = " + link2);
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(link2));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
								Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(mMarketLink));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
								Intent.FLAG_ACTIVITY_CLEAR_TOP);
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e2) {
							DebugLog.logDebugTagged("AdplayActivity", "No activity for store link, finish it.");
						}
					}
					finish();
				} else {
					DebugLog.logDebugTagged("AdplayActivity", "Move to some bad link, finish it.");
					finish();
				}
			} else {
				DebugLog.logDebugTagged("AdplayActivity", "Move to some bad link, finish it.");
				finish();
			}
		}
	}

	private void onQualityReport(QualityStats bStat) {
		if (bStat!=null) {
			// Before play starts, stats are reported as intro time with introSeconds; after that,
			// as play time with playSeconds. A JSONException leaves the "sec" field out.
			if (!playing) {
				JSONObject json = bStat.toJson();
				try {
					json.put("sec", introSeconds);
				} catch (JSONException e) {
					// report without the seconds
				}
				eventReporter.sendPerf(context, "intro_time_clock", json);
			} else {
				JSONObject json = bStat.toJson();
				try {
					json.put("sec", playSeconds);
				} catch (JSONException e) {
					// report without the seconds
				}
				eventReporter.sendPerf(context, "play_time_clock", json);
			}
			if (showStats && statsView!=null) {
				// Bandwidth values are divided by 1000 for the KB/s label.
				String msg = "Latency: "+bStat.latency+" ms\t Wps: "+bStat.wps+
						"\t Fps: "+bStat.fps+
						"\t VBps: "+bStat.videoBandwidth/1000+"KB/s"+
						"\t ABps: "+bStat.audioBandwidth/1000+"KB/s";
						
				statsView.setText(msg);
			}
		}
	}
	
	private void reportUiEvent(Message msg) {
		// arg1 picks the event and arg2 supplies its value; "intro_exit" always sends -1, and any
		// other arg1 is ignored.
		switch (msg.arg1) {
		case 0:
			eventReporter.sendEventValue(context, "imp", msg.arg2);
			break;
		case 1:
			eventReporter.sendEventValue(context, "intro_play", msg.arg2);
			break;
		case 2:
			eventReporter.sendEventValue(context, "intro_exit", -1);
			break;
		}
	}
	
	public static void onFullScreen(final AdplayActivity ctx) {
		// The decor view size is known only after layout, so the first call with a measured size
		// builds the views and later calls do nothing.
		if (ctx.viewWidth==0 && ctx.viewHeight==0) {
			Window window = ctx.getWindow();
			ctx.viewWidth = window.getDecorView().getWidth();
			ctx.viewHeight = window.getDecorView().getHeight();
			DebugLog.logDebug("onFullScreen: "+window.getDecorView().getWidth()+", "+window.getDecorView().getHeight());
			ctx.eventReporter.screenSize =
					String.valueOf(ctx.viewWidth) + "x" + String.valueOf(ctx.viewHeight);

			// The extra data names the UI flow class to load; a missing or unloadable name falls
			// back to the default flow.
			String flowClassName = ctx.adSession.getExtraData();
			
			int cornerRadius;
			
			// Worked example: portrait with viewWidth 1080 gives 1080 × 0.0024 = 2.592, which
			// rounds to 3. Landscape uses viewHeight the same way.
			if(ctx.orientation == 2) {
				// landscape: use viewHeight as base
				cornerRadius = (int) Math.round(ctx.viewHeight * 0.0024);
			} else {
				// portrait: use viewWidth as base
				cornerRadius = (int) Math.round(ctx.viewWidth * 0.0024);
			}
			
			ctx.adView = new AdplayView(ctx.context
					, ctx.viewWidth,ctx.viewHeight
					, ctx.orientation, cornerRadius);
			ctx.adView.setSurfaceTextureListener(ctx.textureListener);
			ctx.adView.setContentDescription("game_view");

			if(ctx.showStats) {
				ctx.statsView = new TextView(ctx.context);
				ctx.statsView.setTextSize(11);
				ctx.statsView.setGravity(Gravity.CENTER);
				ctx.statsView.setBackgroundColor(ColorPalette.dimColor);
				ctx.statsView.setTextColor(ColorPalette.lightTextColor);
			}
			Object uiFlow = null;
			try {
				// Takes the first public constructor, which must accept (Context, int, int, int,
				// ActivityHandler). Any failure, including a null name from Class.forName, is
				// caught and leaves uiFlow null.
				Class<?> flowClass = Class.forName(flowClassName);
				Constructor<?> uiflowConstructor = flowClass.getConstructors()[0];
				uiFlow = uiflowConstructor.newInstance(
						ctx.context
						, ctx.viewWidth
						, ctx.viewHeight
						, ctx.orientation
						, ctx.uiHandler
					);
			} catch (ClassNotFoundException e) {
				DebugLog.logInfo("initUiFlow: ClassNotFoundException");
			} catch (IllegalAccessException e) {
				DebugLog.logInfo("initUiFlow: IllegalAccessException");
			} catch (IllegalArgumentException e) {
				DebugLog.logInfo("initUiFlow: IllegalArgumentException");
			} catch (InvocationTargetException e) {
				DebugLog.logInfo("initUiFlow: InvocationTargetException");
			} catch (Exception e) {
				DebugLog.logInfo("initUiFlow: Exception");
			}
			
			if(uiFlow == null) {
				DebugLog.logInfo("initUiFlow: use default ui flow");
				ctx.uiFlow = new DefaultAdCardFactory(
						ctx.context
						, ctx.viewWidth
						, ctx.viewHeight
						, ctx.orientation
						, ctx.uiHandler
					);
			} else {
				DebugLog.logInfo("initUiFlow: use " + flowClassName);
				ctx.uiFlow = (AdViewController) uiFlow;
			}
			
			// The flow needs the ad listener, player view and overlay before getView is placed on
			// screen. The overlay is null unless stats are shown.
			ctx.uiFlow.setAdListener(ctx.adSession);
			ctx.uiFlow.setPlayerView(ctx.adView);
			ctx.uiFlow.setOverlayView(ctx.statsView);

			ctx.setContentView(ctx.uiFlow.getView());
			
			ctx.eventReporter.sendState(ctx.context, "shown");
			ctx.adSession.notifyShown();

			// let the ad view show first, then switch the UI to the intro
			int delay = 400;
			// After 400 ms, message 2002 moves the flow to the intro state (1002).
			ctx.uiHandler.sendEmptyMessageDelayed(2002, delay);

			DebugLog.logDebugTagged("AdplayActivity", "startIntroTimer");
			// Starts at once and repeats one second after each run ends; it is cancelled when play
			// starts or on teardown.
			ctx.introTimer = ctx.executor.scheduleWithFixedDelay(
					new IntroTimerTask(ctx), 0, 1000, TimeUnit.MILLISECONDS);
		}
	}
	
	/**
	 * UI Handler
	 * 
	 * @param bAct
	 * @param bMsg
	 */
	public static void handleMessage(AdplayActivity bAct, final Message bMsg) {
		// Codes below 300 are ignored. Codes are routed by band: below 1100 stream connection
		// states and errors, 1100–1299 codec errors and the first click, 1300–1399 quality and
		// network, and 1400–2099 UI commands. Codes of 2100 and above are ignored.
		if (bMsg.what>=300) {
			if (bMsg.what<1100) {
				switch (bMsg.what) {
				case 1000:
					bAct.eventReporter.sendState(bAct.context, "connect_video");
					break;
				case 1001:
					bAct.eventReporter.sendState(bAct.context, "get_video");
					break;
				case 1002:
					bAct.eventReporter.sendState(bAct.context, "first_video");
					break;
				case 1003:
				case 1009:
				case 1015:
					bAct.onHandleDisconnect(bMsg.what, bMsg.obj);
					break;
				case 1006:
					bAct.eventReporter.sendState(bAct.context, "connect_audio");
					break;
				case 1007:
					bAct.eventReporter.sendState(bAct.context, "get_audio");
					break;
				case 1008:
					bAct.eventReporter.sendState(bAct.context, "first_audio");
					break;
				case 1012:
					bAct.eventReporter.sendState(bAct.context, "connect_control");
					break;
				case 1013:
					bAct.eventReporter.sendState(bAct.context, "get_control");
					break;
				}
			} else if (bMsg.what<1300) {
				switch (bMsg.what) {
				case 1201:
				case 1203:
					bAct.onHandleDisconnect(bMsg.what, null);
					break;
				case 1205:
					bAct.eventReporter.sendFirstClick(bAct.context, "playing_first_click");
					break;
				}
			} else if (bMsg.what<1400) {
				switch (bMsg.what) {
				case 1301:
					bAct.onQualityReport((QualityStats) bMsg.obj);
					break;
				case 1302:
					// arg1 of 1 shows the poor-network state (1009); any other value hides it
					// (1010).
					if(bMsg.arg1 == 1) { // poor start
						DebugLog.logDebugTagged("AdplayActivity", "showPoorNetwork");
						bAct.uiFlow.setProgress(1009);
						bAct.eventReporter.sendState(bAct.context, "poornet");
					} else { // poor end
						DebugLog.logDebugTagged("AdplayActivity", "hidePoorNetwork");
						bAct.uiFlow.setProgress(1010);
					}
					break;
				case 1303:
					bAct.onHandleDisconnect(bMsg.what, null);
					break;
				}
			} else if (bMsg.what<2100) {
				switch (bMsg.what) {
				case 2000:
					DebugLog.logDebugTagged("AdplayActivity", "MSG_UI_TOSTORE: mIsLeaving = "+bAct.leaving);
					if (!bAct.leaving) {
						bAct.leaving = true;
						bAct.moveToStore(bMsg.arg1);
					}
					break;
				case 2001:
					DebugLog.logDebugTagged("AdplayActivity", "MSG_UI_EXIT: mIsLeaving = "+bAct.leaving);
					if (!bAct.leaving) {
						bAct.leaving = true;
						DebugLog.logDebugTagged("AdplayActivity", "moveToExit: "+bMsg.arg1);
						bAct.moveToExit(bMsg.arg1);
						// Calls onStop directly to tear down and finish. The stopped flag keeps
						// the system's own later onStop from repeating this.
						bAct.onStop();
					}
					break;
				case 2002:
					bAct.uiFlow.setProgress(1002);
					break;
				case 2004:
					if (bAct.playing) {
						DebugLog.logDebugTagged("AdplayActivity", "tryToStartPlaying twice?");
					} else if (bAct.streamController.isReady() && bAct.streamController.isQualified()) {
						if (!bAct.streamController.isRendering()) {
							DebugLog.logDebugTagged("AdplayActivity", "Not rendering");
							bAct.onHandleDisconnect(1304, null);
						} else {
							bAct.uiFlow.setProgress(1008);
							bAct.streamController.setPlaying(true);
							DebugLog.logDebugTagged("AdplayActivity", "startTimer: "+bAct.timeLimit);
							// The intro timer is cancelled before the play timer starts, so only
							// one counter ticks at a time.
							bAct.stopIntroTimer();
							// Worked example: if startTime was 300 ms ago, the delay is 700 and
							// the first tick lands one second after startTime. Past 1000 ms the
							// delay is negative, which the executor runs immediately.
							long delay = 1000 - (System.currentTimeMillis() - bAct.startTime);
							DebugLog.logDebugTagged("AdplayActivity", "initDelay = " + delay);
							bAct.playTimer = bAct.executor.scheduleWithFixedDelay(
									new TrialTimerTask(bAct),
									delay,
									1000,
									TimeUnit.MILLISECONDS);
							bAct.eventReporter.sendState(bAct.context, "playing");
							bAct.playing = true;
						}
					} else {
						DebugLog.logDebugTagged("AdplayActivity", "Adplayer is not ready or not qualified");
						bAct.onHandleDisconnect(1305, null);
					}
					break;
				case 2005:
					bAct.eventReporter.sendFirstClick(bAct.context, "intro_first_click");
					break;
				case 2006:
					DebugLog.logDebugTagged("AdplayActivity", "Received MSG_UI_FINISH");
					// Play has ended: timers and stream stop, but the activity stays open showing
					// the end state (1016) until a store or exit message arrives.
					bAct.adSession.notifyDismissed();
					bAct.eventReporter.sendState(bAct.context, "play_end");
					bAct.uiFlow.setProgress(1016);
					bAct.stopTimer();
					bAct.stopStreaming();
					break;
				case 2007:
					bAct.reportUiEvent(bMsg);
					break;
				}
			}
		}
	}

	private void stopTimer() {
		stopIntroTimer();
		if (playTimer!=null) {
			// cancel(true) may interrupt a tick in progress. Nulling the field makes repeated
			// calls do nothing.
			playTimer.cancel(true);
			playTimer = null;
			DebugLog.logDebugTagged("AdplayActivity", "stopTimer cancel mPlayTimer");
		}
	}

	private void stopIntroTimer() {
		if (introTimer!=null) {
			introTimer.cancel(true);
			introTimer = null;
			DebugLog.logDebugTagged("AdplayActivity", "stopIntroTimer cancel mIntroTimer");
		}
	}
		
	private void stopStreaming() {
		DebugLog.logDebug("stopStreaming");
		if (streamController!=null) {
			// The stream is stopped before its resources are released.
			streamController.stop();
			streamController.release();
		}
	}
	
	// accessors used by the helper classes
	public static MediaFormat createVideoFormat(AdplayActivity act, int w, int h) {
		// The activity argument is not used; the format is H.264 at the given size.
		return MediaFormat.createVideoFormat("video/avc", w, h);
	}
	
	public static MediaFormat initAacAudioFormat(AdplayActivity bAct) {
		MediaFormat format;
		DebugLog.logDebugTagged("AdplayActivity", "initAACAudioFormat");
		int samplerate = 11025;
		int channel = 1;
		format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, samplerate, channel);
		format.setInteger(MediaFormat.KEY_SAMPLE_RATE, samplerate);
		format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
		format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
		format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
		// AAC LC, 11025 Hz, mono
		byte[] ccBuf = { 21, 8 };
		// csd-0 carries the codec-specific data the AAC decoder reads before the first frame.
		format.setByteBuffer("csd-0", ByteBuffer.wrap(ccBuf));
		// Tells the decoder that the input frames carry ADTS headers.
		format.setInteger(MediaFormat.KEY_IS_ADTS, 1);
		return format;
	}

	public static AdplayController getAdSession(AdplayActivity bAct) {
		return bAct.adSession;
	}

	public static Context getContext(AdplayActivity e) {
		return e.context;
	}

	public static ActivityHandler getUiHandler(AdplayActivity f) {
		return f.uiHandler;
	}

	public static CountDownLatch getRenderLatch(AdplayActivity bAct) {
		return bAct.renderLatch;
	}

	public static Surface getSurface(AdplayActivity bAct) {
		return bAct.mSurface;
	}

	public static MediaSession getStreamController(AdplayActivity bAct) {
		return bAct.streamController;
	}

	public static AdplayView getAdView(AdplayActivity bAct) {
		return bAct.adView;
	}

	/**
	 * Returns the value it stores, so a helper can assign and use it in one expression; the other
	 * setters below do the same.
	 */
	public static MediaSession setStreamController(AdplayActivity act, MediaSession session) {
		act.streamController = session;
		return session;
	}

	public static int getIntroSeconds(AdplayActivity bAct) {
		return bAct.introSeconds;
	}

	public static int incrementIntroSeconds(AdplayActivity bAct) {
		// Post-increment returns the old value: a count of 4 returns 4 and leaves 5.
		// incrementPlaySeconds works the same way.
		return bAct.introSeconds++;
	}

	public static int getPlaySeconds(AdplayActivity bAct) {
		return bAct.playSeconds;
	}

	public static long setStartTime(AdplayActivity test, long start_time) {
		test.startTime = start_time;
		return start_time;
	}

	public static int incrementPlaySeconds(AdplayActivity test) {
		return test.playSeconds++;
	}
	
	public static int getTimeLimit(AdplayActivity test) {
		return test.timeLimit;
	}

	public static Surface setSurface(AdplayActivity act, Surface surface) {
		act.mSurface = surface;
		return surface;
	}

	public static SurfaceTexture setSurfaceTexture(AdplayActivity act, SurfaceTexture surface) {
		act.surfaceTexture = surface;
		return surface;
	}

	public static SurfaceTexture getSurfaceTexture(AdplayActivity act) {
		return act.surfaceTexture;
	}
	
}
