package com.cynomex.obj;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.CynoMexAdCreator;

/**
 * A pushed ad: title is its id, description the page a tap opens, appId the picture's URL,
 * appKey the message and secret the text shared.
 */
public class CynoMexAd implements Parcelable {
	public static final Parcelable.Creator<CynoMexAd> CREATOR = new CynoMexAdCreator();

	public String title;
	public String description;
	public String appId;
	public String appKey;
	public String secret;

	/** From the push server's JSON; missing fields stay null. */
	public CynoMexAd(JSONObject json) {
		title = json.optString("title", null);
		description = json.optString("description", null);
		appId = json.optString("appId", null);
		appKey = json.optString("appKey", null);
		secret = json.optString("secret", null);
	}

	public CynoMexAd(Parcel in, ClassLoader loader) {
		title = in.readString();
		description = in.readString();
		appId = in.readString();
		appKey = in.readString();
		secret = in.readString();
	}

	/** The picture and the message are there. */
	public boolean hasAppCredentials() {
		return appId != null && appKey != null;
	}

	/** The name of the app showing the ad. */
	public String getAppLabel(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(title);
		out.writeString(description);
		out.writeString(appId);
		out.writeString(appKey);
		out.writeString(secret);
	}
}
