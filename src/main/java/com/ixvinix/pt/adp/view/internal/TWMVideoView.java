/*
 * Wraps a VideoView in a FrameLayout that starts invisible and turns clicks into ad clicks. The
 * constructor keeps only a weak reference to the context and builds the child VideoView at once,
 * so every later method can use videoView without a null check. loadContent sets the listeners and
 * the URI, attaches a click handler for the ad unit looked up by adId, and starts playback. pause,
 * resume and start check isPlaying first.
 */
package com.ixvinix.pt.adp.view.internal;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

import unnamed.AdClickListener;
import unnamed.BlurUtil;

public class TWMVideoView extends FrameLayout {

    /**
     * The returned reference's get() may give null once the context has been garbage-collected.
     */
    public static WeakReference<Context> getContextRef(TWMVideoView poVideoView) {
        return poVideoView.contextRef;
    }

    private VideoView videoView = null;
    private WeakReference<Context> contextRef = null;
    private boolean wrapContent = false;


    private void createVideoView() {
        // This runs inside the constructor, while the caller still holds the context strongly, so
        // get() is non-null here.
        this.videoView = new VideoView(this.contextRef.get());
        // The else branch uses FrameLayout's default layout params for the child.
        if (!this.wrapContent) {
            FrameLayout.LayoutParams loLayParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup
                    .LayoutParams.FILL_PARENT, Gravity.CENTER);
            this.addView(this.videoView, loLayParams);
        } else {
            this.addView(this.videoView);
        }
    }


    private void setupView() {
        boolean isFullS = !this.wrapContent;

        // Nothing in this class makes the frame visible again.
        this.setVisibility(View.INVISIBLE);
        this.setBackgroundColor(Color.TRANSPARENT);

        this.createVideoView();

    }

    public boolean isplaying() {
        return videoView.isPlaying();
    }


    public void loadContent(String videoUrl, String tmpUrl, String adId, BaseMediaListener listener) {
        // Unlike setTriListener, this does not register an error listener.
        videoView.setOnCompletionListener(listener);
        videoView.setOnPreparedListener(listener);
        this.videoView.setVideoURI(Uri.parse(videoUrl));
        // The ad unit is fetched from AdManager by adId and cast. A click anywhere on the frame
        // goes to AdClickListener.
        AdManager.BaseAdUnit loFsAd = (AdManager.BaseAdUnit) AdManager.getInstance().get(adId);
        setOnClickListener(new AdClickListener(this,  loFsAd,tmpUrl,adId));

        // 開始撥放影片
        try {
            videoView.start();
        } catch (Exception e) {
            BlurUtil.logError("TWMVideoView", e.getMessage());
        }

    }

    public void pause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void resume() {
        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }


    /**
     * This also sets the error listener. A later loadContent replaces the prepared and completion
     * listeners but leaves the error listener in place.
     */
    public void setTriListener(BaseMediaListener listener) {
        videoView.setOnPreparedListener(listener);
        videoView.setOnCompletionListener(listener);
        videoView.setOnErrorListener(listener);
    }

    public void setVideoURI(Uri uri) {
        String message = "setVideoURI(" + uri.getPath() + ") invoked!!";
        this.videoView.setVideoURI(uri);

    }

    public void start() {
        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    /**
     * Defaults wrapContent to false, so the child VideoView is added with match-parent size,
     * centred.
     */
    public TWMVideoView(Context context) {
        this(context, false);
    }

    public TWMVideoView(Context context, boolean wrapContent) {
        super(context);
        this.wrapContent = wrapContent;
        this.contextRef = new WeakReference<Context>(context);
        this.setupView();
    }

}
