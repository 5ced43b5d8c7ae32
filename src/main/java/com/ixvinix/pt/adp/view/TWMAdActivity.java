/*
 * Looks up the ad unit for the txId extra in the shared AdManager and builds a black full-screen
 * layout with a hidden progress spinner and a close button in the top-right corner. A video unit
 * gets a video view, a bottom bar of action buttons that starts invisible, and an immediate media
 * load. Any other unit reuses the JSWebView stored under kjsw, moving it into this layout. The
 * ad's listener is told when the screen is presented, when it is dismissed, and when a
 * click-through leaves the app.
 */
package com.ixvinix.pt.adp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixvinix.pt.adp.view.internal.AdManager;
import com.ixvinix.pt.adp.view.internal.AdUtility;
import com.ixvinix.pt.adp.view.internal.TWMVideoView;
import com.ixvinix.pt.adp.view.webview.JSWebView;

import java.lang.ref.WeakReference;
import java.util.Timer;

import unnamed.ActionClickListener;
import unnamed.ActivityLinkClickListener;
import unnamed.AdWebBehavior;
import unnamed.AdWebViewClient;
import unnamed.ButtonAction;
import unnamed.PauseVideoTask;
import unnamed.VideoMediaListener;

/**
 * Full screen for the ad stored under the extra "txId": a video ad plays with its buttons, an
 * interstitial shows its loaded page. The one-letter statics are its helpers' access.
 */
public class TWMAdActivity extends Activity {
    /**
     * The fixed endpoint that every video progress report from this activity is sent to.
     */
    private static final String VIDEO_REPORT_URL = "http://agent.tamedia.com.tw/rmadp/g/adv";
    /**
     * Set in onCreate and cleared in onDestroy; because it is static, it follows the latest of
     * those calls across all instances.
     */
    private static boolean showing;

    /**
     * A store read by string keys such as mediaUrl, targetUrl, kjsw, ad and clickUrl; it must
     * already exist under the txId when the activity is created.
     */
    private AdManager.BaseAdUnit adUnit;
    /**
     * A weak reference, so the activity can still be collected if a helper keeps this object.
     */
    private WeakReference<Context> contextRef;
    private RelativeLayout layout;
    private TWMVideoView videoView;
    private JSWebView webView;
    private Button closeButton;
    private ProgressBar progress;
    private LinearLayout actionBar;
    private Button shareButton;
    private Button moreButton;
    /**
     * Handed in through a(activity, Timer) and cancelled in onDestroy; null if no timer was given.
     */
    private Timer timer;
    private long pageStartTime;
    /**
     * Stays true unless the unit's kcce entry is TRUE; l() reads it and a(activity, boolean) sets
     * it.
     */
    private boolean closeEnabled = true;
    private int elapsedTime;

    public static boolean isShowing() {
        return showing;
    }

    /**
     * Starts this activity from the context stored in the unit under _context; NEW_TASK is needed
     * when that context is not an activity, such as the application context.
     */
    public static void launchAdActivity(String txId) {
        Context context = (Context) AdManager.getInstance().<AdManager.BaseAdUnit>get(txId).get("_context");
        context.startActivity(new Intent(context, TWMAdActivity.class).putExtra("txId", txId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isShowing becomes true as soon as creation starts, before any view is built.
        showing = true;
        String txId = getIntent().getStringExtra("txId");
        // There is no null check, so a unit must already be stored under this txId.
        adUnit = AdManager.getInstance().get(txId);
        contextRef = new WeakReference<Context>(this);
        layout = new RelativeLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        setContentView(layout);
        progress = new ProgressBar(this);
        // The spinner starts gone; helpers reach it through n().
        progress.setVisibility(View.GONE);
        layout.addView(progress, centered(ViewGroup.LayoutParams.WRAP_CONTENT));
        // Any unit that is not a Video takes the web view branch, which expects a JSWebView under
        // kjsw.
        if (adUnit instanceof AdManager.Video) {
            // A video ad is shown once.
            adUnit.put("kis", Boolean.TRUE);
            videoView = new TWMVideoView(this);
            layout.addView(videoView, centered(ViewGroup.LayoutParams.MATCH_PARENT));
            actionBar = new LinearLayout(this);
            // INVISIBLE rather than GONE, so the bar keeps its place at the bottom; helpers reach
            // it through g().
            actionBar.setVisibility(View.INVISIBLE);
            // -2 is WRAP_CONTENT for both width and height.
            RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(-2, -2);
            barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            barParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layout.addView(actionBar, barParams);
            // More is created for every video unit; Share is added only when the unit has a
            // non-empty fb value.
            moreButton = actionButton("More", ButtonAction.KNOW_MORE, txId);
            String fb = (String) adUnit.get("fb");
            if (fb != null && fb.length() > 0) {
                shareButton = actionButton("Share", ButtonAction.SHARE_TO_FACEBOOK, txId);
            }
            // The media and target URLs come from the unit's mediaUrl and targetUrl entries, and
            // the listener is built with this activity and the txId.
            videoView.loadContent((String) adUnit.get("mediaUrl"), (String) adUnit.get("targetUrl"), txId,
                    new VideoMediaListener(this, txId));
        } else {
            // The page loaded before the show; it is shown once, here.
            adUnit.put("kil", Boolean.FALSE);
            // Close is hidden only when kcce is exactly Boolean.TRUE; a missing entry keeps it
            // visible.
            closeEnabled = !Boolean.TRUE.equals(adUnit.get("kcce"));
            webView = (JSWebView) adUnit.get("kjsw");
            // The web view was loaded elsewhere and may still be attached; a view can have only
            // one parent, so addView would throw if it were not detached first.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            // Its client and behaviour are replaced with ones bound to this activity and txId.
            webView.setWebViewClient(new AdWebViewClient(this, txId));
            webView.setIRBehavior(new AdWebBehavior(this, (byte) 0));
            layout.addView(webView, centered(ViewGroup.LayoutParams.MATCH_PARENT));
        }
        closeButton = new Button(this);
        closeButton.setText("Close");
        closeButton.setOnClickListener(new ActivityLinkClickListener(this, null));
        // Visibility is decided once here from closeEnabled as set above.
        closeButton.setVisibility(closeEnabled ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(-2, -2);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(closeButton, closeParams);
        // Called after the layout is built, with the TWMAd stored under ad.
        if (listener() != null) {
            listener().onPresentScreen((TWMAd) adUnit.get("ad"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the web view case posts a PauseVideoTask; onPause runs on the UI thread, so
        // runOnUiThread runs the task right away.
        if (webView != null) {
            runOnUiThread(new PauseVideoTask(this));
        }
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        showing = false;
        // Null when no timer was handed in through a(activity, Timer).
        if (timer != null) {
            timer.cancel();
        }
        // The adsing entry is cleared on the manager itself, not on this unit.
        AdManager.getInstance().put("adsing", Boolean.FALSE);
        if (listener() != null) {
            listener().onDismissScreen((TWMAd) adUnit.get("ad"));
        }
    }

    private TWMAdViewListener listener() {
        Object listener = adUnit.get("adListener");
        // adListener takes priority over videoListener; if both are missing the result is null and
        // no listener is told.
        return (TWMAdViewListener) (listener != null ? listener : adUnit.get("videoListener"));
    }

    /**
     * The same size is used for width and height, and the view is centered in its parent.
     */
    private static RelativeLayout.LayoutParams centered(int size) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    private Button actionButton(String text, ButtonAction action, String txId) {
        Button button = new Button(this);
        button.setText(text);
        button.setTag(action);
        button.setVisibility(View.INVISIBLE);
        button.setOnClickListener(new ActionClickListener(this, txId));
        // Needs actionBar, so it only works in the video branch after the bar has been created.
        actionBar.addView(button);
        return button;
    }

    /** Progress time the video listener starts counting from. */
    public static int a(TWMAdActivity activity) {
        return activity.elapsedTime;
    }

    /**
     * Setters for helpers: the timer cancelled on destroy, the page start time read back by k, and
     * closeEnabled read by l.
     */
    public static void a(TWMAdActivity activity, Timer timer) {
        activity.timer = timer;
    }

    public static void a(TWMAdActivity activity, long pageStartTime) {
        activity.pageStartTime = pageStartTime;
    }

    public static void a(TWMAdActivity activity, boolean closeEnabled) {
        activity.closeEnabled = closeEnabled;
    }

    /** Closes the ad; a URL given is a click-through, reported and opened outside the app. */
    public static void a(TWMAdActivity activity, String url) {
        if (url != null && url.length() > 0) {
            // The click is reported to the unit's clickUrl before the link opens, along with this
            // txId and the source name.
            AdUtility.reportClick(activity, (String) activity.adUnit.get("clickUrl"),
                    activity.getIntent().getStringExtra("txId"), "TWMAdActivity", null, null);
            // ACTION_VIEW in a new task opens the link outside the app, and the listener then gets
            // onLeaveApplication.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            if (activity.listener() != null) {
                activity.listener().onLeaveApplication((TWMAd) activity.adUnit.get("ad"));
            }
        }
        // Finishing happens with or without a URL, so a null or empty URL just closes the ad.
        activity.finish();
    }

    /** Reports a video event (log type and status as AdUtility.reportVideoProgress takes them). */
    public static void a(TWMAdActivity activity, String txId, String logType, String status) {
        // Each report carries the activity's elapsedTime as the progress value.
        AdUtility.reportVideoProgress(activity, VIDEO_REPORT_URL, txId, logType, status, activity.elapsedTime);
    }

    /**
     * Each getter from b to n returns one field unchanged, for helpers that hold only the
     * activity.
     */
    public static TWMVideoView b(TWMAdActivity activity) {
        return activity.videoView;
    }

    public static WeakReference<Context> c(TWMAdActivity activity) {
        return activity.contextRef;
    }

    public static Timer d(TWMAdActivity activity) {
        return activity.timer;
    }

    /** As ActivityInfo.SCREEN_ORIENTATION_*: 0 landscape, 1 portrait. */
    public static int e(TWMAdActivity activity) {
        // Any orientation other than landscape, including undefined, maps to portrait.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public static RelativeLayout f(TWMAdActivity activity) {
        return activity.layout;
    }

    public static View g(TWMAdActivity activity) {
        return activity.actionBar;
    }

    public static View h(TWMAdActivity activity) {
        return activity.shareButton;
    }

    public static View i(TWMAdActivity activity) {
        return activity.moreButton;
    }

    public static View j(TWMAdActivity activity) {
        return activity.closeButton;
    }

    public static long k(TWMAdActivity activity) {
        return activity.pageStartTime;
    }

    public static boolean l(TWMAdActivity activity) {
        return activity.closeEnabled;
    }

    public static JSWebView m(TWMAdActivity activity) {
        return activity.webView;
    }

    public static View n(TWMAdActivity activity) {
        return activity.progress;
    }
}
