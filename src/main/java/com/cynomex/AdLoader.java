package com.cynomex;

import android.content.Context;

import com.cynomex.net.AdRequestTask;
import com.cynomex.util.CynoMexUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the ad server for the next HTML ad. The reply is {"status":int,"url":...}: status 0 gives
 * an ad URL, -999 asks to ask again shortly; an HTTP failure gives its status code (-1 without one).
 */
public final class AdLoader {
	private final WeakReference<Context> contextRef;
	private final String key;
	private final String screen;
	private final String activityName;
	private final CynoMexTargeting targeting;
	private int status = -1;
	private String adUrl;

	public AdLoader(WeakReference<Context> contextRef, String key, String screen, String activityName,
			CynoMexTargeting targeting) {
		this.contextRef = contextRef;
		this.key = key;
		this.screen = screen;
		this.activityName = activityName;
		this.targeting = targeting;
	}

	/** Sends the request on the calling thread. */
	public void load() {
		Context context = contextRef.get();
		if (context == null)
			return;
		AdRequestTask request = new AdRequestTask(context, CynoMexUtil.BASE_URL);
		CynoMexUtil.setRequestParameters(context, request, key, screen, activityName, targeting);
		request.run();
		if (request.hasError()) {
			status = request.getStatusCode();
			return;
		}
		try {
			JSONObject reply = new JSONObject(request.getResponseBody());
			status = reply.optInt("status", -1);
			adUrl = reply.optString("url", null);
		} catch (JSONException e) {
			status = -1;
		}
	}

	public int getStatus() {
		return status;
	}

	public String getAdUrl() {
		return adUrl;
	}
}
