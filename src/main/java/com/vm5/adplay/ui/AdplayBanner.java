/*
 * Shows a downloaded banner in a black frame, either animated through GifView or as a still
 * bitmap. downloadBanner clears adplay_res/banner under the app's files directory and hands that
 * File to a GifCheckCallback. showBanner later reads the same path and sizes the child at 640:100
 * to the layout width. It then makes the frame visible and notifies both the event Handler and the
 * listener. The frame stays GONE until showBanner runs.
 */
package com.vm5.adplay.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

import unnamed.AdplayBannerListener;
import unnamed.BannerHandler;
import unnamed.DebugLog;
import unnamed.FileDownloader;
import unnamed.GifCheckCallback;

public class AdplayBanner extends FrameLayout implements View.OnClickListener {
	public AdplayBanner(Context context, Handler handler) {
		super(context);

		// 背景黑色
		setBackgroundColor(Color.BLACK);
		// 預設隱藏
		setVisibility(View.GONE);

		mAdplayContext = context;
		mEventHandler = handler;

		// 建立內部結果下載目錄
		File dir = new File(mAdplayContext.getFilesDir(), "adplay_res");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Cached as a string because showBanner rebuilds the banner path by appending "/banner" to
		// it, and that must name the same file that downloadBanner uses.
		mAdplayResAbsPath = dir.getAbsolutePath();
        DebugLog.logDebugTagged(mTag,
                "mAdplayResAbsPath = \"" + mAdplayResAbsPath + "\"");
	}

    /**
     * 下載 banner, 並儲存於 adplay_res/banner
     *
     * @param bannerURL banner 圖檔 URL
     */
    public final void downloadBanner(String bannerURL) {
        // banner
        File banner = new File(mAdplayResAbsPath, "banner" + "");
        // The previous banner is deleted before the download starts, so this path no longer holds
        // the old image while the new one is fetched.
        if (banner.exists()) {
            DebugLog.logDebugTagged(mTag, "banner file exists -> delete it.");
            banner.delete();
        }
        FileDownloader.download(bannerURL, new GifCheckCallback(this, banner, false));
    }

    private Handler mInternalHandler = new BannerHandler(this, (byte) 0);

    /**
     * 取得內部 handler
     */
    public static Handler getInternalHandler(AdplayBanner banner) {
        return banner.mInternalHandler;
    }

    /**
     * 取得 banner listener
     */
    public static AdplayBannerListener getPlayBannerListener(AdplayBanner banner) {
        return banner.mPlayBannerListener;
    }

    /**
     * 視圖事件, 直接轉發至應用程式
     */
    @Override
    public void onClick(View v) {
        // Clicks become message 10 on the event handler, and with no handler they are dropped.
        // showBanner is what registers this view as its own click listener.
        if (mEventHandler != null) {
            // ->應用程式
            mEventHandler.sendMessage(mEventHandler
                    .obtainMessage(10));
        }
    }

    /**
     * 顯示 banner
     */
    public static void showBanner(AdplayBanner banner, int isGif) {
        // clean up views.
        banner.removeAllViews();

        // layout
        int bannerWidth;
        // The layout params must already be set, and their width must be a pixel size, since it
        // feeds the height arithmetic directly.
        bannerWidth = banner.getLayoutParams().width;

        DebugLog.logDebugTagged(banner.mTag, "width = " + bannerWidth);

        // padding: 1:0.15625 -> 640x100, default
        final float paddingRatio = 0.15625F;
        // Height is width*100/640 in integer math, e.g. width 720 gives 72000/640 = 112. The GIF
        // path gets (int)(720*0.15625) = 112 as well, because 0.15625 equals 100/640.
        LayoutParams params = new LayoutParams(bannerWidth, bannerWidth * 100 / 640, Gravity.CENTER_HORIZONTAL);
        // banner visibility
        if (isGif == 1) {
            String bannerPath = banner.mAdplayResAbsPath + "/" + "banner";
            // The GifView is reused across calls, while the still path builds a new ImageView each
            // time.
            if (null == banner.mGifView)
                banner.mGifView = new GifView(banner.mAdplayContext);
            banner.mGifView.loadGif(bannerPath, bannerWidth, (int) (bannerWidth * paddingRatio));
            banner.setOnClickListener(banner);
            banner.addView(banner.mGifView, params);
            banner.setVisibility(View.VISIBLE);
            // ->應用程式
            if (banner.mEventHandler != null) {
                banner.mEventHandler.sendMessage(banner.mEventHandler
                        .obtainMessage(11));
            }
            // ->BannerListener
            if (banner.mPlayBannerListener != null) {
                banner.mPlayBannerListener.onBannerReady(banner);
            }
        } else {
            String bannerPath = banner.mAdplayResAbsPath + "/" + "banner";
            // A missing or undecodable file gives a null bitmap, but the frame is still shown and
            // notified.
            Bitmap b = BitmapFactory.decodeFile(bannerPath);
            banner.mImageView = new ImageView(banner.mAdplayContext);
            banner.mImageView.setImageBitmap(b);
            banner.setOnClickListener(banner);
            banner.addView(banner.mImageView, params);
            banner.setVisibility(View.VISIBLE);
            // ->應用程式
            if (banner.mEventHandler != null) {
                banner.mEventHandler.sendMessage(banner.mEventHandler
                        .obtainMessage(11));
            }
            // ->BannerListener
            if (banner.mPlayBannerListener != null) {
                banner.mPlayBannerListener.onBannerReady(banner);
            }
        }
    }

    public void setPlayBannerListener(AdplayBannerListener listener) {
        this.mPlayBannerListener = listener;
    }

    private ImageView mImageView;
    private GifView mGifView;

    private Context mAdplayContext;
    private Handler mEventHandler;
    private AdplayBannerListener mPlayBannerListener;

    /**
     * resources dir path
     */
    private String mAdplayResAbsPath;

    private final String mTag = "AdplayBanner";
}
