/*
 * Hosts a video ad banner. Constructors register this view as listener of the loader from
 * AdVideoLoader.getInstance(), hide the view and start a cache preload thread. applyAdConfig
 * builds an AdBanner child for sizes 0 and 2, reports permission or key errors and starts loading.
 * Loader callbacks return here and go to the AdEventListener; UI work is posted as runnables to a
 * main-looper Handler. Sizes 1 and 3 get no child, so their dismiss and load results only reach
 * the listener.
 */
package com.vm5.advideo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.vm5.advideo.model.AdVideoModel;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.AdEventListener;
import unnamed.AdLoadedRunnable;
import unnamed.AdUtils;
import unnamed.AdVideoListener;
import unnamed.AdVideoLoader;
import unnamed.AdsLoadedRunnable;
import unnamed.AttrIds;
import unnamed.CachePreloadThread;
import unnamed.CardEventListener;
import unnamed.DismissRunnable;
import unnamed.ErrorCode3;
import unnamed.LoadErrorRunnable;
import unnamed.LoadOptions;
import unnamed.Refreshable;
import unnamed.TrackEvent;

/**
 * <p>
 * Ad Banner容器 管理、控制加載和展示的view
 * </p>
 */
public class AdView extends FrameLayout implements CardEventListener, AdVideoListener, Refreshable {

    private Context context;
    private Handler handler;
    private String adUnitId;
    private LoadOptions adConfig;
    /**
     * Size code: 0 and 2 build an AdBanner with a video view, and 1 and 3 build nothing.
     */
    private int adSize;

    private TrackEvent adHitBuilder;
    private AdVideoLoader adLoader;

    private AdEventListener adViewListener;

    private FrameLayout adContainer;

    private AdView selfView = this;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        handler = new Handler(context.getMainLooper());
        this.context = context;

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, AttrIds.AdView, 0, 0);
        // 在TypedArray中取得並读取屬性值
        try {
            // A missing size attribute gives 0, the banner variant. A missing unit id stays null
            // and is reported by applyAdConfig.
            adSize = ta.getInteger(AttrIds.AdView_adVideoSize, 0);
            adUnitId = ta.getString(AttrIds.AdView_adVideoUnitId);

        } finally {
            // 資源回收,TypedArray為共享資源
            ta.recycle();
        }

        // The same loader object serves every caller of getInstance; this view sets it to its
        // context and to itself as listener.
        adLoader = AdVideoLoader.getInstance();
        adLoader.setContext(this.context);
        adLoader.setListener(this);

        // The view starts GONE, and applyAdConfig resets it to GONE before building content.
        setVisibility(View.GONE);

        // Initialize the cache preloading thread
        new CachePreloadThread(this.context, adLoader).start();

    }

    /**
     * For code use: adSize and adUnitId come from the arguments and not from XML attributes.
     */
    public AdView(Context context, String adUnitId, int adSize) {
        super(context);
        handler = new Handler(context.getMainLooper());
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;

        adLoader = AdVideoLoader.getInstance();
        adLoader.setContext(this.context);
        adLoader.setListener(this);

        setVisibility(View.GONE);

        // Initialize the cache preloading thread
        new CachePreloadThread(this.context, adLoader).start();

    }

    /**
     * Rebuilds the content: it hides the view, drops old children, stores the options, creates the
     * child for the current adSize and passes options and data to the loader. A permission or key
     * error is reported, but loading still starts. Only an exception stops it, and that is
     * reported as INTERNAL_ERROR or logged when no listener is set.
     */
    public final void applyAdConfig(JSONObject data, LoadOptions options) {
        // will initial to show specify ad banner.
        try {
            setVisibility(View.GONE);
            removeAllViews();

            adConfig = options;

            if (AdUtils.hasPermission(context)) {
                switch (adSize) { 
                case 0:
                    // The hit builder, listener and this view are passed before the child is
                    // added. Setters called after applyAdConfig do not reach this child.
                    adContainer = new AdBanner(context, adConfig, adSize);
                    ((AdBanner) adContainer).setAdHitBuilder(adHitBuilder);
                    ((AdBanner) adContainer).setAdViewListener(adViewListener);
                    ((AdBanner) adContainer).setListener(this);
                    this.addView(adContainer);
                    break;
                case 1:
                    // Sizes 1 and 3 add no child view.
                    break;
                case 2:
                    adContainer = new AdBanner(context, adConfig, adSize);
                    ((AdBanner) adContainer).setAdHitBuilder(adHitBuilder);
                    ((AdBanner) adContainer).setAdViewListener(adViewListener);
                    ((AdBanner) adContainer).setListener(this);
                    this.addView(adContainer);
                    break;
                case 3:
                    break;
                }

            } else {
                if (adViewListener != null) {
                    adViewListener.onAdError(ErrorCode3.NO_PERMISSION);
                }
            }

            if (adUnitId != null) {
                LoadOptions currentConfig = adConfig;
                String unitId = adUnitId;
            } else {
                if (adViewListener != null) {
                    // auto set the error when no valid key has been set.
                    adViewListener.onAdError(ErrorCode3.KEY_NOT_PROVIDED);
                } else {
                    Log.w("AdView", "AdViewListener not set.");
                }
            }

            adLoader.setOptions(adConfig);
            adLoader.startLoading(data);

        } catch (Exception e) {
            if (adViewListener != null) {
                adViewListener.onAdError(ErrorCode3.INTERNAL_ERROR);
            } else {
                Log.w("AdView", "AdViewListener not set.");
            }
            e.printStackTrace();
        }
    }

    /**
     * The Refreshable callback is empty, so refresh requests have no effect here.
     */
    @Override
    public final void refresh() {
    }

    /**
     * For sizes 0 and 2 the listener gets the child video's current model; other sizes report
     * null.
     */
    @Override
    public final void onDismiss() {

        /* notify the listener with the current model */
        if (adViewListener != null) {

            switch (adSize) {
            case 0:
            case 2:
                adViewListener.onAdDismissed(((AdBanner) adContainer).getVideoView().getVideoData());
                break;
            case 1:
                adViewListener.onAdDismissed(null);
                break;
            case 3:
                adViewListener.onAdDismissed(null);
                break;
            default:
                adViewListener.onAdDismissed(null);
                break;
            }

        } else {
            Log.w("AdView", "AdViewListener not set.");
        }

        // Only sizes that build a child post DismissRunnable.
        if (adSize == 0 || adSize == 2) {
            handler.post(new DismissRunnable(this));
        }

    }

    /**
     * Forwards every load error to the listener and then posts LoadErrorRunnable, whatever the
     * size.
     */
    @Override
    public final void onLoad(ErrorCode3 errorCode) {
        if (adViewListener != null) {
            adViewListener.onAdError(errorCode);
        } else {
            Log.w("AdView", "AdViewListener not set.");
        }
        handler.post(new LoadErrorRunnable(this));
    }

    /**
     * The listener hears of the list only through AdsLoadedRunnable on the main looper. For sizes
     * 0 and 2 with a child, the list also goes directly to the child video's enqueueModels on the
     * calling thread.
     */
    @Override
    public final void onAdsLoaded(ArrayList<AdVideoModel> list) {
        if (adViewListener != null) {

            handler.post(new AdsLoadedRunnable(this, list));
        } else {
            Log.w("AdView", "AdViewListener not set.");
        }

        Log.w("AdView", "mAdVideoView=" + adContainer);
        switch (adSize) {
        case 0:
            if (adContainer != null) {
                ((AdBanner) adContainer).getVideoView().enqueueModels(list);
            }
            break;
        case 1:
            break;
        case 2:
            if (adContainer != null) {
                ((AdBanner) adContainer).getVideoView().enqueueModels(list);
            }
            break;
        case 3:
            break;
        default:
            break;
        }
    }

    @Override
    public final void onAdLoaded(AdVideoModel model) {

        // Called on the download thread: AdLoadedRunnable tells the listener on the main looper.
        handler.post(new AdLoadedRunnable(this, model));

        // The runnable is posted even without a listener; this branch only logs that case.
        if (adViewListener == null) {
            Log.w("AdView", "AdViewListener not set.");
        }
    }

    /**
     * Forwarded to the listener directly on the calling thread, with no post.
     */
    @Override
    public final void onComplete() {

        if (adViewListener != null) {
            adViewListener.onAdCompleted();
        }
    }

    /**
     * Unlike onLoad, posts no runnable; only the listener hears of the error.
     */
    @Override
    public final void onAdFailed(ErrorCode3 errorCode) {
        if (adViewListener != null) {
            adViewListener.onAdError(errorCode);
        } else {
            Log.w("AdView", "AdViewListener not set.");
        }
    }

    /**
     * Static accessors expose private fields to classes outside this view.
     */
    public static AdEventListener getListenerOf(AdView adView) {
        return adView.adViewListener;
    }

    public static int getAdSizeOf(AdView adView) {
        return adView.adSize;
    }

    public static AdView getSelfOf(AdView adView) {
        return adView.selfView;
    }

    /**************** Setter ****************/
    public void setAdHitBuilder(TrackEvent adHitBuilder) {
        this.adHitBuilder = adHitBuilder;
    }

    /**
     * Takes effect at the next applyAdConfig; an existing child is not rebuilt.
     */
    public void setAdSize(int adSize) {
        this.adSize = adSize;
    }

    /**
     * Read only by applyAdConfig, which reports KEY_NOT_PROVIDED when it is null.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Used by this view's own callbacks. An AdBanner child keeps the listener it received in
     * applyAdConfig.
     */
    public void setAdViewListener(AdEventListener adViewListener) {
        this.adViewListener = adViewListener;
    }
}
