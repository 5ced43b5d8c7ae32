package com.ixvinix.pt.adp.view.internal;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvinix.pt.adp.view.TWMAdRequest;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Reads the ad server's reply. A reply with code 0 carries an ad; any other code is a no-fill and
 * a failed request a network error, both passed to the callback.
 */
public abstract class BaseVolleyListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    protected final WeakReference<Context> contextRef;
    private final AdViewServiceCallback callback;
    private JSONObject reply;

    public BaseVolleyListener(Context context, AdViewServiceCallback callback) {
        this.contextRef = new WeakReference<Context>(context);
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        reply = response.optInt("code", -1) == 0 ? response : null;
        if (reply == null) {
            callback.noticeError(TWMAdRequest.ErrorCode.NO_FILL);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        reply = null;
        callback.noticeError(TWMAdRequest.ErrorCode.NETWORK_ERROR);
    }

    protected boolean isReady() {
        return reply != null;
    }

    /** 8 = with sub-media, 32 = video banner. */
    protected int getAdType() {
        return reply.optInt("adType");
    }

    protected String getTxId() {
        return reply.optString("txId");
    }

    protected String getTargetUrl() {
        return reply.optString("targetUrl");
    }

    protected String getMediaUrl() {
        return reply.optString("mediaUrl");
    }

    protected String getSubMediaUrl() {
        return reply.optString("subMediaUrl");
    }

    protected String getPlanId() {
        return reply.optString("planId");
    }

    protected int getClickValidTime() {
        return reply.optInt("cvt");
    }

    protected String getReportClickUrl() {
        return reply.optString("clickUrl");
    }

    /** Delay in ms before the next banner request; 0 = no reload. */
    protected int getScheduleTime() {
        return reply.optInt("scheduleTime");
    }

    /** How many banner requests the view makes in all. */
    protected int getTimes() {
        return reply.optInt("times");
    }

    protected boolean isVideoMute() {
        return reply.optBoolean("mute");
    }

    protected String getFacebookUrl() {
        return reply.optString("fbUrl");
    }

    /** Seconds between two video progress reports. */
    protected int getReportDuration() {
        return reply.optInt("rduration");
    }

    /** Video length in seconds. */
    protected int getVideoDuration() {
        return reply.optInt("duration");
    }
}
